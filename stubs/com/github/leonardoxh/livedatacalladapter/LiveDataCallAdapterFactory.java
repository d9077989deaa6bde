// Stand-in for com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory (LiveData call
// adapter library, not served by a registry): lets Retrofit methods return LiveData<Resource<X>>.
// The call is enqueued once, when the LiveData first gets an active observer.
package com.github.leonardoxh.livedatacalladapter;

import android.arch.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type resourceType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resourceType) != Resource.class || !(resourceType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be LiveData<Resource<T>>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) resourceType);
        return new CallAdapter<Object, LiveData<Resource<Object>>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public LiveData<Resource<Object>> adapt(final Call<Object> call) {
                return new LiveData<Resource<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> c, Response<Object> response) {
                                if (response.isSuccessful()) {
                                    postValue(Resource.success(response.body()));
                                } else {
                                    postValue(Resource.error(new HttpException(response)));
                                }
                            }

                            @Override
                            public void onFailure(Call<Object> c, Throwable t) {
                                postValue(Resource.error(t));
                            }
                        });
                    }
                };
            }
        };
    }
}
