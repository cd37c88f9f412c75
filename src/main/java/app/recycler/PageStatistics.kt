/*
 * Writes each statistics event as an info log line under one tag, with the page info and the
 * event's values. Exit events log the time on the page as the current wall-clock time minus
 * enterTime, so enterTime must come from System.currentTimeMillis.
 */
package app.recycler

import android.util.Log
import com.dravator.module_uar.bean.param.PageInfoBean

/** Page statistics; the analytics service is not rebuilt, so each event is logged. */
object PageStatistics {
    private const val TAG = "PageStatistics"

    @JvmStatic
    fun trackPageView(page: PageInfoBean) = Log.i(TAG, "trackPageView $page")

    /**
     * With enterTime 10000 and a current time of 25000, 15000 ms is logged after the percent.
     */
    @JvmStatic
    fun trackPageExit(page: PageInfoBean, percent: Double, enterTime: Long) =
        Log.i(TAG, "trackPageExit $page $percent ${System.currentTimeMillis() - enterTime}")

    @JvmStatic
    fun trackComment(page: PageInfoBean) = Log.i(TAG, "trackComment $page")

    @JvmStatic
    fun trackCollect(page: PageInfoBean) = Log.i(TAG, "trackCollect $page")

    @JvmStatic
    fun trackPraise(praise: Boolean, page: PageInfoBean) = Log.i(TAG, "trackPraise $praise $page")

    /**
     * Follow events carry no page info, only the cancel flag, the source and the mediaId.
     */
    @JvmStatic
    fun trackFollow(cancel: Boolean, source: Int, mediaId: String?) = Log.i(TAG, "trackFollow $cancel $source $mediaId")

    @JvmStatic
    fun onComment(page: PageInfoBean) = Log.i(TAG, "onComment $page")

    @JvmStatic
    fun onPageExit(page: PageInfoBean, percent: Double, enterTime: Long) =
        Log.i(TAG, "onPageExit $page $percent ${System.currentTimeMillis() - enterTime}")
    @JvmStatic
    fun recordContentDetail(page: PageInfoBean) = Log.i(TAG, "recordContentDetail $page")

    @JvmStatic
    fun recordExit(page: PageInfoBean, percent: Double, enterTime: Long) =
        Log.i(TAG, "recordExit $page $percent ${System.currentTimeMillis() - enterTime}")

    @JvmStatic
    fun recordCollect(page: PageInfoBean) = Log.i(TAG, "recordCollect $page")

    @JvmStatic
    fun recordPraise(praise: Boolean, page: PageInfoBean) = Log.i(TAG, "recordPraise $praise $page")
}
