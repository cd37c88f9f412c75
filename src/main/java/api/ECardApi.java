package api;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.params.hz.ECardParam;

import java.util.HashMap;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit calls for the e-card: whether payment is opened for a user, and the card data as a
 * string map, both wrapped in BaseResponse3.
 */
public interface ECardApi {
    @GET("ecard/payOpened")
    Observable<BaseResponse3<Boolean>> checkPayOpened(@Query("userId") String userId);

    @POST("ecard/data")
    Observable<BaseResponse3<HashMap<String, String>>> getECardData(@Body ECardParam param);
}
