package com.dravator.basic.dao.model.params.subscribe;

/** Asks for a media content item's detail; cId is the column it was opened from. */
public class MediaContentDetailParams {
    private String contentId;
    private String cId;

    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getCId() { return cId; }
    public void setCId(String cId) { this.cId = cId; }
}
