package com.dravator.basic.dao.model.others.jsbridge;

import com.dravator.basic.dao.model.response.news.CommentBean;

/** The comment a JS bridge message carries. */
public class JsCommentParam {
    private final CommentBean comment;

    public JsCommentParam(CommentBean comment) {
        this.comment = comment;
    }
}
