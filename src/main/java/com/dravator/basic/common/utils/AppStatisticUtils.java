/*
 * Gives one shared instance whose event methods each write a single info line under the tag
 * AppStatistic: the event name, a space, then the event's parameters. Paired events such as enter
 * and exit, or collect and cancel-collect, are separate calls; nothing is counted or kept between
 * them.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Terminal statistics of content screens; the analytics service is not rebuilt, so each event is logged. */
public class AppStatisticUtils {
    private static final String TAG = "AppStatistic";
    private static final AppStatisticUtils INSTANCE = new AppStatisticUtils();

    public static AppStatisticUtils getInstance() {
        return INSTANCE;
    }

    /**
     * params is joined by string concatenation, so a null map or id prints as "null" and a map
     * prints through its toString.
     */
    private void log(String event, Object params) {
        Log.i(TAG, event + " " + params);
    }

    public void onDetailEnter(String id) { log("onDetailEnter", id); }
    public void onDetailExit(String id) { log("onDetailExit", id); }
    public void onDetailResume(Map<String, String> map) { log("onDetailResume", map); }
    /**
     * The line holds enterTime, then the map, e.g. enterTime 1200 with {id=5} logs "onDetailPause
     * 1200 {id=5}"; no duration is computed here.
     */
    public void onDetailPause(long enterTime, Map<String, String> map) { log("onDetailPause", enterTime + " " + map); }
    /**
     * The line shows the map alone, e.g. {id=5} logs "onRead {id=5}".
     */
    public void onRead(Context context, Object owner, Map<String, String> map) { log("onRead", map); }
    public void onVideoPlay(Map<String, String> map) { log("onVideoPlay", map); }
    public void onComment(Context context, Map<String, String> map) { log("onComment", map); }
    public void onCollect(Map<String, String> map) { log("onCollect", map); }
    public void onCancelCollect(Map<String, String> map) { log("onCancelCollect", map); }
    public void onPraise(Map<String, String> map) { log("onPraise", map); }
    public void onCancelPraise(Map<String, String> map) { log("onCancelPraise", map); }
    /**
     * Events keyed by a content id log just that id.
     */
    public void onContentStart(String id) { log("onContentStart", id); }
    public void onContentEnd(String id) { log("onContentEnd", id); }
    public void onPageCreate(Context context, Object owner, Map<String, String> map) { log("onPageCreate", map); }
    public void onPageEnter(Context context, Object owner, Map<String, String> map) { log("onPageEnter", map); }
    public void onPageResume(Map<String, String> map) { log("onPageResume", map); }
    /**
     * Same layout as onDetailPause: the time comes before the map.
     */
    public void onPagePause(long enterTime, Map<String, String> map) { log("onPagePause", enterTime + " " + map); }
    public void recordPlayStart(Map<String, String> map) { log("recordPlayStart", map); }
    public void recordContentView(String id) { log("recordContentView", id); }
    public void clearContentView(String id) { log("clearContentView", id); }
    public void recordView(Map<String, String> map) { log("recordView", map); }
    /**
     * Writes the enterTime it is given, not an elapsed time.
     */
    public void recordStayDuration(long enterTime, Map<String, String> map) { log("recordStayDuration", enterTime + " " + map); }
    /**
     * As with onPageEnter, only the map is written.
     */
    public void recordShare(Context context, Object owner, Map<String, String> map) { log("recordShare", map); }
    public void recordCollect(Map<String, String> map) { log("recordCollect", map); }
    public void recordCancelCollect(Map<String, String> map) { log("recordCancelCollect", map); }
    public void recordPraise(Map<String, String> map) { log("recordPraise", map); }
    public void recordCancelPraise(Map<String, String> map) { log("recordCancelPraise", map); }
}
