/*
 * Tests LoopScrollHelper on horizontal RecyclerViews holding news, subscribe and photo carousel
 * adapters. The computation scheduler is replaced with a TestScheduler and the Choreographer is
 * paused. idle() moves the Rx clock and the main looper forward together in 50 ms steps, so a test
 * can tell within one step when the 1 s timer starts a smooth scroll. The cases cover the forward
 * drift and jump back for news cards, tap routing inside subscribe cards, pausing while pressed,
 * no timer below three items, and disposing and restarting the timer as the list leaves and
 * rejoins the window. Each test stops the auto scroll at its end.
 */
package app.recycler

import adapters.NewsCardCarouselAdapter
import adapters.PhotoCarouselAdapter
import adapters.SubscribeCarouselAdapter
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.R
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoopScrollHelperTest {
    /**
     * Time on this scheduler moves only through advanceTimeBy in idle().
     */
    private val timer = TestScheduler()

    // the 1 s interval runs on a test clock stepped with the main looper; frames only on looper time
    @Before fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Drops the scheduler hooks, so later tests get the real schedulers.
     */
    @After fun reset() = RxJavaPlugins.reset()

    /**
     * Integer division drops any remainder under 50 ms, so idle(1100) runs 22 steps and idle(30)
     * runs none.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        timer.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Each list gets its own activity and becomes its content view, so it is attached to a window
     * and laid out before use.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) = Robolectric.buildActivity(Activity::class.java).setup().get().let {
        RecyclerView(it).apply {
            layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            it.setContentView(this)
        }
    }

    /**
     * Each item carries a SubscribeBean named "media i", which the subscribe cards show and report
     * on click.
     */
    private fun news(n: Int) = List(n) { i -> NewsItemBean().apply { title = "news $i"; subscribeBean = SubscribeBean().apply { name = "media $i" } } }
    /**
     * True while the layout manager's smooth scroller runs, that is, while a timer-started scroll
     * is moving.
     */
    private val RecyclerView.scrolling get() = layoutManager!!.isSmoothScrolling
    private val RecyclerView.first get() = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Down time and meta state are always 0; only the action, event time and position change
     * between calls.
     */
    private fun touch(rv: RecyclerView, action: Int, time: Long, x: Float, y: Float) =
        rv.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))

    // a tap in the middle of v, a child of card (or card itself)
    private fun tap(rv: RecyclerView, card: View, v: View) {
        // Child positions are relative to the card, so the card's offset is added: card.left 300,
        // v.left 20 and width 40 give x = 340.
        val x = card.left + (if (v === card) 0 else v.left) + v.width / 2f
        val y = card.top + (if (v === card) 0 else v.top) + v.height / 2f
        // Down and up at one point 50 ms apart make a tap rather than a drag.
        touch(rv, MotionEvent.ACTION_DOWN, 0, x, y)
        touch(rv, MotionEvent.ACTION_UP, 50, x, y)
    }

    @Test
    fun newsCardsDriftToTheEndThenJumpBackToStart() {
        val adapter = NewsCardCarouselAdapter()
        val rv = list(adapter)
        LoopScrollHelper.setNewsItems(rv, news(3))
        // Three news items fill 60 adapter positions, which gives the carousel room to keep moving
        // forward.
        assertEquals(60, adapter.itemCount)
        // There is no scroll at 0.9 s but there is one by 1.1 s, so the timer's first tick comes
        // after about 1 s.
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)
        idle(10_000)
        assertTrue(rv.first > 0)

        // Near the end of the 60 positions, the helper brings the list back to position 0; the
        // loop waits up to 20 s for that. About 1 s later the drift starts again.
        rv.scrollToPosition(57)
        var waited = 0
        while (rv.first != 0 && waited < 20_000) { idle(500); waited += 500 }
        assertEquals(0, rv.first)
        idle(1100)
        assertTrue(rv.scrolling)
        LoopScrollHelper.stopAutoScroll(rv)
    }

    @Test
    fun subscribeCardTapsSplitIntoFollowAndContent() {
        val adapter = SubscribeCarouselAdapter()
        val calls = ArrayList<String?>()
        adapter.setClickListener(object : SubscribeCarouselAdapter.ClickListener {
            override fun onFollowClick(subscribeBean: SubscribeBean?, followButton: FollowButton) { calls += "follow " + subscribeBean?.name }
            override fun onContentClick(subscribeBean: SubscribeBean?) { calls += subscribeBean?.name }
        })
        val rv = list(adapter)
        LoopScrollHelper.setNewsItems(rv, news(3))
        idle(100)
        // The second child shows item 1. A tap on its follow button reaches onFollowClick, and a
        // tap on its name reaches onContentClick, each with that item's SubscribeBean.
        val card = rv.getChildAt(1)
        tap(rv, card, card.findViewById(R.id.follow_btn))
        tap(rv, card, card.findViewById(R.id.tv_subscribe_name))
        assertEquals(listOf("follow media 1", "media 1"), calls)
        LoopScrollHelper.stopAutoScroll(rv)
    }

    @Test
    fun pressStopsTheTimerAndReleaseRestartsIt() {
        val adapter = PhotoCarouselAdapter()
        val clicked = ArrayList<Any?>()
        adapter.setOnItemClickListener { position, item, _ -> clicked.addAll(listOf(position, (item as PhotoCarouselCardBean).title)) }
        val rv = list(adapter)
        LoopScrollHelper.setCarouselItems(rv, List(3) { i -> PhotoCarouselCardBean().apply { title = "photo $i" } })
        idle(1100)
        assertTrue(rv.scrolling)
        // Pressing stops the running scroll at once, and no tick restarts it during 3 s of
        // holding; release brings it back about 1 s later.
        touch(rv, MotionEvent.ACTION_DOWN, 0, 80f, 10f)
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)
        touch(rv, MotionEvent.ACTION_UP, 3000, 80f, 10f)
        idle(1100)
        assertTrue(rv.scrolling)

        // Titles repeat every three positions, so pos % 3 finds the source item: position 4 would
        // report "photo 1".
        val card = rv.getChildAt(0)
        val pos = rv.getChildAdapterPosition(card)
        tap(rv, card, card)
        assertEquals(listOf(pos, "photo ${pos % 3}"), clicked)
        LoopScrollHelper.stopAutoScroll(rv)
        // After stopAutoScroll, no later tick scrolls the list.
        idle(3000)
        assertFalse(rv.scrolling)
    }

    @Test
    fun twoItemsGetNoTimerUntilMoreCome() {
        val adapter = PhotoCarouselAdapter()
        // These two items are set on the adapter directly, and ensureAutoScroll starts no scroll
        // for them within 3 s; three items passed through setCarouselItems do start one.
        adapter.setCarouselList(List(2) { PhotoCarouselCardBean() })
        val rv = list(adapter)
        LoopScrollHelper.ensureAutoScroll(rv)
        idle(3000)
        assertFalse(rv.scrolling)
        LoopScrollHelper.setCarouselItems(rv, List(3) { PhotoCarouselCardBean() })
        idle(1100)
        assertTrue(rv.scrolling)
        LoopScrollHelper.stopAutoScroll(rv)
    }

    @Test
    fun leavingTheWindowDisposesTheTimerAndComingBackRestartsIt() {
        val observers = ArrayList<Disposable>()
        // Records every subscribing observer that is a Disposable, so the test can check below
        // that detaching disposed each one.
        RxJavaPlugins.setOnObservableSubscribe { _, o -> o.also { if (it is Disposable) observers += it } }
        val rv = list(NewsCardCarouselAdapter())
        LoopScrollHelper.setNewsItems(rv, news(3))
        idle(100)
        val activity = rv.context as Activity
        // Replacing the content view takes the list out of the window.
        activity.setContentView(View(activity))
        assertTrue(observers.isNotEmpty() && observers.all { it.isDisposed })
        // Putting the list back starts the timer again without another setNewsItems call.
        activity.setContentView(rv)
        idle(1100)
        assertTrue(rv.scrolling)
        LoopScrollHelper.stopAutoScroll(rv)
    }
}
