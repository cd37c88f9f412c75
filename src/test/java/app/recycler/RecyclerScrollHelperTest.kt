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

    private class Cards : ClickableAdapter<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(150, 100) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position)
        }
    }

    private val RecyclerView.scrolling get() = scrollState == RecyclerView.SCROLL_STATE_SETTLING

    private fun touch(rv: RecyclerView, action: Int, time: Long, x: Float) =
        rv.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 50f, 0))

    @Test
    fun scrollsToTheEndReturnsToStartAndLoops() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cards = Cards().apply { setList(List(5) { "card $it" }) }
        val clicks = ArrayList<Int>()
        cards.setOnItemClickListener { _, _, position -> clicks += position }
        val rv = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = cards
            activity.setContentView(this)
        }
        RecyclerScrollHelper.scheduleScrollToEnd(rv)
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)

        // a drag stops it; it restarts 1 s after the list settles (past the first screen: no extra wait)
        touch(rv, MotionEvent.ACTION_DOWN, 0, 300f)
        touch(rv, MotionEvent.ACTION_MOVE, 5000, 250f)
        touch(rv, MotionEvent.ACTION_MOVE, 5000, 10f)
        touch(rv, MotionEvent.ACTION_UP, 5000, 10f)
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, rv.scrollState)
        idle(900)
        assertFalse(rv.scrolling)
        idle(200)
        assertTrue(rv.scrolling)

        var waited = 0
        while ((rv.scrolling || rv.canScrollHorizontally(1)) && waited < 30_000) { idle(100); waited += 100 }
        assertFalse(rv.canScrollHorizontally(1))
        idle(1500)
        assertFalse(rv.canScrollHorizontally(-1))
        idle(1600)
        assertTrue(rv.scrolling)

        RecyclerScrollHelper.stopSmoothScroll(rv)
        assertFalse(rv.scrolling)
        idle(3000)
        assertFalse(rv.scrolling)

        val card = rv.getChildAt(1)
        touch(rv, MotionEvent.ACTION_DOWN, 0, card.left + 10f)
        touch(rv, MotionEvent.ACTION_UP, 50, card.left + 10f)
        assertEquals(listOf(rv.getChildAdapterPosition(card)), clicks)
    }
}
