// Stands in for the quick list adapter base of a library that is not served.
package listadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the rows' data and reports taps on a row to its item click listener. Subclasses create
 * and bind their view holders.
 */
abstract class ClickableAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /** The rows' data. */
    val data: MutableList<T> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: ClickableAdapter<*, *>, view: View, position: Int)
    }

    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    /** Replaces the rows with [list]. */
    fun setList(list: Collection<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends [list] to the rows. */
    fun addData(list: Collection<T>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun itemClickListener(): OnItemClickListener? = itemClickListener

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(this, v, position)
        }
    }
}
