package com.dravator.basic.dao.model.params.subscribe;

/** Praises or unpraises a media content item for a user. */
public class AddPraiseParams {
    private String contentId;
    private String userId;

    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
