/*
 * Carries the reply text in content and the commented item in contentId, together with the two
 * comment ids. AddCommentLogic's reply overload passes the whole object to addChildComment.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** A reply: replyId is the comment answered, firstCommentId the top-level comment it sits under. */
public class MAddChildCommentParams {
    private String content;
    private String contentId;
    private String replyId;
    private String firstCommentId;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getReplyId() { return replyId; }
    public void setReplyId(String replyId) { this.replyId = replyId; }
    public String getFirstCommentId() { return firstCommentId; }
    public void setFirstCommentId(String firstCommentId) { this.firstCommentId = firstCommentId; }
}
