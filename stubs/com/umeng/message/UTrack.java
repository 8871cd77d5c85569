// Stand-in for Umeng push's UTrack, of which the app uses only the alias callback (the SDK is not to be had here).
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
