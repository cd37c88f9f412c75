package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

import api.MediaService;

import io.reactivex.Observable;

/** Removes a media content item's praise. Its class name tags this request's errors. */
public class NewsCancelPraiseLogic {
    public static Observable<NewsPraiseBean> request(AddPraiseParams params) {
        return RetrofitManager.getInstance().create(MediaService.class).cancelPraise(params);
    }
}
