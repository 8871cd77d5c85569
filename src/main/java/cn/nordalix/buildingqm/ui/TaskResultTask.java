/*
 * Handles one sync callback Bundle on the UI thread for the CheckActivity reached through the
 * callback's outer field. Errors are logged while TaskSyncManager runs and shown as a dialog
 * otherwise; then a BEGIN flag, a TASK_ISSUE_CHANGE payload or an END flag updates the sync status
 * and may refresh the visible tab.
 */
package cn.nordalix.buildingqm.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.model.TaskSyncIds;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;

class TaskResultTask implements Runnable {
    final TaskReceiveCallback outer;
    final Bundle resultData;

    TaskResultTask(TaskReceiveCallback callback, Bundle bundle) {
        this.outer = callback;
        this.resultData = bundle;
    }

    @Override
    public void run() {
        AppConfig.log("CheckActivity task receive:" + this.resultData.toString());
        // Read once so error handling and the END branch use the same value.
        boolean inSync = TaskSyncManager.getInstance().isRunning();
        if (inSync) {
            this.outer.outer.handleSyncErrorLog(this.resultData);
        } else {
            this.outer.outer.handleSyncErrorDialog(this.resultData);
        }

        if (this.resultData.getBoolean("BEGIN")) {
            this.outer.outer.updateSyncStatus(0);
        } else {
            String taskIssueChange = this.resultData.getString("TASK_ISSUE_CHANGE");
            // The JSON is parsed through TaskSyncIdsType; only changes for the current check task
            // refresh the tab, but the status is set to 0 either way.
            if (!TextUtils.isEmpty(taskIssueChange)) {
                TaskSyncIds taskSyncIds = new Gson().fromJson(taskIssueChange, new TaskSyncIdsType().getType());
                if (taskSyncIds.getTaskId().equals(TaskInfo.getInstance().getCheckTaskId())) {
                    AppConfig.log("CheckActivity get issues changed：" + taskIssueChange);
                    this.outer.outer.refreshCurrentTab();
                }
                this.outer.outer.updateSyncStatus(0);
            } else if (this.resultData.getBoolean("END")) {
                this.outer.outer.updateSyncStatus(null);
                // Dismissing the loading dialog, the toast and the refresh happen only when
                // TaskSyncManager was not running at the start of run.
                if (!inSync) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtils.show(this.outer.outer.context, this.outer.outer.getString(R.string.sync_done));
                    this.outer.outer.refreshCurrentTab();
                }
            }
        }
    }
}
