package com.dravator.basic.dao.model.response.news;

/** The play count of one news item; beanId is its "id_type" key. */
public class NewsPropertiesBean {
    private String beanId;
    private int playCount;

    public String getBeanId() { return beanId; }
    public int getPlayCount() { return playCount; }
}
