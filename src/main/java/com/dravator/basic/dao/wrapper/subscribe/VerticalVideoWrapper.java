/*
 * Declares the contract between the vertical video screen and its presenter. The view gets its
 * presenter through setPresenter. The view then receives the media detail, news detail, collect,
 * praise, comment and delete results through typed handle methods. Failures reach the view either
 * through handleError, naming the logic class, or through handleRequestError, carrying a token and
 * code. The presenter adds start and destroy to its requests for the detail, collects, praises and
 * follows.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/** The vertical video screen and its requests. */
public interface VerticalVideoWrapper {
    interface View extends IBaseView {
        void setPresenter(Presenter presenter);

        void handleMediaContentDetail(MediaBean media);

        void handleNewsDetailResult(NewsDetailResult newsDetailResult);

        /**
         * Adding and cancelling a collect both deliver a NewsCollectBean, so only the method
         * called tells them apart.
         */
        void handleAddCollect(NewsCollectBean response);

        void handleCancelCollect(NewsCollectBean response);

        /**
         * Four handlers carry a NewsPraiseBean: two for the add and cancel pair and two for the
         * media add and delete pair. The method called is the only sign of which request finished.
         */
        void handleAddPraise(NewsPraiseBean bean);

        void handleCancelPraise(NewsPraiseBean bean);

        void handleMediaAddPraise(NewsPraiseBean bean);

        void handleMediaDelPraise(NewsPraiseBean bean);

        /**
         * Adding a comment and deleting both report a plain CommonResponse.
         */
        void handleAddComment(CommonResponse result);

        void handleMComments(MNewsCommentListResponse response);

        /**
         * Child comments come with the same response type as top-level comments, plus an id
         * string.
         */
        void handleMChildComments(MNewsCommentListResponse response, String scrollToId);

        void handleDeletePai(CommonResponse resp);

        /** tag is the name of the logic class whose request failed. */
        void handleError(boolean forceError, String tag, int errorCode, String message);

        /** A request with no logic class failed. */
        void handleRequestError(String token, int errorCode);
    }

    interface Presenter {
        /**
         * start and destroy take no arguments and form the presenter's only calls outside the
         * requests.
         */
        void start();

        void requestMediaContentDetail(MediaContentDetailParams params);

        /**
         * Adding and deleting a collect share MediaAddCollectParams, and the two praise calls
         * share AddPraiseParams.
         */
        void requestMediaAddCollect(MediaAddCollectParams params);

        void requestMediaDelCollect(MediaAddCollectParams params);

        void requestMediaAddPraise(AddPraiseParams params);

        void requestMediaDelPraise(AddPraiseParams params);

        void requestFollowMedia(FollowMediaParams params);

        void destroy();
    }
}
