package com.dravator.basic.dao.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import java.util.Map;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

/**
 * The last site config the server gave, kept in SharedPreferences.
 */
public class SiteInfoCache {
    private static final String PREFS = "site_info_cache";
    private static final String KEY_SITE_JSON = "site_json";
    private static final String KEY_SITE_INFO = "site_info";
    /** Prefix of the saved play positions. */
    public static final String KEY_PROGRESS = "progress_";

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

    /**
     * Saves the play positions in the map (ms, by play key); a key missing from the map has its
     * saved position dropped, so the content starts again from the beginning.
     */
    public void saveProgress(Map<String, Long> progress, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        if (!progress.containsKey(key)) editor.remove(KEY_PROGRESS + key);
        for (Map.Entry<String, Long> e : progress.entrySet()) {
            editor.putLong(KEY_PROGRESS + e.getKey(), e.getValue());
        }
        editor.apply();
    }

    /** null when nothing was saved. */
    public RequestSiteInfoResult getCachedSiteInfo() {
        String json = prefs.getString(KEY_SITE_INFO, null);
        return json == null ? null : new Gson().fromJson(json, RequestSiteInfoResult.class);
    }
}
