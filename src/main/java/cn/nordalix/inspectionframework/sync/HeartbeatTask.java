/*
 * Runs on the SyncTask heartbeat timer: it stops that timer once the sync no longer runs, and
 * otherwise reports a timeout or publishes NETWORK_SLOW based on time since the last activity.
 */
package cn.nordalix.inspectionframework.sync;

import android.os.Bundle;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final SyncTask owner;

    HeartbeatTask(SyncTask owner) {
        this.owner = owner;
    }

    public void run() {
        if (!this.owner.isRunning()) {
            this.owner.stopHeartbeat();
        } else {
            long cur = System.currentTimeMillis();
            long actElapsed = cur - this.owner.lastActiveTime;
            long snElapsed = cur - this.owner.lastSlowNoticeTime;
            // The timeout is tested first, so past two minutes no slow notice is sent; for
            // example, 15 seconds idle with the last notice 40 seconds ago publishes NETWORK_SLOW.
            if (actElapsed > 2L * 60 * 1000) {
                //两分钟没有接收到同步结果则认为超时
                this.owner.onHeartbeatTimeout();
            } else if (actElapsed > 10 * 1000 && snElapsed > 30 * 1000) {
                //十秒钟没有接收到同步结果则认为是网络慢，每三十秒通知更新一次
                this.owner.lastSlowNoticeTime = System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putBoolean("NETWORK_SLOW", true);
                this.owner.publish(bundle);
            }
        }
    }
}
