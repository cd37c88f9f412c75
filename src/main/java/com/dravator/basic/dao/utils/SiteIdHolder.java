/*
 * Keeps a process-wide site id that starts at "0", and posts a SiteIdChangedEvent on the default
 * EventBus whenever the id is reset.
 */
package com.dravator.basic.dao.utils;

import org.greenrobot.eventbus.EventBus;

public class SiteIdHolder {
    public static String siteId = "0";


    public static void resetSiteId() {
        siteId = "0";
        EventBus.getDefault().post(new SiteIdChangedEvent(siteId));
    }


    /**
     * Returns the stored id only when flag 74 or flag 02 holds. With this build's id neither does,
     * so callers always get "0", whatever siteId holds.
     */
    public static String getSiteId() {
        if (AppVariantUtils.isBuildFlag74()) {
            return siteId;

        }
        if (AppVariantUtils.isBuildFlag02()) {
            return siteId;
        }

        return "0";
    }

    public static class SiteIdChangedEvent {

        public String siteId;

        public SiteIdChangedEvent(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteId() {
            return siteId;
        }

    }


}
