package app.recycler

import android.content.Context
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapter.ClickableAdapter

/**
 * Single shared instance for every RecyclerView; the listeners and gesture detector below are
 * shared too, as is the drag flag. Each scroll to the end gets its own scroller.
 */
object RecyclerScrollHelper {
    private val scrollListenerLazy: Lazy<ScrollStateListener> = lazy { ScrollStateListener() }
    private val touchListenerLazy: Lazy<ItemTapTouchListener> = lazy { ItemTapTouchListener() }

// ==================== 延迟回调（Lambda 版） ====================
    private fun postDelayed(view: RecyclerView, delay: Long = 1000L, action: () -> Unit) { view.postDelayed({ action() }, delay) }

// ==================== 滚动逻辑 ====================

    /**
     * 滚到顶部 → 等待 → 启动自动滚动（带初始等待）
     */
    private fun scrollToTopDelayed(view: RecyclerView) {
        // Waits the default 1000 ms before returning to the start, then 1000 ms more (or until the
        // start is reached) before scrolling to the end again, which forms a loop.
        postDelayed(view) { scrollToTopThenRefresh(view) }
    }

    private fun scrollToTopThenRefresh(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(0)
        postDelayed(recyclerView) {
            // A long list may still be on its way back: the scroll to the end waits for the start.
            if (recyclerView.layoutManager!!.isSmoothScrolling) scrollToTopThenRefresh(recyclerView)
            else scheduleScrollToEnd(recyclerView)
        }
    }

    fun scheduleScrollToEnd(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager!!
        // Returns if a smooth scroll is already running, so repeated calls don't restart it.
        if (layoutManager.isSmoothScrolling) return  // 防重复

        // A zero delay still defers the work until after the current message, so the layout is
        // settled first.
        postDelayed(recyclerView, 0L) { scrollToEndSmoothly(recyclerView, layoutManager) }
    }

    /**
     * 平滑滚动到最后一个 item + 附加监听
     */
    private fun scrollToEndSmoothly(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        val scroller = createSmoothScroller(recyclerView)
        val lastPos = recyclerView.adapter?.itemCount?.minus(1) ?: 0
        // Covers a null adapter, an empty list and a single item; there is nowhere to scroll.
        if (lastPos <= 0) return

        scroller.targetPosition = lastPos

        // 判断是否在第一屏 → 第一屏加 1000ms 延迟
        val firstVisible = findFirstVisiblePosition(layoutManager)
        // On the first screen, waits 1000 ms so the opening items are visible before the scroll
        // starts.
        val delay = if (firstVisible == 0) 1000L else 0L

        postDelayed(recyclerView, delay) { runSmoothScroll(scroller, layoutManager) }

        // 重新附加监听（滚动 + 触摸）
        attachListeners(recyclerView)
    }

    private fun runSmoothScroll(scroller: InfiniteSmoothScroller, layoutManager: RecyclerView.LayoutManager) {
        // Checked again because the scroller's target may have been reset while the post was
        // pending.
        if (scroller.targetPosition > 0) {
            layoutManager.startSmoothScroll(scroller)
        }
    }

    // ==================== 监听器管理 ====================
    private fun attachListeners(view: RecyclerView) {
        // Removing first keeps the same shared instances from being added twice when this runs
        // once per cycle.
        detachListeners(view)
        view.addOnScrollListener(getScrollListener())
        view.addOnItemTouchListener(getTouchListener())
    }

    private fun detachListeners(view: RecyclerView) {
        view.removeOnScrollListener(getScrollListener())
        view.removeOnItemTouchListener(getTouchListener())
    }

    // ==================== 工具方法 ====================
    private fun findFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val ints = IntArray(layoutManager.spanCount)
            layoutManager.findFirstCompletelyVisibleItemPositions(ints)
            // Uses the first span only; if no item is fully visible this is not 0, so there is no
            // extra delay.
            ints[0]
        }

        else -> 0
    }

    // ==================== 懒加载 ====================
    private fun getScrollListener(): ScrollStateListener = scrollListenerLazy.value
    private fun getTouchListener(): ItemTapTouchListener = touchListenerLazy.value
    // A new one each time, so lists scrolling at once don't share it.
    private fun createSmoothScroller(view: RecyclerView) = InfiniteSmoothScroller(view.context)

    // ==================== 内部类 ====================
    private class ScrollStateListener : RecyclerView.OnScrollListener() {
        private var userDragged = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Set when the user drags, not by the automatic scroll; the next idle then
                    // restarts the scroll after 1000 ms.
                    userDragged = true
                    stopSmoothScroll(recyclerView)
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (userDragged) {
                        userDragged = false
                        postDelayed(recyclerView) { scheduleScrollToEnd(recyclerView) }
                    } else if (!recyclerView.canScrollHorizontally(1)) {
                        scrollToTopDelayed(recyclerView)
                    }
                }
            }
        }
    }

    private class ItemTapTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        private var gestureDetector: GestureDetector? = null
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val childView = rv.findChildViewUnder(e.x, e.y)
            if (gestureDetector == null) gestureDetector = createGestureDetector(rv.context)
            if (childView != null && gestureDetector!!.onTouchEvent(e)) {
                val position = rv.getChildAdapterPosition(childView)
                rv.adapter?.let { adapter ->
                    if (adapter is ClickableAdapter) {
                        adapter.itemClickListener()?.onItemClick(adapter, childView, position)
                    }
                }
                // Returning true consumes the tap, so the child view's own click handling does not
                // see it.
                return true
            }
            return false
        }

        private fun createGestureDetector(context: Context): GestureDetector = GestureDetector(context, GestureTapListener())

        private class GestureTapListener : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        }
    }

    private class InfiniteSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Left empty so the base class never picks up the target view when it attaches.
         */
        override fun onChildAttachedToWindow(view: View) {}
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Sets milliseconds per pixel. For example, at 480 dpi it is about 8.3 ms per pixel,
            // far slower than the default.
            return 4000f / displayMetrics.densityDpi
        }
    }

    /**
     * 停止当前的平滑滚动操作。
     * 只有在 RecyclerView 正在平滑滚动时才调用 stopScroll()。
     */
    fun stopSmoothScroll(recyclerView: RecyclerView) {
        // 获取布局管理器
        val layoutManager = recyclerView.layoutManager!!

        // 只有在布局管理器正在进行平滑滚动时才停止滚动
        if (layoutManager.isSmoothScrolling) {
            // stopScroll() also ends any fling in progress.
            recyclerView.stopScroll()
        }
    }
}
