package com.dravator.basic.dao.model.response.subscribe;

import java.util.List;

/** One page of comments; pages is the number of pages there are. */
public class MNewsCommentListResponse {
    private List<MNewsCommentResponse> list;
    private int pages;

    public List<MNewsCommentResponse> getList() { return list; }
    public int getPages() { return pages; }
}
