package com.dravator.basic.dao.model.response.main;

/** A channel's name and logo url. */
public class ChannelInfoResponse {
    private String name;
    private String thumb;

    public String getName() { return name; }
    public String getThumb() { return thumb; }
}
