/*
 * Wraps one GET request. create parses the URL, swapping its scheme and host for the HOST_PROPERTY
 * value when that is set. get or getWithUserAgent then builds a Retrofit on the URL's root with a
 * scalars converter and enqueues the call. The result is posted to the main thread through
 * MAIN_HANDLER. Non-2xx responses, null bodies and network failures all end in onError.
 */
package com.xl.zhongjuteng.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * GET 请求：RetrofitRequest.create(url).get(callBack)
 */
public class RetrofitRequest {
    /**
     * JVM 系统属性：设置后（如 http://127.0.0.1:8080）替换每个 url 的协议与主机
     */
    public static final String HOST_PROPERTY = "zhongjuteng.api.host";

    /**
     * Used as Retrofit's callback executor, so RequestCallBack always runs on the main looper.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    interface Api {
        @GET
        Call<String> get(@Url String url, @Header("User-Agent") String userAgent);
    }

    private final HttpUrl url;

    private RetrofitRequest(HttpUrl url) {
        this.url = url;
    }

    public static RetrofitRequest create(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            // Strips scheme, host and port and keeps the rest, e.g. a path /list?page=2 is
            // appended to the property value unchanged.
            url = host + url.replaceFirst("^\\w+://[^/]+", "");
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad address fails
        // here, not in the callback.
        return new RetrofitRequest(HttpUrl.get(url));
    }

    public void get(RequestCallBack<String> callBack) {
        // A null header value makes Retrofit omit User-Agent, leaving OkHttp's default.
        getWithUserAgent(null, callBack);
    }

    public void getWithUserAgent(String userAgent, RequestCallBack<String> callBack) {
        // A new Retrofit, and so a new default OkHttp client, is built for every request; the
        // absolute @Url overrides the root base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url.resolve("/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(MAIN_HANDLER::post)
                .build();
        retrofit.create(Api.class).get(url.toString(), userAgent).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success needs both a 2xx status and a non-null body.
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBack.onError();
            }
        });
    }
}
