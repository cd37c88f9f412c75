package com.dravator.basic.dao.model.others.jsbridge;

/** A message to the page's JS bridge: the event name and its data. */
public class JsComment {
    private final String type;
    private final JsCommentParam param;

    public JsComment(String type, JsCommentParam param) {
        this.type = type;
        this.param = param;
    }
}
