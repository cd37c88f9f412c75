// Stands in for MagicIndicator's CommonNavigatorAdapter, IPagerTitleView and IPagerIndicator: what a CommonNavigator shows.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.view.View

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator
}

/** A title that shows whether its page is selected. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
}

/** The view that marks the selected title. */
interface IPagerIndicator {
    fun onPageSelected(position: Int, title: View)
}
