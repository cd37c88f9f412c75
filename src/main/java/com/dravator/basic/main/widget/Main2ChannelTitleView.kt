/*
 * A tab title for MagicIndicator that is centred with side padding. It swaps colours and weight as
 * the indicator selects or deselects its page. normalColor, selectedColor and needBold should be
 * set before the first selection.
 */
package com.dravator.basic.main.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A channel tab: normalColor, or selectedColor (bold if needBold) while its page is selected. */
class Main2ChannelTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0
    private var needBold = false

    init {
        gravity = Gravity.CENTER
        // The padding is 30 raw pixels on each side, not dp, so it looks narrower on denser
        // screens.
        setPadding(30, 0, 30, 0)
    }

    fun setNeedBold(needBold: Boolean) {
        this.needBold = needBold
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        // needBold is read at selection time, so setNeedBold takes effect at the next onSelected.
        typeface = if (needBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        // Deselecting always drops bold, whatever needBold is.
        typeface = Typeface.DEFAULT
    }
}
