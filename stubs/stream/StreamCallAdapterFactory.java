// Stands in for the stream library's Retrofit call adapter: a service method returning Stream gets RxJava 2's Observable adapter, wrapped.
package stream;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class StreamCallAdapterFactory extends CallAdapter.Factory {
    public static StreamCallAdapterFactory create() {
        return new StreamCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Stream.class) return null;
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        CallAdapter<Object, Observable<Object>> rx = (CallAdapter<Object, Observable<Object>>)
                retrofit.callAdapter(TypeToken.getParameterized(Observable.class, item).getType(), annotations);
        return new CallAdapter<Object, Stream<Object>>() {
            @Override
            public Type responseType() {
                return rx.responseType();
            }

            @Override
            public Stream<Object> adapt(Call<Object> call) {
                return new Stream<>(rx.adapt(call));
            }
        };
    }
}
