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
    /** Integral tasks (e.g. reading rewards) are on. */
    private boolean integralEnabled;
    /** Reads are reported to statistics. */
    private boolean readStatisticEnabled;
    /** 1: content may be rewarded. */
    private int rewardSwitch;
    /** Content views are reported to the share statistics. */
    private boolean shareEnabled;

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

    public boolean isIntegralEnabled() {
        return integralEnabled;
    }

    public boolean isReadStatisticEnabled() {
        return readStatisticEnabled;
    }

    public int getRewardSwitch() {
        return rewardSwitch;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }
}
