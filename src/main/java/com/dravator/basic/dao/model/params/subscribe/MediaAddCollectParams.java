/*
 * AddCollectLogic and CancelCollectLogic both take this type and pass it unchanged to
 * MediaService's addCollect or cancelCollect, carrying the user, content and media ids together.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** Collects or uncollects a media content item for a user. */
public class MediaAddCollectParams {
    private String userId;
    private String contentId;
    private String mediaId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
}
