/*
 * Binds comment items into item_comment rows and sends taps on four child views to one child
 * listener, next to the whole-row click from the base class. Each item must be an
 * MNewsCommentResponse whatever T is, since binding casts it. commentState and layoutType apply to
 * every row, while praise and replies come from each item.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.R;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

/**
 * Comment rows: name, text, praise count and state, the reply icon (hidden while commenting is
 * closed), the more icon (layout type 21, screens that may delete) and a preview of the replies.
 * Taps on those parts reach the child click listener with the row's position.
 */
public class CommentListAdapter<T> extends BaseListAdapter<T> {
    public static final int LAYOUT_DELETABLE = 21;

    public interface OnItemChildClickListener {
        void onItemChildClick(CommentListAdapter<?> adapter, View view, int position);
    }

    /**
     * All four views must exist in item_comment, since a listener is set on each without a null
     * check.
     */
    private static final int[] CHILD_IDS = {R.id.iv_comment_action, R.id.rlv_child_comment, R.id.tv_comment_praise, R.id.iv_more};

    private final Context context;
    private int layoutType;
    /**
     * Starts at 1, so the reply icon shows until setCommentState(0) is called.
     */
    private int commentState = 1;
    private OnItemChildClickListener childClickListener;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /** 0: commenting is closed, so replies can't be started. */
    public void setCommentState(int commentState) {
        this.commentState = commentState;
        // A full rebind, so every visible row shows or hides its reply icon at once.
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false)) {
        };
        bindClick(holder);
        for (int id : CHILD_IDS) {
            // Each child gets its listener once per holder; the position is read at tap time, as
            // in bindClick.
            holder.itemView.findViewById(id).setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (childClickListener != null && p != RecyclerView.NO_POSITION) {
                    childClickListener.onItemChildClick(this, v, p);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MNewsCommentResponse c = (MNewsCommentResponse) dataList.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_comment_name)).setText(c.getUserName());
        ((TextView) row.findViewById(R.id.tv_comment_content)).setText(c.getContent());
        TextView praise = row.findViewById(R.id.tv_comment_praise);
        praise.setText(String.valueOf(c.getPraiseNum()));
        // The praise count is shown selected only when isPraise is exactly 1; any other value
        // shows it unselected.
        praise.setSelected(c.getIsPraise() == 1);
        row.findViewById(R.id.iv_comment_action).setVisibility(commentState == 0 ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.iv_more).setVisibility(layoutType == LAYOUT_DELETABLE ? View.VISIBLE : View.GONE);
        LinearLayout children = row.findViewById(R.id.rlv_child_comment);
        // Rows are recycled, so reply lines added for an earlier comment must be cleared before
        // this one's are added.
        children.removeAllViews();
        for (MNewsCommentResponse child : c.getList()) {
            TextView line = new TextView(context);
            line.setText(child.getUserName() + "：" + child.getContent());
            children.addView(line);
        }
        // getList holds only the loaded preview; with childNum 5 and 2 previews, two reply lines
        // show followed by the all-replies line carrying 5.
        if (c.getChildNum() > c.getList().size()) {
            TextView more = new TextView(context);
            more.setText(context.getString(R.string.comment_all_replies, c.getChildNum()));
            children.addView(more);
        }
        // Visibility follows childNum, not the preview size, so a comment with no replies hides
        // the whole area.
        children.setVisibility(c.getChildNum() > 0 ? View.VISIBLE : View.GONE);
    }
}
