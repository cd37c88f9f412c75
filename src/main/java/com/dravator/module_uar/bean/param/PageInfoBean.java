package com.dravator.module_uar.bean.param;

/** The page a statistics event happened on. */
public class PageInfoBean {
    private String contentId;
    private int contentType;
    private String title;
    private String url;
    private String publishTime;
    private String mediaId;
    private String pageType;

    public String getContentId() { return contentId; }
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

    @Override
    public String toString() {
        return "{contentId=" + contentId + ", contentType=" + contentType + ", title=" + title + ", url=" + url
                + ", publishTime=" + publishTime + ", mediaId=" + mediaId + ", pageType=" + pageType + "}";
    }
}
