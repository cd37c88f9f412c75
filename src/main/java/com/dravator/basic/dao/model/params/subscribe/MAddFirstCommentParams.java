/*
 * Carries the text and content id that AddCommentLogic's top-level overload passes to
 * addFirstComment; it has no reply ids.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** A top-level comment on a content item. */
public class MAddFirstCommentParams {
    private String content;
    private String contentId;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
}
