/*
 * The paging fields are boxed, so a page number or size that is never set stays null and is left
 * out of getMapNotNull's map; the setters box the ints they receive.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/** Asks for one page of a channel's news. */
public class NewsContentListParams extends BaseParam {
    private String channelId;
    private Integer pageNum;
    private Integer pageSize;

    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
