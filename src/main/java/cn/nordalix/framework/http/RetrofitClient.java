/*
 * Holds one OkHttpClient and Retrofit in static fields and serves HTTP calls through them. execute
 * runs executeCall on the calling thread, which turns transport failures, non-success statuses and
 * empty bodies into HttpException "H103", then checkResult, which turns a non-zero result field
 * into "H100" and unwraps the data. executeAsync wraps the same two steps in an Observable, and
 * download fetches through CommonApi and writes the body to disk.
 */
package cn.nordalix.framework.http;

import android.text.TextUtils;

import cn.nordalix.framework.http.api.CommonApi;
import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.response.BaseBizResponse;
import cn.nordalix.framework.http.response.HttpResponse;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.framework.http.util.HttpUtils;
import cn.nordalix.framework.util.GsonUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;

public class RetrofitClient implements HttpClient {


    /**
     * Static, so every caller shares one HTTP client, one Retrofit and one base URL.
     */
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static String baseUrl;
    private static RetrofitClient instance;

    /**
     * Only the first call builds the client. A later call points it at its base URL through
     * setBaseUrl, so that getBaseUrl and create() agree.
     */
    public static RetrofitClient getInstance(String baseUrl) {

        RetrofitClient.baseUrl = baseUrl;
        if (instance == null)
            instance = new RetrofitClient(baseUrl);
        else
            instance.setBaseUrl(baseUrl);

        return instance;
    }


    private RetrofitClient(String baseUrl) {
        // Built only in the constructor; setBaseUrl later reuses it, so connection settings and
        // interceptors survive base URL changes.
        okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(new LoggingInterceptor(this))
                .addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // Must follow the OkHttpClient build, because the Retrofit builder takes okHttpClient.
        setBaseUrl(baseUrl);
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        RetrofitClient.baseUrl = baseUrl;
        Gson gson = GsonUtils.getGson();
        // Service proxies already returned by create stay bound to the previous Retrofit and its
        // base URL; only later create calls use the new one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    @Override
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private <T extends BaseBizResponse>
    HttpResponse<T> executeCall(final Call<HttpResponse<T>> call) throws HttpException {
        // Request and form body are read before executing so they can go into any exception.
        Request request = call.request();
        String url = request.url().toString();
        String postParam = HttpUtils.formatFormBody(request);
        Response<HttpResponse<T>> response;
        try {
            // Any exception from execute, including conversion errors, becomes "H103" with the
            // cause attached.
            response = call.execute();
        } catch (Exception e) {
            throw new HttpException("H103", url, postParam, e);
        }
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException("H103", url, postParam,
                    new Exception(response.message()));
        }
        return response.body();
    }

    @Override
    public <T extends BaseBizResponse>
    T execute(Call<HttpResponse<T>> call) throws HttpException {
        // Server status is checked first, then the business result code in the body.
        return checkResult(call, executeCall(call));
    }

    @Override
    public <T extends BaseBizResponse>
    rx.Observable<T> executeAsync(final Call<HttpResponse<T>> call, Scheduler subscribeScheduler) {
        // Results are delivered on the Android main thread.
        return executeAsync(call, subscribeScheduler, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public <T extends BaseBizResponse>
    rx.Observable<T> executeAsync(final Call<HttpResponse<T>> call, Scheduler subscribeScheduler,
                                   Scheduler observeScheduler) {

        // HttpException is unchecked here, since it is thrown from call and map without a throws
        // clause; RxJava routes it to the subscriber's onError.
        return rx.Observable.create(new rx.Observable.OnSubscribe<HttpResponse<T>>() {
            @Override
            public void call(rx.Subscriber<? super HttpResponse<T>> subscriber) {
                HttpResponse<T> response = executeCall(call);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).map(new rx.functions.Func1<HttpResponse<T>, T>() {
            @Override
            public T call(HttpResponse<T> tHttpResponse) {
                return checkResult(call, tHttpResponse);
            }
        }).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }


    @Override
    public HttpDownloadResult download(String url, String savePath) throws HttpException {
        return downloadFile(url, savePath);
    }

    private HttpDownloadResult downloadFile(String url, String savePath) throws HttpException {
        // An empty save path fails with "H104" before any request is made.
        if (TextUtils.isEmpty(savePath))
            throw new HttpException("H104", url, null);
        HttpDownloadResult result = new HttpDownloadResult();
        try {
            CommonApi api = retrofit.create(CommonApi.class);
            Response<ResponseBody> response = api.download(url).execute();
            if (!response.isSuccessful()) {
                throw new Exception(url + ":" + response.message());
            }
            String diskPath = HttpUtils.saveResponseBody(response.body(), savePath);
            result.setDiskPath(diskPath);
        } catch (HttpException exp) {
            throw exp;
        } catch (Exception exp) {
            throw new HttpException("H106", url, null, exp);
        }
        return result;
    }

    private <T extends BaseBizResponse> T checkResult(
            final Call<HttpResponse<T>> call,
            final HttpResponse<T> response) {
        // Any non-zero result is a server-reported failure; its message is both the cause and the
        // message to show.
        if (response.getResult() != 0) {
            Request request = call.request();
            String url = request.url().toString();
            String postParam = HttpUtils.formatFormBody(request);
            //处理服务端错误
            HttpException exception = new HttpException("H100",
                    url, postParam, new Exception(response.getMessage()));
            exception.setShowErrorMsg(response.getMessage());
            throw exception;
        }
        T result = response.getData();
        if (result != null) {
            // Data gets a reference to its envelope; null data is returned as null without it.
            result.setHttpResponse(response);
        }
        return result;
    }

}
