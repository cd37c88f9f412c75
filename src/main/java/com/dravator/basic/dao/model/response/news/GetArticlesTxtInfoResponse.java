package com.dravator.basic.dao.model.response.news;

/** The text version of an article. */
public class GetArticlesTxtInfoResponse {
    private String content;
}
