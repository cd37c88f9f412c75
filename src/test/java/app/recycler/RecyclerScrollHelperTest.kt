/*
 * Tests RecyclerScrollHelper's slow scroll to the end of a horizontal list of 150 by 100 px text
 * cards. scheduleScrollToEnd starts the scroll about 1 s later. A drag stops it until the list has
 * settled for 1 s. At the end, the list goes back to the start and begins again, and
 * stopSmoothScroll ends it for good while taps still reach the adapter's item click listener. Two
 * lists scrolling at once, and a long way back across 80 cards, are covered too.
 */
package app.recycler

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listadapter.ClickableAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecyclerScrollHelperTest {
    // frames only on looper time (one per step), so the slow scroll takes its own time
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Cards are a fixed 150 px wide, so a list of n cards is 150 n px long.
     */
    private class Cards : ClickableAdapter<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(150, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position)
        }
    }

    /**
     * SETTLING is the state of a scroll run by code, so a drag or an idle list reads false.
     */
    private val RecyclerView.scrolling get() = scrollState == RecyclerView.SCROLL_STATE_SETTLING

    /**
     * y = 50 is the middle of a 100 px card.
     */
    private fun touch(rv: RecyclerView, action: Int, time: Long, x: Float) =
        rv.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50f, 0))

    /**
     * Lazy, so the pause takes effect before the activity's first frame; every list in a test uses
     * this one activity.
     */
    private val activity by lazy {
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The list is not attached here; each test adds it to the activity.
     */
    private fun list(n: Int) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        adapter = Cards().apply { setList(List(n) { "card $it" }) }
    }

    @Test
    fun scrollsToTheEndReturnsToStartAndLoops() {
        val rv = list(5).also { activity.setContentView(it) }
        val clicks = ArrayList<Int>()
        (rv.adapter as Cards).setOnItemClickListener { _, _, position -> clicks += position }
        RecyclerScrollHelper.scheduleScrollToEnd(rv)
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)

        // a drag stops it; it restarts 1 s after the list settles (past the first screen: no extra wait)
        touch(rv, MotionEvent.ACTION_DOWN, 0, 300f)
        // Both moves share one event time, so the 290 px drag ends with no velocity and the list
        // stops without a fling.
        touch(rv, MotionEvent.ACTION_MOVE, 5000, 250f)
        touch(rv, MotionEvent.ACTION_MOVE, 5000, 10f)
        touch(rv, MotionEvent.ACTION_UP, 5000, 10f)
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rv.scrollState)
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)

        var waited = 0
        // Waits up to 30 s for the scroll to stop at the right end.
        while ((rv.scrolling || rv.canScrollHorizontally(1)) && waited < 30_000) { idle(100); waited += 100 }
        assertFalse(rv.canScrollHorizontally(1))
        // Within 1.5 s of reaching the end, the list is back at the start; within 1.6 s more, it
        // scrolls again.
        idle(1500)
        assertFalse(rv.canScrollHorizontally(-1))
        idle(1600)
        assertTrue(rv.scrolling)

        // Stopping takes effect at once, and nothing restarts it within 3 s.
        RecyclerScrollHelper.stopSmoothScroll(rv)
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)

        val card = rv.getChildAt(1)
        // A tap on a card reports that card's adapter position and nothing else.
        touch(rv, MotionEvent.ACTION_DOWN, 0, card.left + 10f)
        touch(rv, MotionEvent.ACTION_UP, 50, card.left + 10f)
        assertEquals(listOf(rv.getChildAdapterPosition(card)), clicks)
    }

    @Test
    fun twoListsEachReachTheirEnd() {
        val lists = List(2) { list(5) }
        // Both lists are 100 px high in one vertical layout and are scheduled together; the 30 s
        // poll records whether each one reached its end at any point.
        activity.setContentView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; lists.forEach { addView(it, -1, 100) } })
        lists.forEach { RecyclerScrollHelper.scheduleScrollToEnd(it) }
        val ended = BooleanArray(2)
        for (t in 0 until 300) {
            idle(100)
            lists.forEachIndexed { i, rv -> if (!rv.canScrollHorizontally(1)) ended[i] = true }
        }
        assertTrue(ended[0] && ended[1])
    }

    @Test
    fun longWayBackToTheStartStillLoops() {
        val rv = list(80).also { activity.setContentView(it) }
        RecyclerScrollHelper.scheduleScrollToEnd(rv)
        idle(100)
        // 80 cards are 12000 px long, so this scroll leaves 30 px before the end. The loop then
        // waits up to 20 s until the list is back at the start and still, and 2.1 s later it is
        // moving again.
        rv.scrollBy(80 * 150 - rv.width - 30, 0) // the last card 30 px short of the end
        var waited = 0
        do { idle(100); waited += 100 } while ((rv.canScrollHorizontally(-1) || rv.scrolling) && waited < 20_000)
        assertFalse(rv.canScrollHorizontally(-1))
        idle(2100)
        assertTrue(rv.scrolling)
        RecyclerScrollHelper.stopSmoothScroll(rv)
    }
}
