/*
 * Retrofit calls for comments; each returns an Observable that sends its request on subscription.
 * Praise add and cancel share one parameter type, and both answer with an MNewsCommentResponse.
 */
package api;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddChildCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MAddFirstCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MCommentPraiseParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Comments of a content item: pages, new comments and replies, praise and delete. */
public interface CommentService {
    /**
     * pageNum and pageSize go as query parameters next to the id of the content being listed.
     */
    @GET("comment/list")
    Observable<MNewsCommentListResponse> queryComments(@Query("id") String id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("comment/add")
    Observable<MNewsCommentResponse> addFirstComment(@Body MAddFirstCommentParams params);

    @POST("comment/reply")
    Observable<MNewsCommentResponse> addChildComment(@Body MAddChildCommentParams params);

    @POST("comment/praise/add")
    Observable<MNewsCommentResponse> addPraise(@Body MCommentPraiseParams params);

    @POST("comment/praise/cancel")
    Observable<MNewsCommentResponse> cancelPraise(@Body MCommentPraiseParams params);

    @FormUrlEncoded
    @POST("comment/delete")
    Observable<CommonResponse> deleteComment(@Field("id") String id, @Field("level") int level);

    /** A comment on a news page. */
    @POST("news/comment/add")
    Observable<CommentBean> addComment(@Body AddCommentParams params);
}
