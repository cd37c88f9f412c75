package com.dravator.basic.dao.model.events;

/**
 * Posted when a screen changed the counts of a content item; a negative comment or praise count
 * means that count did not change.
 */
public class PaiPraiseStateEvent {
    private final int commentCount;
    private final int praiseCount;
    private final int isPraise;
    private final int shareCount;

    public PaiPraiseStateEvent(int commentCount, int praiseCount, int isPraise, int shareCount) {
        this.commentCount = commentCount;
        this.praiseCount = praiseCount;
        this.isPraise = isPraise;
        this.shareCount = shareCount;
    }

    public int getCommentCount() { return commentCount; }
    public int getPraiseCount() { return praiseCount; }
    public int getIsPraise() { return isPraise; }
    public int getShareCount() { return shareCount; }
}
