/*
 * Two activity helpers. One reads the status bar height from the platform's dimen resource. The
 * other adds a fling-from-the-left-edge close gesture by wrapping the window callback.
 */
package helper

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Window

object ActivityHelper {
    /** The status bar's height in px, from the system dimen. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such resource.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** A fling to the right that starts at the screen's left edge closes the activity. */
    @JvmStatic
    fun setSlideBack(activity: Activity) {
        // 24 dp in px; at density 3 the edge is 72 px.
        val edge = 24 * activity.resources.displayMetrics.density
        val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The fling must start inside the edge, go right and move more than three times as
                // far sideways as vertically; 300 px across with 50 down passes, with 100 down it
                // doesn't.
                if (e1 != null && e1.x <= edge && e2.x - e1.x > 3 * Math.abs(e2.y - e1.y) && velocityX > 0) {
                    activity.finish()
                    return true
                }
                return false
            }
        })
        val callback = activity.window.callback
        // Delegation forwards every other callback call to the old callback; only
        // dispatchTouchEvent is wrapped.
        activity.window.callback = object : Window.Callback by callback {
            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                // The detector sees each event before the activity does, and its result is
                // ignored, so touches still reach the views as usual.
                detector.onTouchEvent(event)
                return callback.dispatchTouchEvent(event)
            }
        }
    }
}
