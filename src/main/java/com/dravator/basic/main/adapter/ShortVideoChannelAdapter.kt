/*
 * Binds NewsItemBean rows into cells of item_short_video_channel, getting each item through
 * ClickableAdapter's getItem. The play count is looked up in the shared map each time a cell is
 * bound. An item bound before its properties arrive shows no count until it is bound again.
 */
package com.dravator.basic.main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean
import com.dravator.basic.main.R
import listadapter.ClickableAdapter

/**
 * Short video cells: title and play count. The count comes from [propertiesMap], keyed
 * "id_type" (contentId, else id), which the screen fills as properties arrive.
 */
class ShortVideoChannelAdapter(private val propertiesMap: HashMap<String, NewsPropertiesBean>) :
    ClickableAdapter<NewsItemBean, ShortVideoChannelAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.titleTv)
        val playCountTv: TextView = view.findViewById(R.id.playCountTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_short_video_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.titleTv.text = item.title
        // For example, a contentId of "" and an id of "42" with contentType 1 give the key "42_1";
        // a non-empty contentId wins over the id.
        val id = if (TextUtils.isEmpty(item.contentId)) item.id else item.contentId
        val properties = propertiesMap[id + "_" + item.contentType]
        // With no entry the text is set to "", which clears any count left in a recycled holder.
        holder.playCountTv.text = properties?.let {
            holder.itemView.context.getString(R.string.short_video_play_count, it.playCount)
        } ?: ""
    }
}
