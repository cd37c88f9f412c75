/*
 * Holds the content and page fields of a statistics event. It is filled through setters and read
 * by getters, and StatisticsParams reads some of them into its maps. Every field is a String
 * except contentType, an int. toString prints all thirteen fields in the order they are declared.
 */
package com.dravator.module_uar.bean.param;

/** The page a statistics event happened on. */
public class PageInfoBean {
    private String contentId;
    /**
     * Being an int, an unset type reads 0 and is never null, unlike the String fields.
     */
    private int contentType;
    /**
     * title and url hold the content's own values; StatisticsParams sends pageTitle and pageUrl
     * instead.
     */
    private String title;
    private String url;
    private String publishTime;
    private String mediaId;
    private String pageType;
    private String pageTitle;
    private String pageUrl;
    private String source;
    private String channelId;
    private String channelName;
    private String category;

    public String getContentId() { return contentId; }
    /**
     * setContentId and setId write the same field, so the later call wins.
     */
    public void setContentId(String contentId) { this.contentId = contentId; }
    /** The content id, as the vertical video screen names it. */
    public void setId(String id) { this.contentId = id; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getPageType() { return pageType; }
    public void setPageType(String pageType) { this.pageType = pageType; }
    public String getPageTitle() { return pageTitle; }
    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }
    public String getPageUrl() { return pageUrl; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }

    /**
     * Nulls print as "null"; with only contentId "7" set, the output starts "{contentId=7,
     * contentType=0, title=null".
     */
    @Override
    public String toString() {
        return "{contentId=" + contentId + ", contentType=" + contentType + ", title=" + title + ", url=" + url
                + ", publishTime=" + publishTime + ", mediaId=" + mediaId + ", pageType=" + pageType + ", pageTitle=" + pageTitle
                + ", pageUrl=" + pageUrl + ", source=" + source + ", channelId=" + channelId + ", channelName=" + channelName
                + ", category=" + category + "}";
    }
}
