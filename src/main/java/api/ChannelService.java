package api;

import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The channels of a column and the news of a channel. */
public interface ChannelService {
    @GET("channel/list")
    Observable<ChannelListResult> getChannelList(@Query("code") String code);

    @GET("channel/news")
    Observable<NewsContentResult> getNewsList(@Query("channelId") String channelId);
}
