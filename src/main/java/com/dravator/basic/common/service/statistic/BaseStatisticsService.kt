/*
 * Defines the contract an analytics back end fulfils. Callers pass event data, mostly as
 * string-to-string maps, and each hook either reports it or, by default, ignores it. Because the
 * interface extends IProvider, an implementation is obtained through ARouter rather than built
 * directly. The interface holds no state and imposes no call order, so any required order, such as
 * initialising before tracking or starting a session before stopping it, is up to each
 * implementation.
 */
package com.dravator.basic.common.service.statistic

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.utils.StatisticCallback
import com.dravator.basic.common.utils.StatisticResultCallback
import java.util.HashMap

/**
 * Statistics hooks provided through ARouter. Most of them have empty default bodies,
 * so an implementation only overrides what it reports.
 */
interface BaseStatisticsService : IProvider {
    /**
     * Both coordinates are nullable, so an implementation must cope with a missing or partial
     * position.
     */
    fun setGeoPosition(latitude: Double?, longitude: Double?) {}

    /**
     * This is one of eight members with no default body, so every implementation must supply it,
     * even if only as a no-op.
     */
    fun trackAppEvent(context: Context, statisticMap: HashMap<String, String>?)

    fun trackAction(statisticMap: HashMap<String, String>?, action: String) {}

    fun trackPageView(statisticMap: HashMap<String, String>) {}

    /**
     * Every implementation must answer this itself. No default hook here consults it before
     * running, so an implementation that wants disabling to take effect must check it in its own
     * hooks.
     */
    fun isEnabled(): Boolean

    fun trackCustomEvent(category: String?, action: String?, label: String?) {}

    fun trackClick(statisticMap: HashMap<String, String>) {}

    fun prepareTracker() {}

    fun refreshConfig() {}

    fun trackShare(statisticMap: HashMap<String, String>) {}

    fun trackComment(statisticMap: HashMap<String, String>) {}

    fun trackLike(statisticMap: HashMap<String, String>) {}

    fun trackCollect(statisticMap: HashMap<String, String>) {}

    fun trackSearch(statisticMap: HashMap<String, String>) {}

    fun uploadPendingEvents() {}

    fun trackVideoPlay(statisticMap: HashMap<String, String>) {}

    /**
     * The owner is nullable, so the page hooks must work when no lifecycle is available.
     */
    fun trackPageStart(context: Context, owner: LifecycleOwner?, statisticMap: HashMap<String, String>) {}

    fun flushEvents() {}

    fun trackPageEnd(context: Context, owner: LifecycleOwner?, statisticMap: HashMap<String, String>) {}

    fun setDebugEnabled(enabled: Boolean) {}

    fun trackAudioPlay(statisticMap: HashMap<String, String>) {}

    fun startTracking() {}

    fun stopTracking() {}

    fun trackItemClick(itemTxt: String) {}

    fun trackFollow(statisticMap: HashMap<String, String>) {}

    fun trackSubscribe(statisticMap: HashMap<String, String>) {}

    fun trackEventDetail(eventType: String?, eventDetail: String?, eventValue: String?) {}

    fun setCallback(callback: StatisticCallback) {}

    /**
     * The map on this hook, and on several that follow, is nullable, so implementations must
     * accept null as well as an empty map.
     */
    fun trackPush(statisticMap: HashMap<String, String>?) {}

    fun trackSignIn(statisticMap: HashMap<String, String>?) {}

    fun trackLogin(statisticMap: HashMap<String, String>?) {}

    fun trackAppLifecycle(context: Context, statisticMap: HashMap<String, String>?)

    fun pauseTracking() {}

    fun trackContent(id: String, contentType: String) {}

    fun trackRegister(statisticMap: HashMap<String, String>?) {}

    fun trackExpose(statisticMap: HashMap<String, String>?) {}

    fun trackRead(statisticMap: HashMap<String, String>?) {}

    fun resumeTracking() {}

    fun trackBrowse(statisticMap: HashMap<String, String>?) {}

    fun trackExit(statisticMap: HashMap<String, String>?) {}

    fun setDataCallback(callback: StatisticResultCallback) {}

    fun setChannelAddress(appChannel: String, address: String) {}

    fun initTracker() {}

    fun releaseResources() {}

    fun trackError(statisticMap: HashMap<String, String>?) {}

    fun trackDownload(statisticMap: HashMap<String, String>?) {}

    fun clearUserData() {}

    fun startSession() {}

    fun initSdk(context: Context) {}

    fun setUserGender(key: String?, sex: String) {}

    fun trackSearchKeyword(keyword: String) {}

    fun setUserId(userId: String?) {}

    fun onLowMemory() {}

    fun onTrimMemory(level: Int) {}

    fun trackUpload(statisticMap: HashMap<String, String>?) {}

    fun setGlobalProperty(key: String?, value: String?) {}

    fun pauseSession() {}

    fun resumeSession() {}

    fun updateState(enabled: Boolean, tag: String?) {}

    /**
     * This hook, trackAdClick, trackOrder and trackPayment are all abstract and take a non-null
     * map, so ad and purchase events always need an implementation.
     */
    fun trackAdShow(statisticMap: HashMap<String, String>)

    fun trackEvent(code: String, statisticMap: HashMap<String, String>?) {}

    fun trackAdClick(statisticMap: HashMap<String, String>)

    fun trackOrder(statisticMap: HashMap<String, String>)

    fun setUploadCallback(callback: StatisticResultCallback) {}

    fun stopSession() {}

    fun trackPayment(statisticMap: HashMap<String, String>)

    /**
     * Takes two raw timestamps. The interface fixes no unit and does not require endTime to be at
     * least startTime.
     */
    fun trackDuration(startTime: Long, endTime: Long) {}

    fun resetSession() {}

    fun trackStayTime(duration: Long, statisticMap: HashMap<String, String>?) {}

    fun clearCache() {}

    /**
     * Unlike trackPageStart and trackPageEnd, which default to doing nothing, this hook is
     * abstract, so every implementation must handle page stay time even when owner is null.
     */
    fun trackPageStay(context: Context, owner: LifecycleOwner?, statisticMap: HashMap<String, String>)
}
