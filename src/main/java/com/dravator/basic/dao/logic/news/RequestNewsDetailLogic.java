package com.dravator.basic.dao.logic.news;

import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import io.reactivex.Observable;

/** Loads the detail of a content item for the vertical video screen. Its class name tags this request's errors. */
public class RequestNewsDetailLogic {
    public static Observable<MediaBean> request(MediaContentDetailParams params) {
        return RequestMediaContentDetailLogic.request(params);
    }
}
