/*
 * Lazily creates the Retrofit service and keeps it for one base URL: getApi compares the current
 * address with the one the cached service was built for and rebuilds on a change. Subclasses
 * supply the default address and may add OkHttp settings through addHttpConfig, which runs before
 * the client is built.
 */
package com.fenrivan.net.NetworkTools;

import com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory;

import java.lang.reflect.ParameterizedType;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service T on first use. The server address is the Java system property
 * "ringtoqer.baseUrl" (e.g. http://127.0.0.1:PORT) when it is set, else getDefaultBaseUrl().
 */
public abstract class BaseNet<T> {
    public static final String BASE_URL_PROPERTY = "ringtoqer.baseUrl";

    private T api;
    private String apiUrl;

    /**
     * AudioClipRepo builds its full request URLs with this as well.
     */
    public static String baseUrl(String defaultUrl) {
        return System.getProperty(BASE_URL_PROPERTY, defaultUrl);
    }

    public synchronized T getApi() {
        String url = baseUrl(getDefaultBaseUrl());
        // rebuilt when the setting points elsewhere
        if (api == null || !url.equals(apiUrl)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            addHttpConfig(builder);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                    .build();
            api = retrofit.create(getApiClass());
            apiUrl = url;
        }
        return api;
    }

    protected void addHttpConfig(OkHttpClient.Builder builder) {
    }

    protected abstract String getDefaultBaseUrl();

    @SuppressWarnings("unchecked")
    private Class<T> getApiClass() {
        // Reads the type argument from the subclass's extends clause, so a subclass must extend
        // BaseNet directly with a concrete interface type; otherwise the cast to ParameterizedType
        // fails.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
