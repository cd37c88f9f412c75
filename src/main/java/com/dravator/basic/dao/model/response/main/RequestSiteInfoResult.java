package com.dravator.basic.dao.model.response.main;

/**
 * The site config (site.sitejson).
 */
public class RequestSiteInfoResult {
    private boolean featureSwitch;
    private boolean featureMode;
    /** 1: the video detail page with comments. */
    private int videoDetailStyle;
    /** 1: the radio detail page. */
    private int audioDetailStyle;

    public boolean isFeatureSwitch() {
        return featureSwitch;
    }

    public boolean isFeatureMode() {
        return featureMode;
    }

    public int getVideoDetailStyle() {
        return videoDetailStyle;
    }

    public int getAudioDetailStyle() {
        return audioDetailStyle;
    }
}
