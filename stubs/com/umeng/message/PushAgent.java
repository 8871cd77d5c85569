// Stand-in for Umeng push's PushAgent (the SDK is not to be had here): registration, enabled state and aliases are kept on this device, no network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Callbacks come at once, on the calling thread.
 */
public class PushAgent {

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    /**
     * The state lives in the preferences, so every agent of one app sees the same.
     */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void setResourcePackageName(String packageName) {
        prefs.edit().putString("resource_package", packageName).apply();
    }

    public void setDisplayNotificationNumber(int number) {
        prefs.edit().putInt("display_notification_number", number).apply();
    }

    public void register(IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void enable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }

    /**
     * An alias is kept per type; a device must be registered first.
     */
    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (!prefs.contains("device_token")) {
            callback.onMessage(false, "not registered");
            return;
        }
        prefs.edit().putString("alias_" + type, alias).apply();
        callback.onMessage(true, alias);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean bound = alias.equals(prefs.getString("alias_" + type, null));
        if (bound) {
            prefs.edit().remove("alias_" + type).apply();
        }
        callback.onMessage(bound, alias);
    }

    /**
     * The SDK counts app starts for its statistics; there is nothing to count here.
     */
    public void onAppStart() {
    }
}
