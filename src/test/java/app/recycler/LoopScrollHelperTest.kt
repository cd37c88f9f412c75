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

    private val timer = TestScheduler()

    // the interval timer runs on a test clock stepped with the main looper; frames come every 16 ms of looper time
    @Before fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        ShadowChoreographer.setPaused(true)
    }

    @After fun reset() = RxJavaPlugins.reset()

    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        timer.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun list(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            activity.setContentView(this)
        }
    }

    private fun news(n: Int) = List(n) { i ->
        NewsItemBean().apply { title = "news $i"; subscribeBean = SubscribeBean().apply { name = "media $i" } }
    }

    private val RecyclerView.scrolling get() = layoutManager!!.isSmoothScrolling
    private val RecyclerView.first get() = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun tap(rv: RecyclerView, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val rvAt = IntArray(2).also { rv.getLocationInWindow(it) }
        val x = (at[0] - rvAt[0] + view.width / 2).toFloat()
        val y = (at[1] - rvAt[1] + view.height / 2).toFloat()
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun newsCardsDriftToTheEndThenJumpBackToStart() {
        val adapter = NewsCardCarouselAdapter()
        val rv = list(adapter)
        LoopScrollHelper.setNewsItems(rv, news(3))
        assertEquals(60, adapter.itemCount)
        assertEquals("news 1", (adapter.getItemAt(58) as NewsItemBean).title)

        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)
        idle(10_000)
        assertTrue(rv.first > 0)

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
        val calls = ArrayList<String>()
        adapter.setClickListener(object : SubscribeCarouselAdapter.ClickListener {
            override fun onFollowClick(subscribeBean: SubscribeBean?, followButton: FollowButton) { calls += "follow ${subscribeBean?.name}" }
            override fun onContentClick(subscribeBean: SubscribeBean?) { calls += "content ${subscribeBean?.name}" }
        })
        val rv = list(adapter)
        LoopScrollHelper.setNewsItems(rv, news(3))
        idle(100)
        val card = rv.getChildAt(1)
        tap(rv, card.findViewById(R.id.follow_btn))
        tap(rv, card.findViewById(R.id.tv_subscribe_name))
        assertEquals(listOf("follow media 1", "content media 1"), calls)
        LoopScrollHelper.stopAutoScroll(rv)
    }

    @Test
    fun pressStopsTheTimerAndReleaseRestartsIt() {
        val adapter = PhotoCarouselAdapter()
        val clicked = ArrayList<Any?>()
        adapter.setOnItemClickListener { position, item, _ -> clicked += position; clicked += (item as PhotoCarouselCardBean).title }
        val rv = list(adapter)
        LoopScrollHelper.setCarouselItems(rv, List(3) { i -> PhotoCarouselCardBean().apply { title = "photo $i" } })
        idle(1100)
        assertTrue(rv.scrolling)

        val x = rv.getChildAt(0).width / 2f
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, x, 10f, 0))
        idle(1100)
        assertTrue(rv.scrolling)

        val card = rv.getChildAt(0)
        val pos = rv.getChildAdapterPosition(card)
        tap(rv, card)
        assertEquals(listOf(pos, "photo ${pos % 3}"), clicked)

        LoopScrollHelper.stopAutoScroll(rv)
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)
    }

    @Test
    fun twoItemsGetNoTimer() {
        val adapter = PhotoCarouselAdapter()
        adapter.setCarouselList(List(2) { PhotoCarouselCardBean() })
        val rv = list(adapter)
        LoopScrollHelper.ensureAutoScroll(rv)
        idle(3000)
        assertFalse(rv.scrolling)
        assertEquals(0, rv.first)
    }
}
