/*
 * Sends a channel screen's three requests through one VideoChannelService and delivers each result
 * to the matching view handler on the main thread. start() must be called for the view to receive
 * this presenter. Every request goes through run, which moves the network work to the io
 * scheduler, ties the subscription to the context with RxLifecycleUtils, and reports a failure
 * through handleError with a string naming the request.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.common.http.ApiError;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.news.ChannelInfoWrapper;

import api.VideoChannelService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Requests of a channel's home, bound to the screen's lifecycle. */
public class VideoChannelPresenter implements ChannelInfoWrapper.Presenter {
    private final Context context;
    private final ChannelInfoWrapper.View view;
    /**
     * Created once when the presenter is built and shared by all three requests.
     */
    private final VideoChannelService service = RetrofitManager.getInstance().create(VideoChannelService.class);

    public VideoChannelPresenter(Context context, ChannelInfoWrapper.View view) {
        this.context = context;
        this.view = view;
    }

    /** Hands this presenter to the view. */
    public void start() {
        view.setPresenter(this);
    }

    @Override
    public void requestChannelInfo(ChannelInfoParams params) {
        // A failure here reaches handleError tagged channelInfo, so the view can tell it from a
        // newsList or newsProperties failure.
        run(service.channelInfo(params.getMapNotNull()), view::handleChannelInfo, "channelInfo");
    }

    @Override
    public void requestNewsList(NewsContentListParams params) {
        run(service.newsList(params.getMapNotNull()), view::handleNewsListResponse, "newsList");
    }

    @Override
    public void requestNewsProperties(String ids) {
        // The ids string is passed to the service unchanged.
        run(service.newsProperties(ids), view::handleNewsProperties, "newsProperties");
    }

    private <T> void run(Observable<T> request, Consumer<T> onResult, String requestId) {
        // handleError receives false, then the message, then the code, then the request name.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindForContext(context))
                .subscribe(onResult, e -> view.handleError(false, ApiError.message(e), ApiError.code(e), requestId));
    }
}
