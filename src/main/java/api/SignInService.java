package api;

import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SignInService {
    @GET
    Observable<List<ActivitySignInRuleBean>> getSignInRules(@Url String url);

    /**
     * activityId and ruleId are appended to that address as query parameters.
     */
    @GET
    Observable<SignInActivityResponse> getSimpleInfoById(@Url String url, @Query("activityId") String activityId, @Query("ruleId") String ruleId);
}
