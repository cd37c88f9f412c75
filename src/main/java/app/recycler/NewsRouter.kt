/*
 * Opens pages through ARouter paths with their extras. isFastClick keeps one timestamp for the
 * whole app, so each call debounces against the last call from anywhere. Most openers start from
 * the given context, comment detail starts for a result on the activity, and the media and short
 * video openers navigate without a context.
 */
package app.recycler

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.news.CommentActionBean
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.module_uar.bean.param.PageInfoBean
import com.google.gson.Gson

/**
 * Opens the app's pages by route. Web pages go to UrlActivity ("web_bean"), media to the video
 * detail ("live_media_bean"), columns to the channel list ("channelCode"). Pages this code does
 * not hold (login, news/comment detail, media home, short video detail, channel pages) keep
 * their routes and extras and end in ARouter's lost path.
 */
object NewsRouter {
    /** A second click within this many ms counts as fast. */
    private const val FAST_CLICK_MS = 500L
    /** The comment detail answers this request code (with result 10002 and "comment_article"). */
    private const val REQUEST_COMMENT_DETAIL = 10001
    /**
     * 0 means no earlier call, so the first call is never fast.
     */
    private var lastClickTime = 0L

    /** True when called again within FAST_CLICK_MS of the previous call. */
    @JvmStatic
    fun isFastClick(): Boolean {
        // uptimeMillis ignores wall-clock changes, so setting the clock cannot make a click look
        // fast or slow.
        val now = SystemClock.uptimeMillis()
        val fast = lastClickTime != 0L && now - lastClickTime < FAST_CLICK_MS
        // Updated on fast calls too, so steady taps 300 ms apart all stay fast; calls at 1000,
        // 1300 and 1900 return false, true and false.
        lastClickTime = now
        return fast
    }

    @JvmStatic
    fun openWebUrl(context: Context, url: String?) {
        // The url, possibly null, is wrapped in a new WebBean and handed over as a Parcelable.
        ARouter.getInstance().build("/main/url")
            .withParcelable("web_bean", WebBean().apply { this.url = url })
            .navigation(context)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) = openWebUrl(context, url)

    @JvmStatic
    fun openLogin(context: Context) {
        ARouter.getInstance().build("/me/login").navigation(context)
    }

    @JvmStatic
    fun toLogin(context: Context) = openLogin(context)

    @JvmStatic
    fun openColumn(context: Context, code: String) {
        ARouter.getInstance().build("/main/InnerModule46ChannelActivity")
            .withString("channelCode", code)
            .navigation(context)
    }

    @JvmStatic
    fun openChannel(context: Context, channel: ChannelBean) {
        ARouter.getInstance().build("/main/channel")
            .withParcelable("channel", channel)
            .navigation(context)
    }

    @JvmStatic
    fun openMediaDetail(media: MediaBean?) {
        // No context is given, so ARouter starts this page from its own application context.
        ARouter.getInstance().build("/subscribe/videoDetailActivity")
            .withParcelable("live_media_bean", media)
            .navigation()
    }

    @JvmStatic
    fun openMediaHome(mediaId: String?, sourceType: Int) {
        ARouter.getInstance().build("/subscribe/mediaHome")
            .withString("mediaId", mediaId)
            .withInt("sourceType", sourceType)
            .navigation()
    }

    @JvmStatic
    fun openNewsDetail(context: Context, item: NewsItemBean) {
        ARouter.getInstance().build("/main/newsDetail")
            .withParcelable("news_item", item)
            .navigation(context)
    }

    @JvmStatic
    fun openCommentDetail(actionBean: CommentActionBean, activity: Activity, pageInfo: PageInfoBean) {
        navigateComment("/subscribe/commentDetail", actionBean, activity, pageInfo)
    }

    @JvmStatic
    fun openChildCommentDetail(actionBean: CommentActionBean, activity: Activity, pageInfo: PageInfoBean) {
        navigateComment("/subscribe/childCommentDetail", actionBean, activity, pageInfo)
    }

    private fun navigateComment(path: String, actionBean: CommentActionBean, activity: Activity, pageInfo: PageInfoBean) {
        // Starting for a result lets the calling activity receive the answer under
        // REQUEST_COMMENT_DETAIL; pageInfo travels as a Gson JSON string, not a Parcelable.
        ARouter.getInstance().build(path)
            .withParcelable("comment_article", actionBean)
            .withString("page_info", Gson().toJson(pageInfo))
            .navigation(activity, REQUEST_COMMENT_DETAIL)
    }

    @JvmStatic
    fun toShortVideoDetail(
        list: ArrayList<NewsItemBean>,
        position: Int,
        channelId: String?,
        channelName: String,
        flag: Boolean,
        pageSize: Int,
        pageNum: Int,
        type: Int
    ) {
        // The whole list travels in the intent together with the tapped position and the paging
        // values pageSize and pageNum.
        ARouter.getInstance().build("/main/shortVideoDetail")
            .withParcelableArrayList("news_list", list)
            .withInt("position", position)
            .withString("channelId", channelId)
            .withString("channelName", channelName)
            .withBoolean("flag", flag)
            .withInt("pageSize", pageSize)
            .withInt("pageNum", pageNum)
            .withInt("type", type)
            .navigation()
    }
}
