package cn.nordalix.framework.http;

import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.response.BaseBizResponse;
import cn.nordalix.framework.http.response.HttpResponse;
import cn.nordalix.framework.http.util.HttpException;

import retrofit2.Call;

import rx.Scheduler;

/**
 * Client bound to a base URL. In the implementations, execute runs on the calling thread and
 * throws HttpException on transport or server-reported failure.
 */
public interface HttpClient {

    String getBaseUrl();

    <T> T create(Class<T> service);

    <T extends BaseBizResponse> T execute(Call<HttpResponse<T>> call) throws HttpException;

    <T extends BaseBizResponse> rx.Observable<T> executeAsync(Call<HttpResponse<T>> call, Scheduler subscribeScheduler);

    HttpDownloadResult download(String url, String path) throws HttpException;
}
