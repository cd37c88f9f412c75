package com.dravator.basic.dao.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/**
 * The last site config the server gave, kept in SharedPreferences.
 */
public class SiteInfoCache {
    private static final String PREFS = "site_info_cache";
    private static final String KEY_SITE_JSON = "site_json";
    private static final String KEY_SITE_INFO = "site_info";

    private static Context appContext;
    private final SharedPreferences prefs;

    public SiteInfoCache(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cache of the app context last seen, or null before any SiteInfoCache was made. */
    public static SiteInfoCache ofApp() {
        return appContext == null ? null : new SiteInfoCache(appContext);
    }

    public void saveSiteJson(String json) {
        prefs.edit().putString(KEY_SITE_JSON, json).apply();
    }

    public void saveSiteInfo(RequestSiteInfoResult info) {
        prefs.edit().putString(KEY_SITE_INFO, new Gson().toJson(info)).apply();
    }

    /** null when nothing was saved. */
    public RequestSiteInfoResult getCachedSiteInfo() {
        String json = prefs.getString(KEY_SITE_INFO, null);
        return json == null ? null : new Gson().fromJson(json, RequestSiteInfoResult.class);
    }
}
