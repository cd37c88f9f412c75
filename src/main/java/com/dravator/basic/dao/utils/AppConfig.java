package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/** Switches of the cached site config; off while no config is cached. */
public class AppConfig {
    public static boolean isShareEnabled() {
        SiteInfoCache cache = SiteInfoCache.ofApp();
        RequestSiteInfoResult info = cache == null ? null : cache.getCachedSiteInfo();
        return info != null && info.isShareEnabled();
    }
}
