package com.dravator.basic.dao.model.response.news;

/** The detail of a news item, as the news detail request answers it. */
public class NewsDetailResult {
}
