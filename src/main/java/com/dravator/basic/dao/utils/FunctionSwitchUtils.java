/*
 * Answers whether the integral and read-statistic functions are enabled, reading the site info
 * from SiteInfoCache.ofApp() afresh on each call.
 */
package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/** Function switches of the cached site config; off while no config is cached. */
public class FunctionSwitchUtils {
    /**
     * This is the same lookup as in AppConfigUtils: it returns null when ofApp() gives no cache or
     * the cache holds no result, and callers read that null as false.
     */
    private static RequestSiteInfoResult siteInfo() {
        SiteInfoCache cache = SiteInfoCache.ofApp();
        return cache == null ? null : cache.getCachedSiteInfo();
    }

    public static boolean isIntegralEnabled() {
        RequestSiteInfoResult info = siteInfo();
        return info != null && info.isIntegralEnabled();
    }

    public static boolean isReadStatisticEnabled() {
        RequestSiteInfoResult info = siteInfo();
        return info != null && info.isReadStatisticEnabled();
    }
}
