package api;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.params.hz.ECardParam;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import stream.Stream;

public interface ECardApi {
    @GET("ecard/payOpened")
    Stream<BaseResponse3<Boolean>> checkPayOpened(@Query("userId") String userId);

    @POST("ecard/data")
    Stream<BaseResponse3<HashMap<String, String>>> getECardData(@Body ECardParam param);
}
