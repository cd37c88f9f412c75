/*
 * Holds the items of a RecyclerView list in dataList and turns row taps into item clicks;
 * subclasses create and bind rows and call bindClick on each new holder. setList notifies a full
 * change, while addItem and removeItem notify a single position, so only those two animate their
 * rows.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over dataList with item clicks. */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position, Object item, View view);
    }

    protected final List<T> dataList = new ArrayList<>();
    protected OnItemClickListener itemClickListener;

    public List<T> getDataList() {
        return dataList;
    }

    /** refresh replaces the items, else they are appended; null adds nothing. */
    public void setList(boolean refresh, List<? extends T> list) {
        if (refresh) dataList.clear();
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void addItem(int position, T item) {
        // position must lie between 0 and the current size, or the list throws before anything is
        // notified.
        dataList.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected void bindClick(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a row that moved after binding
            // reports its current index; NO_POSITION, seen while a row is being removed, is
            // ignored.
            int p = holder.getAdapterPosition();
            if (itemClickListener != null && p != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(p, dataList.get(p), v);
            }
        });
    }
}
