package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/** Asks for a channel's name and logo. */
public class ChannelInfoParams extends BaseParam {
    private String id;

    public void setId(String id) { this.id = id; }
}
