package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

import api.MediaService;

import io.reactivex.Observable;

/** Praises a media content item. Its class name tags this request's errors. */
public class NewsAddPraiseLogic {
    public static Observable<NewsPraiseBean> request(AddPraiseParams params) {
        return RetrofitManager.getInstance().create(MediaService.class).addPraise(params);
    }
}
