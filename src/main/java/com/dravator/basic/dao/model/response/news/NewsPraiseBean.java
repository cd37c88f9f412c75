package com.dravator.basic.dao.model.response.news;

/** The praise count and state of a content item after a praise or unpraise. */
public class NewsPraiseBean {
    private String contentId;
    private int praiseCount;
    private int isPraise;
}
