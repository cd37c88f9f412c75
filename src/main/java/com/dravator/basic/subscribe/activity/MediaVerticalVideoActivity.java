/*
 * Plays one media item's vertical video and wires the player's praise, comment, share, follow and
 * media buttons to server requests. initView reads the MediaBean passed in the intent and asks the
 * presenter for its full detail. handleMediaContentDetail then either shows an error layout or
 * configures the player and starts playback. The user actions go through the presenter, and its
 * handle* callbacks update the shared media object and the player widgets. EventBus events keep
 * follow and count state in step with other screens, and onStart/onDestroy swap the process-wide
 * player and cache factories to the Exo ones and back.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.LogUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.DeletePaiPaiLogic;
import com.dravator.basic.dao.manager.SiteInfoCache;
import com.dravator.basic.dao.model.events.AddCollectionEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.subscribe.VerticalVideoPresenter;
import com.dravator.basic.dao.utils.AppConfig;
import com.dravator.basic.dao.utils.StatisticsUtils;
import com.dravator.basic.dao.wrapper.subscribe.VerticalVideoWrapper;
import com.dravator.basic.subscribe.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import am.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.HashMap;
import java.util.Map;

import jn.NetworkHelper;

import player.VideoPlayerManager;

import org.greenrobot.eventbus.ThreadMode;

import app.recycler.NewsRouter;
import app.recycler.PageStatistics;
import app.recycler.ShareManager;
import app.recycler.StatusBarHelper;

import helper.ReadHistoryHelper;

import rm.PlayerHelper;

import article.ArticleInfo;

import tracker.PageTracker;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import ym.CommentDialogFragment;

import account.LoginManager;

/**
 * The route path lets ARouter open this screen; callers supply the content as the
 * "live_media_bean" parcelable extra, which every request here depends on.
 */
@Route(path = "/subscribe/MediaVerticalVideoActivity")
public class MediaVerticalVideoActivity extends BaseActivity<VerticalVideoPresenter> implements VerticalVideoWrapper.View,
        PlayerHelper.ClickListener, XYVerticalPlayer.ClickAction {

    public XYVerticalPlayer videoPlayer;
    public EmptyLayout emptyLayout;
    public PlayerHelper playerHelper;
    public VerticalVideoWrapper.Presenter presenter;
    public SiteInfoCache playProgressManager;
    /**
     * Set from this activity's hashCode and concatenated with the content id to form the key under
     * which playback progress is saved, so two instances showing the same content get different
     * keys.
     */
    public int instanceKey;
    public CommentDialogFragment commentFragment;
    /**
     * The content being shown; first taken from the intent, then replaced by the server copy in
     * handleMediaContentDetail, and mutated in place as praise, collect and count results arrive.
     */
    public MediaBean media;
    /**
     * Only ever set to true, so a play start is recorded at most once per activity instance, even
     * when onNewIntent loads new content.
     */
    public boolean statisticSent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_media_vertical_video;
    }

    private void bindViews(View view) {
        // 播放器
        videoPlayer = view.findViewById(R.id.video_view);
        emptyLayout = view.findViewById(R.id.empty_view);
    }

    /**
     * Runs at creation and again from onNewIntent, so each step must tolerate a second run. The
     * old PlayerHelper is released before a new one is made. The presenter is built only when none
     * exists yet.
     */
    @Override
    public void initView() {
        bindViews(rootView);

        instanceKey = hashCode();
        playProgressManager = new SiteInfoCache(this);
        ARouter.getInstance().inject(this);
        if (playerHelper != null) playerHelper.release();
        playerHelper = new PlayerHelper(activity);
        playerHelper.bindClickListener(this);

        // Must run before loadContentDetail, which reads media's id to build the detail request.
        media = getIntent().getParcelableExtra("live_media_bean");
        if (presenter == null) {
            presenter = new VerticalVideoPresenter(context, this);
            presenter.start();
        }
        // 加载详情
        loadContentDetail();
        setupPlayerCallbacks();
    }

    /**
     * The start button is hidden because playback is toggled by tapping the player (oneClick). The
     * top bar gets status-bar padding because isTranslucentStatus draws content under the status
     * bar.
     */
    private void setupPlayerCallbacks() {
        videoPlayer.getStartButton().setVisibility(View.GONE);
        videoPlayer.getTopLayout().setVisibility(View.VISIBLE);
        StatusBarHelper.applyStatusBarPadding(context, videoPlayer.getTopLayout());

        // The progress view is shown whenever playback stops (stop, error, completion) and hidden
        // once it is prepared or resumed.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                LogUtils.debug(hashCode() + "onStartPrepared: ");
                // 只在第一次开始播放时统计
                if (!statisticSent && media != null) {
                    statisticSent = true;
                    AppStatisticUtils.getInstance().recordPlayStart(StatisticsUtils.buildStatisticsInfo(media));
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtils.debug(hashCode() + "onPrepared: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                LogUtils.debug(hashCode() + "onClickStartIcon: ");
                // Visibility follows whatever the shared video manager reports at the moment the
                // callback runs, not the state before the tap.
                if (videoPlayer.getGSYVideoManager().isPlaying()) {
                    videoPlayer.getProgress().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.getProgress().setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                LogUtils.debug(hashCode() + "onClickStartError: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                LogUtils.debug(hashCode() + "onClickStop: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                LogUtils.debug(hashCode() + "onClickResume: ");
                videoPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartThumb(final String url, final Object... objects) {
                LogUtils.debug(hashCode() + "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(final String url, final Object... objects) {
                LogUtils.debug(hashCode() + "onClickBlank: ");
            }

            @Override
            public void onPlayError(final String url, final Object... objects) {
                LogUtils.debug(hashCode() + "onPlayError: ");
            }

            @Override
            public void onAutoComplete(final String url, final Object... objects) {
                LogUtils.debug(hashCode() + "onAutoComplete: ");
                videoPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuitFullscreen(final String url, final Object... objects) {
                super.onQuitFullscreen(url, objects);
                videoPlayer.getTopLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns an empty PageInfoBean when media is null, so the page statistics calls that use it
     * still get a non-null argument.
     */
    private PageInfoBean buildPageInfo() {
        PageInfoBean pib = new PageInfoBean();
        if (null != media) {
            pib.setId(media.getId());
            pib.setUrl(media.getUrl());
            pib.setTitle(media.getTitle());
            pib.setContentType(media.getContentType());
            pib.setPublishTime(media.getPublishTime());
            pib.setMediaId(media.getMediaId());
        }
        return pib;
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    /**
     * Applies a follow change made anywhere in the app, but only when it concerns this content's
     * media id; an isSubscribe of 1 means subscribed, and any other value means not subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent event) {
        if (null != media && TextUtils.equals(event.getMediaId(), media.getMediaId())) {
            videoPlayer.setSubscribed(event.getIsSubscribe() == 1);
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }


    /**
     * Saves the released position under the per-instance key only when it is positive, so a zero
     * position never overwrites stored progress, then taps the start button to toggle playback.
     */
    @Override
    public void afterReleaseStopTracking(long progress) {
        Map<String, Long> map = new HashMap<>();
        final String playKey = instanceKey + media.getId();
        map.put(playKey, progress);
        if (playProgressManager != null && progress > 0) {
            playProgressManager.saveProgress(map, playKey);
        }
        videoPlayer.getStartButton().performClick();
    }

    /**
     * setIntent must come first so that initView's getIntent reads the new media bean rather than
     * the one the activity was first started with.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    public void startTracking() {
    }

    @Override
    public void stopTracking() {
    }

    @Override
    public void backClick(View v) {
        finish();

    }

    /**
     * Pauses playback if it is running, then saves the current position before leaving for the
     * media detail page. When the position is 0 the map stays empty, but saveProgress is still
     * called with the key.
     */
    @Override
    public void mediaClick(View v) {
        if (videoPlayer.getGSYVideoManager().isPlaying()) {
            videoPlayer.getStartButton().performClick();
        }
        final Map<String, Long> map = new HashMap<>();
        final String key = instanceKey + media.getId();
        long curTime = videoPlayer.getGSYVideoManager().getCurrentPosition();
        if (curTime > 0) {
            map.put(key, curTime);
        }
        if (playProgressManager != null) {
            playProgressManager.saveProgress(map, key);
        }
        NewsRouter.openMediaDetail(media);
    }

    @Override
    public void commentClick(View v) {
        gotoCommentDetail();
    }

    @Override
    public void praiseClick(View v) {
        praise();
    }

    /**
     * The share listener is set on the ShareManager singleton each time the panel opens, so its
     * callbacks act on this screen's current media.
     */
    @Override
    public void shareClick(View v) {
        ShareInfo shareInfo = ShareInfo.getShareInfo(media);
        shareInfo.setmListPattern(8);
        ShareManager.getInstance().setShareListener(new ShareManager.ShareListener() {
            @Override
            public void onCollectAction(int actionType) {
                MediaAddCollectParams params = new MediaAddCollectParams();
                params.setContentId(media.getId());
                params.setMediaId(media.getMediaId());
                params.setUserId(LoginManager.getInstance().getUserId());
                // Action type 0 requests adding the content to collections; every other value
                // requests removing it. Only the add path records a collect statistic here.
                if (actionType == 0) {
                    presenter.requestMediaAddCollect(params);
                    PageStatistics.recordCollect(buildPageInfo());
                } else {
                    presenter.requestMediaDelCollect(params);
                }
            }

            @Override
            public void onShareCompleted() {
                // Raises the count locally by one (for example 7 becomes 8) and shows it, without
                // waiting for any server confirmation.
                int shareCount = media.getShareCount();
                media.setShareCount(++shareCount);
                if (videoPlayer != null) {
                    videoPlayer.updateShareCount(media.getShareCount());
                }
            }
        });
        ShareManager.getInstance().show(activity, shareInfo, false);
    }


    @Override
    public void followClick(View v) {
        FollowMediaParams params = new FollowMediaParams();
        params.mediaId = media.getMediaId();
        params.userId = LoginManager.getInstance().getUserId();
        presenter.requestFollowMedia(params);
    }


    /**
     * Chooses cancel or add from the current isPraise flag. The flag and count are changed only
     * when the presenter reports back, so the recordPraise argument at the end still reflects the
     * pre-tap state: true means a praise was added.
     */
    public final void praise() {
        AddPraiseParams params = new AddPraiseParams();
        params.setContentId(media.getId());
        params.setUserId(LoginManager.getInstance().getUserId());
        if (media.getIsPraise() == 1) {
            presenter.requestMediaDelPraise(params);
            AppStatisticUtils.getInstance().recordCancelPraise(StatisticsUtils.buildStatisticsInfo(media));
        } else {
            presenter.requestMediaAddPraise(params);
            AppStatisticUtils.getInstance().recordPraise(StatisticsUtils.buildStatisticsInfo(media));
        }
        PageStatistics.recordPraise(media.getIsPraise() != 1, buildPageInfo());
    }


    /**
     * Only starts the request; the result comes back through handleMediaContentDetail.
     */
    public final void loadContentDetail() {
        MediaContentDetailParams params = new MediaContentDetailParams();
        params.setContentId(media.getId());
        presenter.requestMediaContentDetail(params);
    }


    /**
     * Any open comment dialog is dismissed and dropped before a new one is created, so at most one
     * is shown at a time.
     */
    private void gotoCommentDetail() {
        if (null == media) {
            return;
        }
        if (null != commentFragment) {
            commentFragment.dismiss();
            commentFragment = null;
        }
        commentFragment = CommentDialogFragment.newInstance(media.getId(), media.getIsComment(), media.getIsShield(), buildPageInfo());
        commentFragment.setOnCommentCountChangeListener((isAdd, count) -> updateCommentCount(isAdd, count));
        commentFragment.show(getSupportFragmentManager());
    }

    /**
     * Adjusts the count currently shown in the player rather than media's own count: with 10
     * shown, adding 2 gives 12 and removing 1 gives 9.
     */
    public final void updateCommentCount(boolean isAdd, int count) {
        int commentCnt = videoPlayer.getCommentNum();
        int newCount = isAdd ? commentCnt + count : commentCnt - count;
        videoPlayer.setCommentCount(newCount);
    }


    /**
     * The tag names the request logic class that failed and is compared case-insensitively. Each
     * matched request shows the server message, deletion also closes the loading dialog, and
     * unmatched tags are ignored.
     */
    @Override
    public void handleError(boolean forceError, String tag, int errorCode, String message) {
        if (RequestNewsDetailLogic.class.getName().equalsIgnoreCase(tag)) {
            ToastUtils2.showToast(message);
        } else if (AddCollectLogic.class.getName().equalsIgnoreCase(tag)) {
            ToastUtils2.showToast(message);
        } else if (CancelCollectLogic.class.getName().equalsIgnoreCase(tag)) {
            ToastUtils2.showToast(message);
        } else if (tag.equalsIgnoreCase(NewsAddPraiseLogic.class.getName())) {
            ToastUtils2.showToast(message);
        } else if (tag.equalsIgnoreCase(NewsCancelPraiseLogic.class.getName())) {
            ToastUtils2.showToast(message);
        } else if (tag.equalsIgnoreCase(DeletePaiPaiLogic.class.getName())) {
            LoadingUtils.dismiss();
            ToastUtils2.showToast(message);
        }
    }


    /**
     * Marks the content as collected and tells other screens through an AddCollectionEvent
     * carrying the content id.
     */
    @Override
    public void handleAddCollect(NewsCollectBean response) {
        media.setIsCollect(1);
        ToastUtils2.showToast(getString(R.string.coll_success));
        PageStatistics.recordCollect(buildPageInfo());
        if (null != media) {
            EventBus.getDefault().post(new AddCollectionEvent(media.getId()));
            AppStatisticUtils.getInstance().recordCollect(StatisticsUtils.buildStatisticsInfo(media));
        }
    }

    @Override
    public void handleAddComment(CommonResponse result) {

    }

    /**
     * Updates media first because updatePraiseView reads the count and flag from media, not from
     * its argument.
     */
    @Override
    public void handleAddPraise(NewsPraiseBean bean) {
        media.setPraiseCount(media.getPraiseCount() + 1);
        media.setIsPraise(1);
        updatePraiseView(1);
    }

    @Override
    public void handleCancelCollect(NewsCollectBean response) {
        media.setIsCollect(0);
        ToastUtils2.showToast(getString(R.string.coll_cancel));
        if (null != media) {
            AppStatisticUtils.getInstance().recordCancelCollect(StatisticsUtils.buildStatisticsInfo(media));
        }
    }

    /**
     * The praise count is changed through media.addPraise(false) before the flag is cleared and
     * the view refreshed from media.
     */
    @Override
    public void handleCancelPraise(NewsPraiseBean bean) {
        media.addPraise(false);
        media.setIsPraise(0);
        updatePraiseView(0);
    }

    private void updatePraiseView(int isPraise) {
        videoPlayer.updatePraiseState(media.getPraiseCount(), media.getIsPraise());
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult newsDetailResult) {

    }

    @Override
    public void handleRequestError(String token, int errorCode) {
        ToastUtils2.showToast(token);
    }

    /**
     * Meant for changes made on another screen: while this activity is on top the event is
     * ignored. A negative comment or praise count means that field is not carried, and a share
     * count of 0 or less is skipped. For example, an event with comment count -1 and praise count
     * 5 updates only praise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleState(PaiPraiseStateEvent event) {
        if (isTopActivity()) {
            return;
        }
        if (event.getCommentCount() >= 0) {
            media.setCommentCount(event.getCommentCount());
            videoPlayer.updateCommentState(event.getCommentCount(), media.getIsComment(), media.getIsShield());
        }
        if (event.getPraiseCount() >= 0) {
            media.setPraiseCount(event.getPraiseCount());
            media.setIsPraise(event.getIsPraise());
            videoPlayer.updatePraiseState(event.getPraiseCount(), event.getIsPraise());
        }

        if (event.getShareCount() > 0) {
            media.setShareCount(event.getShareCount());
            videoPlayer.updateShareCount(media.getShareCount());
        }
    }

    @Override
    public void handleDeletePai(CommonResponse resp) {
        LoadingUtils.dismiss();
        ToastUtils2.showToast(resp._response);
        finish();
    }

    @Override
    public void handleMComments(MNewsCommentListResponse response) {
    }

    @Override
    public void handleMChildComments(MNewsCommentListResponse response, final String scrollToId) {
    }

    /**
     * Shows the count value returned by media.addPraise(false) together with a cleared praise
     * flag.
     */
    @Override
    public void handleMediaDelPraise(NewsPraiseBean bean) {
        videoPlayer.updatePraiseState(media.addPraise(false), 0);
    }


    @Override
    public void handleMediaAddPraise(NewsPraiseBean bean) {
        videoPlayer.updatePraiseState(media.addPraise(true), 1);
    }


    public ICacheManager cacheManager;
    public IPlayerManager playerManager;

    /**
     * Captures, on the first start, the process-wide player and cache manager choices before
     * switching both to the Exo implementations, so releasePlayers can put them back when this
     * screen goes away.
     */
    private void initPlayers() {
        // Without this guard a later onStart would capture the Exo classes set below, and
        // releasePlayers would then restore those instead of the earlier choices.
        if (playerManager == null) {
            playerManager = PlayerFactory.getPlayManager();
            cacheManager = CacheFactory.getCacheManager();
        }
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }

    /**
     * Replaces the intent's media with the server copy, so every later handler works on the detail
     * data. States 2 and 4 show the empty layout's error type 9 and never set up the player.
     */
    @Override
    public void handleMediaContentDetail(MediaBean media) {
        this.media = media;
        AppStatisticUtils.getInstance().recordContentView(this.media.getId());
        if (AppConfig.isShareEnabled()) {
            AppStatisticUtils.getInstance().recordShare(this, this, StatisticsUtils.buildStatisticsInfo(this.media));
        }
        PageStatistics.recordContentDetail(buildPageInfo());
        if (this.media.getState() == 2 || this.media.getState() == 4) {
            emptyLayout.setErrorType(9);
        } else {
            //required, set data source
            videoPlayer.setMediaData(media);
            videoPlayer.setMediaDetail(media);
            videoPlayer.loadCoverImage(media.getCoverImg_s(), R.drawable.vc_default_image_9_16);
            // The video path serves both as the lazily set up source and as the play tag, with the
            // second argument enabling caching.
            videoPlayer.setUpLazy(media.getMoVideoPath(), true, null, null, null);
            videoPlayer.setPlayTag(media.getMoVideoPath());

            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(context, false, true);
                }
            });
            //音频焦点冲突时是否释放
            videoPlayer.setReleaseWhenLossAudio(false);
            // Looping replays the clip, and pause cover shows a frame while paused. Playback
            // starts before the paid state is applied: a price above 0 marks paid content, and
            // isPaid above 0 marks it as bought.
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setLooping(true);
            //开始播放
            videoPlayer.setShowPauseCover(true);
            videoPlayer.startPlayLogic();
            videoPlayer.setPaidState(this.media.getPrice() > 0, this.media.getIsPaid() > 0, this.media.getPrice() + "",
                    this.media.getContentType(), this.media.getId());
            videoPlayer.setViewClickActionInterface(this);
            ReadHistoryHelper.addRecord(new NewsItemBean(this.media.getId(), this.media.getContentType()));
        }
    }

    /**
     * Relies on initPlayers having filled both fields in onStart; only the classes are restored,
     * since the factories take a class and create their own instances.
     */
    private void releasePlayers() {
        PlayerFactory.setPlayManager(playerManager.getClass());
        CacheFactory.setCacheManager(cacheManager.getClass());
    }


    @Override
    public void setPresenter(VerticalVideoWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Called on every return to the foreground; the Exo factories have to be set before the
        // player prepares its source.
        super.onStart();
        initPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared video manager is resumed only on Wi-Fi; on other networks playback stays
        // paused until the user starts it.
        if (CommonUtil.isWifiConnected(context)) {
            VideoPlayerManager.onResume();
        }
        // Page tracking and view statistics run only once media is known, so a resume before the
        // intent or detail supplies media records nothing.
        if (media != null) {
            PageTracker.getInstance().setPageName("NewsView");
            ArticleInfo record = new ArticleInfo();
            record.setId(media.getId());
            record.setTitle(media.getTitle());
            record.setUrl(media.getUrl());
            record.setPublishTime(media.getPublishTime());
            record.setChannelId(media.getChannelId());
            record.setCoverUrl(media.getCoverImg_s());
            PageTracker.getInstance().onPageResume(record);
            AppStatisticUtils.getInstance().recordView(StatisticsUtils.buildStatisticsInfo(media));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        // Pauses both this player and the shared manager. The stay duration is measured from the
        // inherited enterTime and is recorded here as well as in onDestroy.
        VideoPlayerManager.onPause();
        if (media != null) {
            ArticleInfo record = new ArticleInfo();
            record.setId(media.getId());
            record.setTitle(media.getTitle());
            record.setUrl(media.getUrl());
            record.setPublishTime(media.getPublishTime());
            record.setChannelId(media.getChannelId());
            record.setCoverUrl(media.getCoverImg_s());
            PageTracker.getInstance().onPagePause(record);
            AppStatisticUtils.getInstance().recordStayDuration(enterTime, StatisticsUtils.buildStatisticsInfo(media));
        }
    }

    /**
     * The player is released before the factories are restored. All videos are released only when
     * the device is offline. The presenter is destroyed and cleared so no callback reaches this
     * screen after it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != videoPlayer) {
            videoPlayer.release();
        }
        releasePlayers();
        if (!NetworkHelper.isOnline()) {
            VideoPlayerManager.releaseAllVideos();
        }
        PageStatistics.recordExit(buildPageInfo(), 1.0, enterTime);
        if (media != null) {
            AppStatisticUtils.getInstance().clearContentView(media.getId());
            AppStatisticUtils.getInstance().recordStayDuration(enterTime, StatisticsUtils.buildStatisticsInfo(media));
        }
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
        if (null != playerHelper) {
            playerHelper.release();
        }
    }

    /**
     * A tap on the player toggles play and pause by clicking the hidden start button.
     */
    @Override
    public void oneClick() {
        videoPlayer.getStartButton().performClick();
    }
}
