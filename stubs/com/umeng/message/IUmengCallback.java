// Stand-in for Umeng push's enable/disable callback (the SDK is not to be had here).
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
