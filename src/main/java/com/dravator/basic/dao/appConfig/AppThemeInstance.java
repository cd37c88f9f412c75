package com.dravator.basic.dao.appConfig;

import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/** The app's look and site-wide switches from the cached site config. */
public class AppThemeInstance {
    private static final AppThemeInstance INSTANCE = new AppThemeInstance();

    public static AppThemeInstance getInstance() {
        return INSTANCE;
    }

    /** 0 (off) while no config is cached. */
    public int getRewardSwitch() {
        SiteInfoCache cache = SiteInfoCache.ofApp();
        RequestSiteInfoResult info = cache == null ? null : cache.getCachedSiteInfo();
        return info == null ? 0 : info.getRewardSwitch();
    }
}
