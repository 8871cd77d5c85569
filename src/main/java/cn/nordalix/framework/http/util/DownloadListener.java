/*
 * Receives rounded progress fractions, then a completion signal, from
 * HttpUtils.saveResponseBodyWithListener.
 */
package cn.nordalix.framework.http.util;

public interface DownloadListener {

    void onProgress(double progress);

    void onComplete();
}
