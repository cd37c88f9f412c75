/*
 * Draws a divider under every item except the last. getItemOffsets reserves height px below each
 * such item, and onDraw paints a rectangle of the same height into that gap, inside the list's
 * horizontal padding.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.DisplayUtils;

/** A line of the given height (dp) and colour under each list item but the last. */
public class ListItemDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public ListItemDivider(Context context, float heightDp, int color) {
        // At least 1 px, so a thin height that converts to 0 px still shows a line.
        height = Math.max(1, DisplayUtils.dp2px(heightDp));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Comparing with itemCount - 1 gives the last item no bottom offset, so no gap is left
        // after it.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // The rectangle starts at the child's bottom and is height px tall, filling
                // exactly the offset that getItemOffsets left.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
