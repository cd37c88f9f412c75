package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** A list of news items. */
public class NewsContentResult {
    private List<NewsItemBean> list;

    public List<NewsItemBean> getList() { return list; }
}
