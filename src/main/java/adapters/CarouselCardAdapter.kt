/*
 * Shared base for the carousel adapters: it stores items as Any, inflates the layout given to the
 * constructor and stores a click listener for others to call. Subclasses add a typed setter over
 * setItems and bind their own fields.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.R

/**
 * 走马灯卡片适配器基类；点击由 LoopScrollHelper 拦截后交给 getOnItemClickListener()
 */
abstract class CarouselCardAdapter(private val layoutId: Int) : RecyclerView.Adapter<CarouselCardAdapter.CardHolder>() {

    fun interface OnItemClickListener {
        fun itemClick(position: Int, item: Any?, view: View)
    }

    protected val items = ArrayList<Any>()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The adapter never calls the listener itself; it is only stored and handed out here.
     */
    fun getOnItemClickListener(): OnItemClickListener? = onItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Returns null rather than throwing for a position outside the list.
     */
    fun getItemAt(position: Int): Any? = items.getOrNull(position)

    protected fun setItems(refresh: Boolean, list: List<Any>) {
        if (refresh) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Every layout passed in must contain tv_carousel_title, while the image view is optional
        // and stays null when absent.
        val titleTv: TextView = itemView.findViewById(R.id.tv_carousel_title)
        val imageIv: ImageView? = itemView.findViewById(R.id.iv_carousel_image)
    }
}
