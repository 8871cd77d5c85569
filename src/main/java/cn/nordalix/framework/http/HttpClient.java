package cn.nordalix.framework.http;

import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.response.BaseBizResponse;
import cn.nordalix.framework.http.response.HttpResponse;
import cn.nordalix.framework.http.util.HttpException;

import retrofit2.Call;

import rx.f_2;

/**
 * Client bound to a base URL. In the implementations, execute2 runs on the calling thread and
 * throws HttpException on transport or server-reported failure.
 */
public interface HttpClient {

    String getBaseUrl();

    <T> T create(Class<T> service);

    <T extends BaseBizResponse> T execute2(Call<HttpResponse<T>> call) throws HttpException;

    <T extends BaseBizResponse> rx.a_2<T> executeAsync(Call<HttpResponse<T>> call, f_2 subscribeScheduler);

    HttpDownloadResult download2(String url, String path) throws HttpException;
}
