/*
 * Copies the given id and the text, content, first-comment and reply fields of an AddCommentParams
 * into a new CommentBean.
 */
package com.dravator.basic.dao.utils;

import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.response.news.CommentBean;

/** Builds the comment a page shows from what was sent. */
public class CommentConverter {
    public static CommentBean toCommentBean(String id, AddCommentParams params) {
        CommentBean bean = new CommentBean();
        bean.setId(id);
        // A null params still yields a bean that holds only the id; every other field keeps
        // CommentBean's default.
        if (params != null) {
            bean.setTxt(params.getTxt());
            bean.setContentId(params.getContentId());
            bean.setFirstCommentId(params.getFirstCommentId());
            bean.setReplyId(params.getReplyId());
            bean.setReplyName(params.getReplyName());
        }
        return bean;
    }
}
