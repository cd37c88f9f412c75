package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/** A channel's home: its info, its news pages and their items' properties. */
public interface ChannelInfoWrapper {
    interface View extends IBaseView {
        void setPresenter(Presenter presenter);

        void handleChannelInfo(ChannelInfoResponse result);

        void handleNewsListResponse(NewsContentResult result);

        void handleNewsProperties(NewsPropertiesResult result);

        /** requestId names the failed request. */
        void handleError(boolean flag, String errorMsg, int requestType, String requestId);
    }

    interface Presenter {
        void requestChannelInfo(ChannelInfoParams params);

        void requestNewsList(NewsContentListParams params);

        /** ids: "id_type" keys joined by commas. */
        void requestNewsProperties(String ids);
    }
}
