/*
 * Mutable holder of one news comment: each field has a plain getter and setter, and none is
 * checked or derived.
 */
package com.dravator.basic.dao.model.response.news;

/** A comment on a news page; a reply carries the top-level comment and the comment it answers. */
public class CommentBean {
    private String id;
    private String txt;
    /**
     * Id of the news content the comment belongs to.
     */
    private String contentId;
    /**
     * Set only on a reply; with replyId and replyName it places the reply in its thread.
     */
    private String firstCommentId;
    private String replyId;
    private String replyName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getFirstCommentId() { return firstCommentId; }
    public void setFirstCommentId(String firstCommentId) { this.firstCommentId = firstCommentId; }
    public String getReplyId() { return replyId; }
    public void setReplyId(String replyId) { this.replyId = replyId; }
    public String getReplyName() { return replyName; }
    public void setReplyName(String replyName) { this.replyName = replyName; }
}
