package app.recycler

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listadapter.ClickableAdapter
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

@RunWith(RobolectricTestRunner::class)
class RecyclerScrollHelperTest {

    // frames come every 16 ms of looper time, so a slow scroll takes its real (fake-clock) time
    @Before fun setUp() = ShadowChoreographer.setPaused(true)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private class Cards : ClickableAdapter<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(150, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position)
        }
    }

    private fun list(clicks: MutableList<Int>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = Cards().apply { setList(List(5) { "card $it" }) }
        cards.setOnItemClickListener { _, _, position -> clicks += position }
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = cards
            activity.setContentView(this)
        }
    }

    private val RecyclerView.scrolling get() = layoutManager!!.isSmoothScrolling

    private fun touch(rv: RecyclerView, action: Int, time: Long, x: Float) =
        rv.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50f, 0))

    @Test
    fun scrollsToTheEndReturnsToStartAndLoops() {
        val clicks = ArrayList<Int>()
        val rv = list(clicks)
        RecyclerScrollHelper.scheduleScrollToEnd(rv)
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)

        var waited = 0
        while (rv.canScrollHorizontally(1) && waited < 30_000) { idle(100); waited += 100 }
        assertFalse(rv.canScrollHorizontally(1))
        idle(1500)
        assertFalse(rv.canScrollHorizontally(-1))
        idle(1600)
        assertTrue(rv.scrolling)

        val card = rv.getChildAt(1)
        touch(rv, MotionEvent.ACTION_DOWN, 0, card.left + 10f)
        touch(rv, MotionEvent.ACTION_UP, 50, card.left + 10f)
        assertEquals(listOf(rv.getChildAdapterPosition(card)), clicks)

        RecyclerScrollHelper.stopSmoothScroll(rv)
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)
    }

    @Test
    fun dragStopsItAndItRestartsAfterTheListSettles() {
        val rv = list(ArrayList())
        RecyclerScrollHelper.scheduleScrollToEnd(rv)
        idle(2000)
        assertTrue(rv.scrolling)
        touch(rv, MotionEvent.ACTION_DOWN, 0, 200f)
        touch(rv, MotionEvent.ACTION_MOVE, 5000, 100f)
        touch(rv, MotionEvent.ACTION_UP, 5000, 100f)
        assertFalse(rv.scrolling)
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rv.scrollState)
        idle(1100)
        assertTrue(rv.scrolling)
    }
}
