/*
 * A carousel of subscription accounts built from news items, showing each item's account name. It
 * keeps its own list and listener instead of extending CarouselCardAdapter, and binds no clicks
 * itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.R
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean

/**
 * 订阅号走马灯；点击由 LoopScrollHelper 按点中的子 view 分给 onFollowClick / onContentClick
 */
class SubscribeCarouselAdapter : RecyclerView.Adapter<SubscribeCarouselAdapter.Holder>() {

    interface ClickListener {
        fun onFollowClick(subscribeBean: SubscribeBean?, followButton: FollowButton)
        fun onContentClick(subscribeBean: SubscribeBean?)
    }

    private val newsList = ArrayList<NewsItemBean>()
    /**
     * The adapter never invokes this; it is only handed out through getClickListener.
     */
    private var clickListener: ClickListener? = null

    /**
     * Returns the backing list itself, not a copy, so it reflects later setNewsList calls.
     */
    fun getNewsList(): List<NewsItemBean> = newsList

    fun setNewsList(refresh: Boolean, list: List<NewsItemBean>) {
        if (refresh) newsList.clear()
        newsList.addAll(list)
        notifyDataSetChanged()
    }

    fun getClickListener(): ClickListener? = clickListener

    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }

    override fun getItemCount(): Int = newsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_subscribe, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null subscribeBean sets null text, which a TextView shows as empty.
        holder.nameTv.text = newsList[position].subscribeBean?.name
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_subscribe_name)
    }
}
