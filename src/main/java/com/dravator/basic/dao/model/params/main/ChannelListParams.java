package com.dravator.basic.dao.model.params.main;

/** Asks for the channels of the column code; useCache allows the last list loaded for it. */
public class ChannelListParams {
    public String code;
    public boolean useCache;
}
