// Stands in for MagicIndicator's CommonNavigator: a row of the adapter's titles with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context) {
    private val titles = LinearLayout(context).also { addView(it) }
    private var indicator: IPagerIndicator? = null

    /** Set once: builds one title per item and the indicator. */
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            // Unlike the library, which accepts null, a null adapter throws here, and a second
            // adapter adds its titles beside the old ones.
            for (i in 0 until value!!.getCount()) {
                titles.addView(value.getTitleView(context, i) as View, LinearLayout.LayoutParams(-2, -1))
            }
            indicator = value.getIndicator(context).also { addView(it as View) }
        }

    fun onPageSelected(position: Int) {
        val count = titles.childCount
        if (position !in 0 until count) return
        for (i in 0 until count) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        indicator?.onPageSelected(position, titles.getChildAt(position))
    }
}
