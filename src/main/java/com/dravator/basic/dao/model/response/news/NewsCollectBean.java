package com.dravator.basic.dao.model.response.news;

/** The collect state of a content item after a collect or uncollect. */
public class NewsCollectBean {
    private String contentId;
    private int isCollect;
}
