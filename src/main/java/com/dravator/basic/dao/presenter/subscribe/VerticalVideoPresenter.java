/*
 * Sends the vertical video screen's requests and keeps every subscription in one
 * CompositeDisposable, so start() must run before any request and destroy() disposes them all at
 * once. Results are observed on the main thread and passed to view callbacks; detail, collect and
 * praise failures carry their logic class name, while the follow request carries none. A
 * successful follow stores the mediaId in the local follow table and posts a MediaFollowEvent with
 * 1, without calling back into the view.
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
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.wrapper.subscribe.VerticalVideoWrapper;

import org.greenrobot.eventbus.EventBus;

import api.MediaService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the vertical video screen, sent between start() and destroy(). A failed request
 * reaches handleError tagged with its logic class; a follow is kept in the local database and
 * posted as a MediaFollowEvent.
 */
public class VerticalVideoPresenter implements VerticalVideoWrapper.Presenter {
    private final Context context;
    private final VerticalVideoWrapper.View view;
    /**
     * Null until start(); run adds to it, so a request sent before start throws a
     * NullPointerException.
     */
    private CompositeDisposable disposables;

    public VerticalVideoPresenter(Context context, VerticalVideoWrapper.View view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Each call makes a new container, so start after destroy gives later requests a live one
        // again.
        disposables = new CompositeDisposable();
    }

    @Override
    public void requestMediaContentDetail(MediaContentDetailParams params) {
        // Sends MediaContentDetailParams through RequestNewsDetailLogic, whose class name tags any
        // failure.
        run(RequestNewsDetailLogic.request(params), view::handleMediaContentDetail, RequestNewsDetailLogic.class);
    }

    @Override
    public void requestMediaAddCollect(MediaAddCollectParams params) {
        run(AddCollectLogic.request(params), view::handleAddCollect, AddCollectLogic.class);
    }

    @Override
    public void requestMediaDelCollect(MediaAddCollectParams params) {
        run(CancelCollectLogic.request(params), view::handleCancelCollect, CancelCollectLogic.class);
    }

    @Override
    public void requestMediaAddPraise(AddPraiseParams params) {
        run(NewsAddPraiseLogic.request(params), view::handleAddPraise, NewsAddPraiseLogic.class);
    }

    @Override
    public void requestMediaDelPraise(AddPraiseParams params) {
        run(NewsCancelPraiseLogic.request(params), view::handleCancelPraise, NewsCancelPraiseLogic.class);
    }

    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        run(RetrofitManager.getInstance().create(MediaService.class).follow(params), r -> {
            // Written before the event is posted; no view callback follows a successful follow.
            AppDataBase.getInstance(context).followMediaDao().insert(params.mediaId);
            EventBus.getDefault().post(new MediaFollowEvent(params.mediaId, 1));
        }, null);
    }

    @Override
    public void destroy() {
        // Stops every request still held so its result or error no longer reaches the view; a
        // disposed CompositeDisposable also disposes at once anything added to it later.
        disposables.dispose();
    }

    /** logic null: the error has no tag and goes to handleRequestError. */
    private <T> void run(Observable<T> request, Consumer<T> onResult, Class<?> logic) {
        // Nothing ties these subscriptions to the context's lifecycle; destroy is what stops them.
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> {
                    // handleRequestError takes the message first and the code second, while
                    // handleError takes the code before the message.
                    if (logic == null) {
                        view.handleRequestError(ApiError.message(e), ApiError.code(e));
                    } else {
                        view.handleError(false, logic.getName(), ApiError.code(e), ApiError.message(e));
                    }
                }));
    }
}
