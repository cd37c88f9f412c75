package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** The properties of the news items asked for. */
public class NewsPropertiesResult {
    private List<NewsPropertiesBean> list;

    public List<NewsPropertiesBean> getList() { return list; }
}
