// Stands in for MagicIndicator's ViewPagerHelper: passes a ViewPager's page changes to the indicator.
package net.lucode.hackware.magicindicator

import androidx.viewpager.widget.ViewPager

object ViewPagerHelper {
    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })
        indicator.onPageSelected(viewPager.currentItem)
    }
}
