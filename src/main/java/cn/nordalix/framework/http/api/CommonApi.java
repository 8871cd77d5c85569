/*
 * Retrofit service with one streaming GET that downloads from an absolute URL given per call.
 */
package cn.nordalix.framework.http.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApi {

    /**
     * 下载文件接口
     */
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);

}
