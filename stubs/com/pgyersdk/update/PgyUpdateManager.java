// Stand-in for pgyer's update manager (the SDK is not to be had here): it answers that there is no new version.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

    public static void register(Activity activity, UpdateManagerListener updateListener) {
        updateListener.onNoUpdateAvailable();
    }

    /**
     * Nothing is pending: every check has been answered at once.
     */
    public static void unregister() {
    }
}
