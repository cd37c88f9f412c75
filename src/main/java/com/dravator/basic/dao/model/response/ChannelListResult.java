package com.dravator.basic.dao.model.response;

import java.util.List;

/** The channels of a column. */
public class ChannelListResult {
    private List<ChannelBean> list;

    public List<ChannelBean> getList() { return list; }
}
