/*
 * Declares the contract between the media content detail screen and its presenter. The presenter
 * is handed to the view through setPresenter. The presenter exposes requests for the detail and
 * for adding or removing a collect, a praise and a follow. The view receives results through typed
 * handle methods and failures through two error callbacks.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/** The media content detail screen and its requests. */
public interface MediaContentDetailWrapper {
    interface View extends IBaseView {
        /**
         * The view holds the presenter it is given here, so the view and the presenter can be
         * built separately and joined afterwards.
         */
        void setPresenter(Presenter presenter);

        void handleContentDetail(MediaBean bean);

        void handleRelatedContent(NewsContentResult response);

        void handleArticlesTxtInfo(GetArticlesTxtInfoResponse response);

        /**
         * Follow and unfollow results both arrive as a plain CommonResponse.
         */
        void handleFollowMedia(CommonResponse response);

        void handleDelMedia(CommonResponse response);

        /**
         * Add and delete results of a collect share the type NewsCollectBean, and praise results
         * share NewsPraiseBean; only the method called tells them apart.
         */
        void handleAddCollect(NewsCollectBean response);

        void handleDelCollect(NewsCollectBean response);

        void handleAddPraise(NewsPraiseBean response);

        void handleDelPraise(NewsPraiseBean response);

        /** clsName is the name of the logic class whose request failed. */
        void handleError(boolean isHot, String clsName, int errorCode, String errorMsg);

        /**
         * Unlike handleError, this callback carries only a code and a message, with no class name
         * or flag.
         */
        void handleErrorMsg(int errorCode, String errorMsg);
    }

    interface Presenter {
        void requestContentDetail(MediaContentDetailParams params);

        /**
         * Adding and deleting a collect take the same MediaAddCollectParams; the method chosen
         * decides the action.
         */
        void mediaAddCollect(MediaAddCollectParams params);

        void mediaDelCollect(MediaAddCollectParams params);

        /**
         * Praise and unpraise likewise share AddPraiseParams.
         */
        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);

        /**
         * Follow and unfollow share FollowMediaParams.
         */
        void requestFollowMedia(FollowMediaParams params);

        void requestDelMedia(FollowMediaParams params);
    }
}
