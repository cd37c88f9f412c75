/*
 * Drives a looping auto-scroll for horizontal RecyclerViews. A one-second main-thread timer per
 * list keeps starting a slow smooth scroll toward the last item. When scrolling settles at the
 * right edge, the list jumps back to position 0 and its timer is restored. The subscriptions map
 * is the shared state: ensureAutoScroll creates and records a timer and attaches the shared touch,
 * scroll and attach-state listeners, while stopAutoScroll disposes and removes it. A touch stops a
 * list's timer until the finger lifts, taps on items go to the adapter's click listeners, and the
 * data setters repeat the given list twenty times before passing it to the adapter.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean

import adapters.CarouselCardAdapter
import adapters.NewsCardCarouselAdapter
import adapters.NewsCarouselAdapter
import adapters.PhotoCarouselAdapter
import adapters.SubscribeCarouselAdapter

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

object LoopScrollHelper {
    /**
     * Keyed by list; a value is null when the adapter had two or fewer items, and stopAutoScroll
     * acts on a key's presence, not on its value.
     */
    private val subscriptions by lazy { HashMap<RecyclerView, Disposable?>() }
    /**
     * One instance of each listener serves every list, so detach removes exactly the instance
     * attach added.
     */
    private val touchListener by lazy { TouchInterceptor() }
    private val scrollListener by lazy { EdgeScrollListener() }
    // A list that leaves its window drops its timer and entry; one that comes back starts again.
    private val windowListener by lazy { object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = ensureAutoScroll(v as RecyclerView)
        override fun onViewDetachedFromWindow(v: View) = stopAutoScroll(v as RecyclerView)
    } }
    /**
     * One flag for all lists; the restart on up or cancel only follows a down that the interceptor
     * itself saw.
     */
    private var touching = false

    /**
     * Halts any smooth scroll in progress so the list stops where it is, then disposes the timer.
     * The listeners stay attached, so a later touch release or edge settle can restart it.
     */
    fun stopAutoScroll(recyclerView: RecyclerView){
        if(subscriptions.containsKey(recyclerView)){
            recyclerView.stopScroll()
            subscriptions.remove(recyclerView)?.dispose()
        }
    }
    /**
     * Null when the adapter has two or fewer items; ensureAutoScroll stores that null and replaces
     * it on the next call, once more items may have come.
     */
    private fun createAutoScrollTimer(recyclerView: RecyclerView): Disposable? {
        val adapter = recyclerView.adapter
        return if (adapter != null && adapter.itemCount > 2) {
            // The first tick comes one second after subscribing, then one each second, and every
            // tick reads the adapter captured here.
            Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe{scrollToLastItem(recyclerView, adapter, it)}
        } else {
            null
        }
    }
    /**
     * onSingleTapUp returning true makes onTouchEvent report true on the ACTION_UP that ends a
     * tap, which the interceptor reads as isTapped.
     */
    private fun createTapDetector(context: Context): GestureDetector{
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })
    }
    /**
     * onTouchEvent reports true on moves where vertical distance wins: dx 3 and dy 10 give true,
     * while dx 10 and dy 3 fall to super and give false.
     */
    private fun createScrollDetector(context: Context): GestureDetector{
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    //垂直滑动
                    true
                } else super.onScroll(e1, e2, distanceX, distanceY)
                //水平滑动
            }
        })
    }
    private fun scrollToTop(recyclerView: RecyclerView){
        // An instant jump, not animated; ensureAutoScroll then restarts a timer if a touch had
        // stopped it.
        recyclerView.scrollToPosition(0)
        ensureAutoScroll(recyclerView)
    }
    private fun scrollToLastItem(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?, tick: Long){
        if(!recyclerView.isAttachedToWindow){
            return
        }
        // getLocalVisibleRect gives the visible part in the list's own coordinates, so a nonzero
        // left means the left side is clipped and the tick is skipped.
        val rect = Rect()
        recyclerView.getLocalVisibleRect(rect)
        if(rect.left != 0){
            return
        }
        // With a null adapter the target stays 0.
        var lastPosition = 0
        if(adapter != null){
            lastPosition = adapter.itemCount - 1
        }
        // Each tick aims a new scroller at the last item rather than the next one, so movement
        // stays continuous at TopSmoothScroller's slow speed until the edge is reached.
        val smoothScroller = TopSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = lastPosition
        val layoutManager = recyclerView.layoutManager
        layoutManager?.startSmoothScroll(smoothScroller)

    }
    private fun attach(recyclerView: RecyclerView){
        // Removing first keeps repeated ensureAutoScroll calls from stacking duplicate listeners
        // on one list.
        detach(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.addOnAttachStateChangeListener(windowListener)
    }
    private fun detach(recyclerView: RecyclerView){
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnItemTouchListener(touchListener)
        recyclerView.removeOnAttachStateChangeListener(windowListener)
    }
    fun ensureAutoScroll(recyclerView: RecyclerView){
        // Only a running timer is kept; a missing, null or disposed entry is created anew.
        if(subscriptions[recyclerView]?.isDisposed == false){
            return
        }
        // With two or fewer items this stores null, yet the listeners are still attached.
        subscriptions[recyclerView] = createAutoScrollTimer(recyclerView)
        attach(recyclerView)
    }
    //设置走马灯数据
    fun setCarouselItems(recyclerView: RecyclerView, carouselItems: List<PhotoCarouselCardBean>){
        val adapter = recyclerView.adapter
        if(adapter != null && adapter is PhotoCarouselAdapter){
            // For example, 5 cards become 100 items, a long run before the edge triggers the jump
            // to 0; an empty input stays empty, so no timer starts.
            val items = ArrayList<List<PhotoCarouselCardBean>>(20)
            for (i in 0..19) {
                items.add(carouselItems)
            }
            val allCarouselItems = items.flatten()
            adapter.setCarouselList(allCarouselItems)
        }
        // Runs even for other adapters, and replaces a null entry once the adapter has enough
        // items.
        ensureAutoScroll(recyclerView)
    }
    //设置新闻数据
    fun setNewsItems(recyclerView: RecyclerView, newsItems: List<NewsItemBean>){
        val adapter = recyclerView.adapter
        // The same twentyfold repeat is applied for each of the three adapter types; any other
        // adapter gets no data.
        if(adapter != null){
            if(adapter is NewsCarouselAdapter){
                val items = ArrayList<List<NewsItemBean>>(20)
                for (i in 0..19) {
                    items.add(newsItems)
                }
                val allNewsItems = items.flatten()
                adapter.setNewsList(true,allNewsItems)
            }else if(adapter is SubscribeCarouselAdapter){
                val items = ArrayList<List<NewsItemBean>>(20)
                for (i in 0..19) {
                    items.add(newsItems)
                }
                val allNewsItems = items.flatten()
                adapter.setNewsList(true,allNewsItems)
            }else if (adapter is NewsCardCarouselAdapter){
                val items = ArrayList<List<NewsItemBean>>(20)
                for (i in 0..19) {
                    items.add(newsItems)
                }
                val allNewsItems = items.flatten()
                adapter.setNewsList(true,allNewsItems)
            }
        }
        ensureAutoScroll(recyclerView)
    }

    /**
     * Down stops the timer and up or cancel restarts it; only a tap on an item is claimed, and all
     * other events pass through.
     */
    private class TouchInterceptor: RecyclerView.SimpleOnItemTouchListener() {
        private var tapDetector: GestureDetector? = null
        private var scrollDetector: GestureDetector? = null
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if(e.action == MotionEvent.ACTION_DOWN){
                touching = true
                stopAutoScroll(rv)
            }else if((e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) && touching){
                    touching = false
                    ensureAutoScroll(rv)
            }
            val view = rv.findChildViewUnder(e.x, e.y)
            // Both detectors are built once from the first list's context and are then shared by
            // every list.
            if(tapDetector == null){
                tapDetector = createTapDetector(rv.context)
            }
            if(scrollDetector == null){
                scrollDetector = createScrollDetector(rv.context)
            }
            if(view != null){
                //view != null表示点在列表条目上
                val isTapped = tapDetector?.onTouchEvent(e)?:false
                val isScrolling = scrollDetector?.onTouchEvent(e)?:false
                if(isTapped){
                    //点击事件
                    val position = rv.getChildAdapterPosition(view)
                    val adapter = rv.adapter
                    if(adapter is SubscribeCarouselAdapter){
                        var followBtn: View? = null
                        val holder = rv.getChildViewHolder(view)
                        val itemView = holder.itemView
                        val layout = itemView as ViewGroup
                        //遍历holder下一的layout，将真正点击的view筛选出来
                        for (j in 0 until layout.childCount) {
                            val child = layout.getChildAt(j)
                            val relativeX = e.x - view.left
                            val relativeY = e.y - view.top
                            if (relativeX >= child.left && relativeX <= child.right
                                && relativeY >= child.top && relativeY <= child.bottom
                            ) {
                                followBtn = child
                            }
                        }
                        val item = adapter.getNewsList()[position]
                        val subscribeBean = item.getSubscribeBean()
                        if(followBtn is FollowButton){
                            //点击关注按钮位置
                            val listener = adapter.getClickListener()
                            listener?.onFollowClick(subscribeBean, followBtn)
                        }else{
                            val listener = adapter.getClickListener()
                            listener?.onContentClick(subscribeBean)
                        }
                    }else if(adapter is CarouselCardAdapter){
                        val listener = adapter.getOnItemClickListener()
                        listener?.itemClick(position, adapter.getItemAt(position), view)
                    }
                    // Returning true claims the gesture from the children, so the tap is
                    // dispatched only through these listeners.
                    return true
                }
                // Vertical motion lets the parent intercept and scroll; otherwise the parent is
                // barred so horizontal drags stay with the list.
                rv.parent.requestDisallowInterceptTouchEvent(!isScrolling)
            }
            return false
        }

    }
    private class EdgeScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // canScrollHorizontally(1) is false when no room remains to the right, including when
            // every item fits; checking only at idle keeps the jump from cutting a running scroll.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1)){
                //滚动到边缘
                scrollToTop(recyclerView)
            }
        }
    }

    private class TopSmoothScroller(context: Context): LinearSmoothScroller(context){
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel, which is 4000 ms per inch; at 480 dpi that is about
            // 8.3 ms per pixel, so 1080 pixels take about 9 seconds.
            return 4000f/displayMetrics.densityDpi
        }

    }
}
