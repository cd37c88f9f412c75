/*
 * Reads display switches and detail-page styles from the site info that SiteInfoCache.ofApp()
 * holds. Every public method calls siteInfo() again, so each answer reflects what the cache holds
 * at that moment; nothing is stored in this class.
 */
package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/**
 * Switches read from the cached site config. With no config cached yet, every switch is off and
 * every style is 0.
 */
public class AppConfigUtils {

    /**
     * Turns both absent cases, no cache from ofApp() and no cached result, into a single null, so
     * each public method needs just one check.
     */
    private static RequestSiteInfoResult siteInfo() {
        SiteInfoCache cache = SiteInfoCache.ofApp();
        return cache == null ? null : cache.getCachedSiteInfo();
    }

    public static boolean isFeatureSwitchOn() {
        RequestSiteInfoResult info = siteInfo();
        return info != null && info.isFeatureSwitch();
    }

    public static boolean isFeatureModeOn() {
        RequestSiteInfoResult info = siteInfo();
        return info != null && info.isFeatureMode();
    }

    public static int getVideoDetailStyle() {
        RequestSiteInfoResult info = siteInfo();
        return info == null ? 0 : info.getVideoDetailStyle();
    }

    public static int getAudioDetailStyle() {
        RequestSiteInfoResult info = siteInfo();
        return info == null ? 0 : info.getAudioDetailStyle();
    }
}
