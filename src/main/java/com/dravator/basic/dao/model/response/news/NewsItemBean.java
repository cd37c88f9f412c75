package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

public class NewsItemBean {
    private String title;
    // set on subscribe cards: the account the card offers to follow
    private SubscribeBean subscribeBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public void setSubscribeBean(SubscribeBean subscribeBean) {
        this.subscribeBean = subscribeBean;
    }
}
