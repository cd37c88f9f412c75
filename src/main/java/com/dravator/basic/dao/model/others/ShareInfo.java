package com.dravator.basic.dao.model.others;

import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/** What a share carries: title, text, link and image. */
public class ShareInfo {
    private String title;
    private String summary;
    private String url;
    private String imageUrl;
    /** The content is in the user's collection (1) or not (0). */
    private int isCollect;
    /** Which actions the share panel lists. */
    private int mListPattern;

    public static ShareInfo getShareInfo(MediaBean bean) {
        ShareInfo info = new ShareInfo();
        info.title = bean.getTitle();
        info.summary = bean.getDescription();
        info.url = bean.getUrl();
        info.imageUrl = bean.getCoverImg_s();
        info.isCollect = bean.getIsCollect();
        return info;
    }

    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getUrl() { return url; }
    public String getImageUrl() { return imageUrl; }
    public int getIsCollect() { return isCollect; }
    public void setmListPattern(int mListPattern) { this.mListPattern = mListPattern; }
}
