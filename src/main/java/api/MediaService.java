/*
 * Retrofit calls for media content: the detail by contentId and cId, and add and cancel pairs for
 * collect, praise and follow. Each pair posts the same JSON body type to two paths; collect
 * answers with NewsCollectBean, praise with NewsPraiseBean and follow with CommonResponse.
 */
package api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Media content: detail, collect, praise and follow. */
public interface MediaService {
    @GET("media/content/detail")
    Observable<MediaBean> getContentDetail(@Query("contentId") String contentId, @Query("cId") String cId);

    @POST("media/collect/add")
    Observable<NewsCollectBean> addCollect(@Body MediaAddCollectParams params);

    @POST("media/collect/cancel")
    Observable<NewsCollectBean> cancelCollect(@Body MediaAddCollectParams params);

    @POST("media/praise/add")
    Observable<NewsPraiseBean> addPraise(@Body AddPraiseParams params);

    @POST("media/praise/cancel")
    Observable<NewsPraiseBean> cancelPraise(@Body AddPraiseParams params);

    @POST("media/follow/add")
    Observable<CommonResponse> follow(@Body FollowMediaParams params);

    @POST("media/follow/cancel")
    Observable<CommonResponse> unfollow(@Body FollowMediaParams params);
}
