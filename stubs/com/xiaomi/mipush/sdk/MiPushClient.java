// Stand-in for the Xiaomi MiPush SDK (not to be had here): registration and user accounts are kept on this device, no network.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Each command answers through the app's PushMessageReceiver, as the SDK does: a broadcast
 * com.xiaomi.mipush.RECEIVE_MESSAGE carrying a MiPushCommandMessage.
 */
public class MiPushClient {

    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "mipush_command";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_client", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = getRegId(context);
        if (regId == null) {
            // The registration id is a random UUID kept only on this device, unlike the real SDK,
            // which gets it from Xiaomi's push servers.
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("reg_id", regId).apply();
        }
        answer(context, "register", regId, 0, null);
    }

    public static void unregisterPush(Context context) {
        // This only clears the stored id and accounts, where the real SDK also unregisters with
        // its servers.
        prefs(context).edit().clear().apply();
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("accounts", new HashSet<String>()));
    }

    public static void setUserAccount(Context context, String account, String category) {
        changeAccount(context, "set-account", account, true);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        changeAccount(context, "unset-account", account, false);
    }

    private static void changeAccount(Context context, String command, String account, boolean add) {
        if (getRegId(context) == null) {
            answer(context, command, account, 1, "not registered");
            return;
        }
        Set<String> accounts = new HashSet<>(getAllUserAccount(context));
        if (add) {
            accounts.add(account);
        } else {
            accounts.remove(account);
        }
        prefs(context).edit().putStringSet("accounts", accounts).apply();
        answer(context, command, account, 0, null);
    }

    private static void answer(Context context, String command, String argument, long resultCode, String reason) {
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                new ArrayList<>(Arrays.asList(argument)), resultCode, reason);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, message);
        context.sendBroadcast(intent);
    }
}
