package adapters

import com.dravator.basic.R

/**
 * 新闻卡片走马灯
 */
class NewsCardCarouselAdapter : NewsCarouselAdapter(R.layout.item_carousel_news_card)
