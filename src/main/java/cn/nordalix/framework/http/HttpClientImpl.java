/*
 * Implements HttpClient by forwarding every call to the shared RetrofitClient returned for its
 * base URL. Because getInstance reuses one process-wide instance and repoints it at the newest
 * base URL, constructing a second HttpClientImpl with another URL also changes where earlier
 * instances send requests.
 */
package cn.nordalix.framework.http;

import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.response.BaseBizResponse;
import cn.nordalix.framework.http.response.HttpResponse;
import cn.nordalix.framework.http.util.HttpException;

import retrofit2.Call;

import rx.Scheduler;

public class HttpClientImpl implements HttpClient {

    private RetrofitClient client;

    public HttpClientImpl(String baseUrl) {
        client = RetrofitClient.getInstance(baseUrl);
    }

    @Override
    public <T extends BaseBizResponse> T execute(Call<HttpResponse<T>> call) throws HttpException {
        return client.execute(call);
    }

    @Override
    public <T extends BaseBizResponse> rx.Observable<T> executeAsync(Call<HttpResponse<T>> call, Scheduler subscribeScheduler)  {
        return client.executeAsync(call, subscribeScheduler);
    }

    @Override
    public HttpDownloadResult download(String url, String path) throws HttpException {
        return client.download(url, path);
    }

    @Override
    public String getBaseUrl() {
        return client.getBaseUrl();
    }

    @Override
    public <T> T create(Class<T> service) {
        return client.create(service);
    }
}
