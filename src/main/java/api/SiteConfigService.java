package api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches site JSON from a full address, keeping the raw body and HTTP response unconverted.
 */
public interface SiteConfigService {
    @GET
    Observable<Response<ResponseBody>> getSiteJson(@Url String url);
}
