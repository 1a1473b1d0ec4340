package com.ixmenia.thank.retrofit;

import com.ixmenia.thank.common.Constants;
import com.ixmenia.thank.retrofit.progress.CountingRequestBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the server. The base URL is the "thank.base_url" system property, else
 * Constants.BASIC_URL; it is read on each call, so a changed property builds a new client.
 */
public class ApiClient {
    private static Retrofit mRetrofit;
    private static String mBaseUrl;

    public static String getBaseUrl() {
        return System.getProperty("thank.base_url", Constants.BASIC_URL);
    }

    private static Retrofit.Builder builder(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    public static synchronized ApiStores getApiStores() {
        if (mRetrofit == null || !getBaseUrl().equals(mBaseUrl)) {
            mBaseUrl = getBaseUrl();
            mRetrofit = builder(new OkHttpClient()).build();
        }
        return mRetrofit.create(ApiStores.class);
    }

    /**
     * A service whose request bodies report their upload progress to the listener.
     */
    public static <S> S createUploadService(Class<S> service, final CountingRequestBody.ProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (request.body() == null) {
                    return chain.proceed(request);
                }
                return chain.proceed(request.newBuilder()
                        .method(request.method(), new CountingRequestBody(request.body(), listener)).build());
            }
        }).build();
        return builder(client).build().create(service);
    }
}
