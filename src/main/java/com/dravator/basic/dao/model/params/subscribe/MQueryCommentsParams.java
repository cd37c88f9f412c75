/*
 * Holds the item id and paging values of a comment query; pageNum and pageSize stay 0 when their
 * setters are never called.
 */
package com.dravator.basic.dao.model.params.subscribe;

/** One page of a content item's top-level comments. */
public class MQueryCommentsParams {
    private String id;
    private int pageNum;
    private int pageSize;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
