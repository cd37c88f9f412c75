package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** A page of news comments. */
public class CommentListResult {
    private List<CommentBean> list;
}
