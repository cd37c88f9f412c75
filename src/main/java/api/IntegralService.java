/*
 * A Retrofit call that fetches the integral task for a content item and a task type.
 */
package api;

import com.dravator.basic.dao.utils.IntegralFactory;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Integral tasks by type (e.g. "read"). */
public interface IntegralService {
    @GET("integral/task")
    Observable<IntegralFactory.TaskData> getTask(@Query("contentId") String contentId, @Query("type") String type);
}
