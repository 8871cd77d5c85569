// Stand-in for Umeng push's register callback (the SDK is not to be had here).
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
