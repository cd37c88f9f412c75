package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;

import api.MediaService;

import io.reactivex.Observable;

/** Removes a media content item's collect. Its class name tags this request's errors. */
public class CancelCollectLogic {
    public static Observable<NewsCollectBean> request(MediaAddCollectParams params) {
        return RetrofitManager.getInstance().create(MediaService.class).cancelCollect(params);
    }
}
