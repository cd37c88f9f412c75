package com.dravator.basic.dao.logic.subscribe;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import api.MediaService;

import io.reactivex.Observable;

/** Loads a media content item's detail. Its class name tags this request's errors. */
public class RequestMediaContentDetailLogic {
    public static Observable<MediaBean> request(MediaContentDetailParams params) {
        return RetrofitManager.getInstance().create(MediaService.class).getContentDetail(params.getContentId(), params.getCId());
    }
}
