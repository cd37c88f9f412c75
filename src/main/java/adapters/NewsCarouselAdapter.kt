/*
 * A carousel of news titles; the layout defaults to the title-only row, and subclasses may pass
 * another that also holds tv_carousel_title.
 */
package adapters

import com.dravator.basic.R
import com.dravator.basic.dao.model.response.news.NewsItemBean

/**
 * 新闻标题走马灯
 */
open class NewsCarouselAdapter(layoutId: Int = R.layout.item_carousel_news) : CarouselCardAdapter(layoutId) {

    fun setNewsList(refresh: Boolean, list: List<NewsItemBean>) {
        setItems(refresh, list)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.titleTv.text = (items[position] as NewsItemBean).title
    }
}
