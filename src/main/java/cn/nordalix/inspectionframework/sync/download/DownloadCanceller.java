/*
 * Interrupts the recorded download thread, if one is set; when none is recorded, cancel does
 * nothing.
 */
package cn.nordalix.inspectionframework.sync.download;

import cn.nordalix.framework.util.AppConfig;

public class DownloadCanceller {
    private static Thread downloadThread;

    public static void cancel() {
        if (DownloadCanceller.downloadThread != null) {
            AppConfig.info("取消下载");
            DownloadCanceller.downloadThread.interrupt();
        }
    }
}
