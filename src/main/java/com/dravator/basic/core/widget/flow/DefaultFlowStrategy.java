package com.dravator.basic.core.widget.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import flowlayout.FlowStrategy;

/**
 * Rows are laid out from the left padding; the row height is its tallest item, and every item fills it. The first
 * position of every row laid out is kept, so that scrolling up can rebuild the rows above.
 */
public class DefaultFlowStrategy implements FlowStrategy {

    private final TreeSet<Integer> rowStarts = new TreeSet<>();

    @Override
    public void layoutRow(List<View> rowViews, RecyclerView.Recycler recycler, FlowDragLayoutManager lm, boolean lastRow) {
        if (rowViews.isEmpty()) {
            return;
        }
        FlowDragLayoutManager.LayoutState state = lm.getLayoutState();
        rowStarts.add(lm.getPosition(rowViews.get(0)));
        if (state.reachedEnd) {
            // The row ends before the anchor item: it stays off screen.
            for (View view : rowViews) {
                lm.removeAndRecycleView(view, recycler);
            }
        } else {
            state.startEdge += placeRow(rowViews, lm, state.startEdge);
        }
        rowViews.clear();
    }

    @Override
    public void layoutUpward(RecyclerView.Recycler recycler, RecyclerView.State state, FlowDragLayoutManager lm) {
        FlowDragLayoutManager.LayoutState ls = lm.getLayoutState();
        while (ls.anchorPosition >= 0 && ls.startEdge + ls.scrollOffset > lm.getPaddingTop()) {
            int start = rowStarts.floor(ls.anchorPosition);
            List<View> row = new ArrayList<>();
            int rowHeight = 0;
            for (int i = start; i <= ls.anchorPosition; i++) {
                View child = recycler.getViewForPosition(i);
                lm.addView(child, i - start);
                lm.measureChildWithMargins(child, 0, 0);
                rowHeight = Math.max(rowHeight, lm.getTotalHeight(child));
                row.add(child);
            }
            ls.startEdge -= rowHeight;
            placeRow(row, lm, ls.startEdge);
            ls.anchorPosition = start - 1;
        }
    }

    @Override
    public void recycleOffscreenViews(RecyclerView.Recycler recycler, RecyclerView.State state, FlowDragLayoutManager lm) {
        FlowDragLayoutManager.LayoutState ls = lm.getLayoutState();
        boolean down = ls.direction == FlowDragLayoutManager.LayoutState.DIR_END;
        while (lm.getChildCount() > 0) {
            // Children of one row share their top; the row leaves as a whole.
            int edge = down ? 0 : lm.getChildCount() - 1;
            int rowTop = lm.getTopWithMargin(lm.getChildAt(edge));
            int rowBottom = rowTop;
            int other = edge;
            for (int i = edge; i >= 0 && i < lm.getChildCount() && lm.getTopWithMargin(lm.getChildAt(i)) == rowTop; i += down ? 1 : -1) {
                rowBottom = Math.max(rowBottom, lm.getBottomWithMargin(lm.getChildAt(i)));
                other = i;
            }
            if (down ? rowBottom - ls.scrollOffset > lm.getPaddingTop()
                    : rowTop + ls.scrollOffset < lm.getHeight() - lm.getPaddingBottom()) {
                return;
            }
            for (int i = Math.max(edge, other); i >= Math.min(edge, other); i--) {
                lm.removeAndRecycleViewAt(i, recycler);
            }
        }
    }

    @Override
    public void reset() {
        rowStarts.clear();
    }

    // Every item is laid out down to the row's bottom, the edge the layout manager reads.
    private int placeRow(List<View> row, FlowDragLayoutManager lm, int top) {
        int rowHeight = 0;
        for (View view : row) {
            rowHeight = Math.max(rowHeight, lm.getTotalHeight(view));
        }
        int left = lm.getPaddingLeft();
        for (View view : row) {
            int width = lm.getTotalWidth(view);
            lm.layoutDecoratedWithMargins(view, left, top, left + width, top + rowHeight);
            left += width;
        }
        return rowHeight;
    }
}
