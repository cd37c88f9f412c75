/*
 * Retrofit calls for channel info, a channel's news pages and the properties of several news
 * items.
 */
package api;

import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** Channel info, a channel's news pages and news items' properties. */
public interface VideoChannelService {
    /**
     * Each map entry becomes one query parameter, so the caller decides which filters and paging
     * values are sent.
     */
    @GET("channel/info")
    Observable<ChannelInfoResponse> channelInfo(@QueryMap Map<String, String> params);

    @GET("news/list")
    Observable<NewsContentResult> newsList(@QueryMap Map<String, String> params);

    /**
     * All ids travel in the single ids parameter string.
     */
    @GET("news/properties")
    Observable<NewsPropertiesResult> newsProperties(@Query("ids") String ids);
}
