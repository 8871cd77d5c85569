/*
 * Logs each request through OkHttp's interceptor chain: the URL and method before sending, then
 * the URL, method and elapsed time after the response, and the formatted form body if HttpUtils
 * returns a non-empty one. Timing uses nanoTime divided by 1e6, so 1,250,000,000 ns becomes 1250.0
 * ms, and anything over 1000 ms is logged as a warning rather than debug.
 */
package cn.nordalix.framework.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import cn.nordalix.framework.http.util.HttpUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class LoggingInterceptor implements Interceptor {

    final RetrofitClient client;

    LoggingInterceptor(RetrofitClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long startTime = System.nanoTime();
        Log.v("http", String.format("HTTP发送请求 %s %s", request.url(), request.method()));

        // An IOException from proceed propagates to the caller and nothing after this line is
        // logged.
        Response response = chain.proceed(request);

        long endTime = System.nanoTime();
        double duration = (endTime - startTime) / 1e6d;
        String responseMessage = String.format("HTTP响应请求 %s %s %.1fms", response.request().url(),
                response.request().method(), duration);
        if (duration > 1000) {
            Log.w("http", responseMessage);
        } else {
            Log.d("http", responseMessage);
        }

        String postParam = HttpUtils.formatFormBody(request);
        if (!TextUtils.isEmpty(postParam)) {
            Log.d("http", "POST请求参数:" + postParam.toString());
        }
        return response;
    }

}
