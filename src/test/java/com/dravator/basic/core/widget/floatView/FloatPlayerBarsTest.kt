/*
 * Tests the two floating player bars against players placed in BroadcastFloatPlayerManager and
 * RadioFloatPlayerManager before each bar is built. The broadcast bar shows the current title, the
 * play status and whether previous and next can move. It drives the player through its buttons and
 * follows changes the player makes itself. The radio bar's headset tab retracts after a countdown
 * that each touch restarts, and its headset icon spins while playing. Closing either bar stops
 * playback, runs the close listener and clears the manager's player, and looper time through idle
 * drives the countdown.
 */
package com.dravator.basic.core.widget.floatView

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dravator.basic.common.utils.ScreenUtils
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.media.BroadcastDetailPlayer
import com.dravator.basic.core.widget.media.XYRadioPlayer
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean
import floatplayer.BroadcastFloatPlayerManager
import floatplayer.RadioFloatPlayerManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FloatPlayerBarsTest {

    /**
     * An AppCompatActivity that hosts the bars and players.
     */
    class Host : AppCompatActivity()

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    /**
     * One RTFLiveBean per title, with stream and image URLs built from that title.
     */
    private fun list(vararg titles: String) = titles.map { RTFLiveBean(it, "http://127.0.0.1/$it.m3u8", "http://127.0.0.1/$it.jpg") }
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * A single ACTION_DOWN at (5, 5), which the radio bar takes as activity and uses to restart
     * its countdown.
     */
    private fun touch(v: View) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    /**
     * Counts as spinning only while the icon holds rotateAnimation and that animation's start time
     * is not Long.MIN_VALUE.
     */
    private fun XYRadioPlayerFloatView.spinning() =
        headsetIcon.animation === rotateAnimation && rotateAnimation.startTime != Long.MIN_VALUE

    @Test
    fun broadcastBarControlsThePlayerAndFollowsIt() {
        BroadcastFloatPlayerManager.player = BroadcastDetailPlayer(host).apply { setPlayList(list("A", "B", "C"), 0) }
        val bar = BroadcastDetailPlayerFloatView(host)
        host.setContentView(bar)
        assertEquals("A", bar.titleView.text)
        // Status 0 shows paused and status 1 playing; at the first of three items, only next is
        // enabled.
        assertEquals(0, bar.playButton.status)
        assertFalse(bar.prevButton.isEnabled)
        assertTrue(bar.nextButton.isEnabled)

        bar.playButton.performClick()
        assertTrue(bar.player.isInPlayingState)
        assertEquals(1, bar.playButton.status)
        // Two steps reach C, the last item, which turns next off and previous on.
        bar.nextButton.performClick()
        bar.nextButton.performClick()
        assertEquals("C", bar.titleView.text)
        assertTrue(bar.prevButton.isEnabled)
        assertFalse(bar.nextButton.isEnabled)
        bar.prevButton.performClick()
        assertEquals("B", bar.titleView.text)

        // A pause made through the player's own button still reaches the bar.
        bar.player.startButton.performClick() // paused by the player itself
        assertEquals(0, bar.playButton.status)

        var heldOnClose: BroadcastDetailPlayer? = null
        // The listener reads the manager during close and finds the player still there, so it runs
        // before the manager is cleared.
        bar.setPlayerClickListener { heldOnClose = BroadcastFloatPlayerManager.player }
        bar.closeButton.performClick()
        assertSame(bar.player, heldOnClose)
        assertNull(BroadcastFloatPlayerManager.player)
        assertFalse(bar.player.isInPlayingState)
    }

    @Test
    fun radioBarHeadsetTabRetractsSpinsAndSlidesOut() {
        RadioFloatPlayerManager.player = XYRadioPlayer(host).apply { setPlayList(list("R1", "R2"), 0) }
        val bar = XYRadioPlayerFloatView(host)
        host.setContentView(bar)
        val tab = bar.findViewById<View>(R.id.audio_bottom)
        // After a touch, the tab is still out 3 s later and has retracted by 4 s; the tab's tag
        // holds its state.
        idle(3000)
        touch(bar)
        idle(3000)
        assertNull(tab.tag)
        idle(1000)
        assertEquals("retract", tab.tag)
        assertEquals(View.VISIBLE, bar.headsetIcon.visibility)
        assertFalse(bar.spinning())

        bar.playButton.performClick()
        assertTrue(bar.spinning())
        // Tapping the icon brings the tab back and hides the icon.
        bar.headsetIcon.performClick()
        assertEquals("displaying", tab.tag)
        assertEquals(View.GONE, bar.headsetIcon.visibility)

        touch(bar)
        idle(5000)
        assertEquals("retract", tab.tag)
        // Once retracted, the tab is moved left by the screen width less 100 dp, and the icon
        // keeps spinning while playback continues.
        assertEquals(-(ScreenUtils.getScreenWidth(host) - ScreenUtils.dp2px(host, 100f)).toFloat(), tab.translationX, 0.5f)
        assertTrue(bar.spinning())

        var closed = false
        bar.setPlayerClickListener { closed = true }
        // Closing right after a touch removes the pending hide, stops the spin and clears the
        // manager.
        touch(bar)
        bar.closeButton.performClick()
        assertTrue(closed)
        assertFalse(bar.hideHandler.hasCallbacks(bar.hideRunnable))
        assertFalse(bar.spinning())
        assertNull(RadioFloatPlayerManager.player)
    }

    @Test
    fun barOverAPlayingSingleItemShowsPlayingAndCannotMove() {
        // A single item that is already playing shows the playing status, and next, being
        // disabled, changes nothing.
        BroadcastFloatPlayerManager.player = BroadcastDetailPlayer(host).apply { setPlayList(list("Only"), 0); startPlayLogic() }
        val bar = BroadcastDetailPlayerFloatView(host)
        assertEquals(1, bar.playButton.status)
        assertFalse(bar.prevButton.isEnabled || bar.nextButton.isEnabled)
        bar.nextButton.performClick()
        assertEquals("Only", bar.titleView.text)
        assertTrue(bar.player.isInPlayingState)
        BroadcastFloatPlayerManager.release()
    }

    @Test
    fun radioBarClosedBeforeTheCountdownNeverRetracts() {
        RadioFloatPlayerManager.player = XYRadioPlayer(host).apply { setPlayList(list("R1"), 0) }
        val bar = XYRadioPlayerFloatView(host)
        // Closing before the countdown ends leaves the tab untouched and the icon hidden 5 s
        // later.
        bar.close()
        idle(5000)
        assertNull(bar.headsetContainer.tag)
        assertEquals(View.GONE, bar.headsetIcon.visibility)
    }
}
