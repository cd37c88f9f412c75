package com.dravator.basic.dao.model.params.news;

/**
 * A comment on a news page. firstCommentId names the top-level comment a reply sits under;
 * replyId and replyName the comment and user answered. All three stay null for a new comment.
 */
public class AddCommentParams {
    private String txt;
    private String contentId;
    private String firstCommentId;
    private String replyId;
    private String replyName;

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
