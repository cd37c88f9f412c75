/*
 * Draws a bar 16dp wide and 3dp tall at the bottom of this view, centered under the selected title
 * view. onPageSelected stores the position and title and asks for a redraw; until a title has been
 * given, onDraw returns without drawing.
 */
package com.dravator.basic.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A short line under the selected title, in colors[position % colors.size]. */
class CustomLinePageIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint()
    private val dp = resources.displayMetrics.density
    private var colors = intArrayOf(0)
    private var position = 0
    private var title: View? = null

    fun setColors(colors: IntArray) {
        this.colors = colors
    }

    override fun onPageSelected(position: Int, title: View) {
        this.position = position
        this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val center = title?.let { (it.left + it.right) / 2f } ?: return
        // The position wraps around the color list: with three colors, position 4 uses colors[1].
        paint.color = colors[position % colors.size]
        canvas.drawRect(center - 8 * dp, height - 3 * dp, center + 8 * dp, height.toFloat(), paint)
    }
}
