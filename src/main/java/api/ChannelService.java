/*
 * A Retrofit call for the channel list of the column whose code is passed as a query parameter.
 */
package api;

import com.dravator.basic.dao.model.response.ChannelListResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The channels of a column. */
public interface ChannelService {
    @GET("channel/list")
    Observable<ChannelListResult> getChannelList(@Query("code") String code);
}
