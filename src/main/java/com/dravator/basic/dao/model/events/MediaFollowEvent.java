package com.dravator.basic.dao.model.events;

/** Posted when a media account has been followed (isSubscribe 1) or unfollowed (0). */
public class MediaFollowEvent {
    private final String mediaId;
    private final int isSubscribe;

    public MediaFollowEvent(String mediaId, int isSubscribe) {
        this.mediaId = mediaId;
        this.isSubscribe = isSubscribe;
    }

    public String getMediaId() { return mediaId; }
    public int getIsSubscribe() { return isSubscribe; }
}
