package app.recycler

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import helper.ActivityHelper

object StatusBarHelper {
    /** Draws the activity's content under a transparent status bar. */
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Adds the status bar's height to the view's top padding, so it sits below the bar. */
    @JvmStatic
    fun applyStatusBarPadding(context: Context, view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + ActivityHelper.getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }
}
