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

class TaskReceiveCallback$1 implements Runnable {
    final TaskReceiveCallback this$1;
    final Bundle val$resultData;

    TaskReceiveCallback$1(TaskReceiveCallback callback, Bundle bundle) {
        this.this$1 = callback;
        this.val$resultData = bundle;
    }

    @Override
    public void run() {
        AppConfig.log("CheckActivity task receive:" + this.val$resultData.toString());
        // Read once, so the routing here and the END handling below agree on whether a whole sync
        // is running.
        boolean inSync = TaskSyncManager.getInstance().isRunning();
        if (inSync) {
            this.this$1.this$0.handleSyncErrorLog(this.val$resultData);
        } else {
            this.this$1.this$0.handleSyncErrorDialog(this.val$resultData);
        }

        // BEGIN takes priority; other keys in the same bundle are then ignored.
        if (this.val$resultData.getBoolean("BEGIN")) {
            this.this$1.this$0.updateSyncStatus(Integer.valueOf(0));
        } else {
            String taskIssueChange = this.val$resultData.getString("TASK_ISSUE_CHANGE");
            if (!TextUtils.isEmpty(taskIssueChange)) {
                // Issue changes for other tasks only update the sync status. The current tab
                // refreshes only for the task on screen.
                TaskSyncIds taskSyncIds = new Gson().fromJson(taskIssueChange, (new TaskReceiveCallback$1$1(this)).getType());
                if (taskSyncIds.getTaskId().equals(TaskInfo.getInstance().getCheckTaskId())) {
                    AppConfig.log("CheckActivity get issues changed：" + taskIssueChange);
                    this.this$1.this$0.refreshCurrentTab();
                }
                this.this$1.this$0.updateSyncStatus(Integer.valueOf(0));
            } else if (this.val$resultData.getBoolean("END")) {
                this.this$1.this$0.updateSyncStatus(null);
                if (!inSync) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtils.show(this.this$1.this$0.context, this.this$1.this$0.getString(R.string.sync_done));
                    this.this$1.this$0.refreshCurrentTab();
                }
            }
        }
    }
}
