package com.dravator.basic.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** A short line under the selected title, in colors[position % colors.size]. */
class CustomLinePageIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var colors = intArrayOf()
    private var position = 0
    private var title: View? = null

    fun setColors(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    override fun onPageSelected(position: Int, title: View) {
        this.position = position
        this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val t = title ?: return
        if (colors.isEmpty()) return
        paint.color = colors[position % colors.size]
        val center = (t.left + t.right) / 2f
        canvas.drawRect(center - 8 * density, height - 3 * density, center + 8 * density, height.toFloat(), paint)
    }
}
