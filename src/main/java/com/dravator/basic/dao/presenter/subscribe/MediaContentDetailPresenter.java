/*
 * Sends the media content detail screen's requests and hands each result to its view callback on
 * the main thread. The constructor registers the presenter with the view, so no separate start
 * call is needed. Detail, collect and praise calls go through logic classes whose class is passed
 * to run as the error tag; follow and unfollow call MediaService directly with a null tag and, on
 * success, update the local follow table, notify the view and post a MediaFollowEvent with 1 for
 * follow and 0 for unfollow. Subscriptions are bound to the context through RxLifecycleUtils.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.common.http.ApiError;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.subscribe.MediaContentDetailWrapper;

import org.greenrobot.eventbus.EventBus;

import api.MediaService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the media content detail screen, bound to the screen's lifecycle. A failed request
 * reaches handleError tagged with its logic class; follow changes are kept in the local database
 * and posted as a MediaFollowEvent.
 */
public class MediaContentDetailPresenter implements MediaContentDetailWrapper.Presenter {
    private final Context context;
    private final MediaContentDetailWrapper.View view;

    public MediaContentDetailPresenter(Context context, MediaContentDetailWrapper.View view) {
        this.context = context;
        this.view = view;
        // Hands the presenter to the view as soon as it is built, before any request can be made.
        view.setPresenter(this);
    }

    @Override
    public void requestContentDetail(MediaContentDetailParams params) {
        // On failure the view gets the logic class's full name, so it can tell this error from a
        // collect or praise error.
        run(RequestMediaContentDetailLogic.request(params), view::handleContentDetail, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void mediaAddCollect(MediaAddCollectParams params) {
        run(AddCollectLogic.request(params), view::handleAddCollect, AddCollectLogic.class);
    }

    @Override
    public void mediaDelCollect(MediaAddCollectParams params) {
        // Takes the same MediaAddCollectParams type as mediaAddCollect; only the logic class and
        // the view handler differ.
        run(CancelCollectLogic.request(params), view::handleDelCollect, CancelCollectLogic.class);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        run(NewsAddPraiseLogic.request(params), view::handleAddPraise, NewsAddPraiseLogic.class);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        run(NewsCancelPraiseLogic.request(params), view::handleDelPraise, NewsCancelPraiseLogic.class);
    }

    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        // A new MediaService is obtained from RetrofitManager on each follow call.
        run(RetrofitManager.getInstance().create(MediaService.class).follow(params), r -> {
            // Runs on the main thread because of observeOn in run; the row is written before the
            // view handler runs and before the event is posted.
            AppDataBase.getInstance(context).followMediaDao().insert(params.mediaId);
            view.handleFollowMedia(r);
            // 1 marks a follow; requestDelMedia posts 0 for the same mediaId.
            EventBus.getDefault().post(new MediaFollowEvent(params.mediaId, 1));
        }, null);
    }

    @Override
    public void requestDelMedia(FollowMediaParams params) {
        run(RetrofitManager.getInstance().create(MediaService.class).unfollow(params), r -> {
            // Removes the row the follow path inserts, keyed by the same mediaId.
            AppDataBase.getInstance(context).followMediaDao().deleteByMediaId(params.mediaId);
            view.handleDelMedia(r);
            EventBus.getDefault().post(new MediaFollowEvent(params.mediaId, 0));
        }, null);
    }

    /** logic null: the error has no tag and goes to handleErrorMsg. */
    private <T> void run(Observable<T> request, Consumer<T> onResult, Class<?> logic) {
        // The request runs on the io scheduler and both callbacks run on the main thread, bound to
        // the context's lifecycle.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindForContext(context))
                .subscribe(onResult, e -> {
                    // A null tag goes to handleErrorMsg with code then message; a tag goes to
                    // handleError with false, the class name, code and message. RxJava also routes
                    // an exception thrown inside onResult, such as from the database write, to
                    // this error consumer.
                    if (logic == null) {
                        view.handleErrorMsg(ApiError.code(e), ApiError.message(e));
                    } else {
                        view.handleError(false, logic.getName(), ApiError.code(e), ApiError.message(e));
                    }
                });
    }
}
