/*
 * A carousel of photo cards, each showing a title and an image loaded with Glide.
 */
package adapters

import com.bumptech.glide.Glide
import com.dravator.basic.R
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean

class PhotoCarouselAdapter : CarouselCardAdapter(R.layout.item_carousel_photo) {

    fun setCarouselList(list: List<PhotoCarouselCardBean>) {
        // Always replaces the whole list; this adapter offers no append.
        setItems(true, list)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val bean = items[position] as PhotoCarouselCardBean
        holder.titleTv.text = bean.title
        // item_carousel_photo must hold iv_carousel_image, or binding throws here.
        Glide.with(holder.itemView).load(bean.imageUrl).into(holder.imageIv!!)
    }
}
