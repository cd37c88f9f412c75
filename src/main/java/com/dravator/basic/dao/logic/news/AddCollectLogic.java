package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;

import api.MediaService;

import io.reactivex.Observable;

/** Collects a media content item. Its class name tags this request's errors. */
public class AddCollectLogic {
    public static Observable<NewsCollectBean> request(MediaAddCollectParams params) {
        return RetrofitManager.getInstance().create(MediaService.class).addCollect(params);
    }
}
