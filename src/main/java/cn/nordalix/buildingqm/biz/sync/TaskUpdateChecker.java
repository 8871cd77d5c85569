/*
 * Asks the server which locally stored need-update check tasks have newer data, by sending each
 * task's last local update time. It then marks the matching tasks as needing an update.
 * checkTaskUpdate drives the check and retries HTTP failures by calling itself; fetchUpdatedTasks
 * makes the single request and filters the answer against the local list.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.response.CheckTaskUpdateResponse;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.framework.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class TaskUpdateChecker {
    /**
     * Never reset, so the retry budget is shared by every checkTaskUpdate call on one instance. On
     * a fresh instance, the fourth consecutive failure raises it to 4 and returns false.
     */
    private int retryCount = 0;

    public TaskUpdateChecker() {
        // no-op
    }

    // 检查任务更新
    public boolean checkTaskUpdate() {
        // Returns true only when the server names at least one local need-update task. It returns
        // false for a null or empty local list; after an HTTP failure it answers the retry's result,
        // and false once the checker's retries are spent.
        AppConfig.info("开始检查任务更新");
        // 获取待办任务
        List<CheckTask> taskList = CheckTaskManager.getInstance().queryNeedUpdateTasks();

        boolean needUpdate = false;

        if (taskList != null && !taskList.isEmpty()) {
            // 存放需要更新的任务
            List<CheckTask> needUpdateList = new ArrayList<>();

            try {
                //获取需要更新的待办任务
                List<CheckTask> checkTasks = fetchUpdatedTasks(taskList);
                needUpdateList.addAll(checkTasks);
            } catch (HttpException e) {
                e.printStackTrace();
                retryCount++;
                if (retryCount > 3) {
                    return false;
                }
                // Each retry re-queries the local task list rather than reusing the list above.
                return checkTaskUpdate();
            }

            List<Long> needUpdateTaskIdList = new ArrayList<>();

            for (CheckTask task : needUpdateList) {
                needUpdateTaskIdList.add(task.getId());
            }

            AppConfig.info("检查任务是否需要更新完成，需要更新的checkTask:" + TextUtils.join(",", needUpdateTaskIdList));

            // Only matched tasks are flagged; tasks the server does not name keep their existing
            // flag.
            CheckTaskManager.getInstance().setNeedUpdateForTasks(needUpdateList, true);
            needUpdate = !needUpdateList.isEmpty();
        }

        return needUpdate;
    }

    // 根据检查任务列表获取需要更新的任务
    public List<CheckTask> fetchUpdatedTasks(List<CheckTask> taskList) throws HttpException {
        List<String> checkTaskJsonArray = new ArrayList<>();
        //获取更新时间
        for (CheckTask task : taskList) {
            long localUpdatedTime = HttpPortInfoManager.getInstance().getUpdatedTime(6, task.getId());
            // Builds entries shaped id|time, e.g. tasks 12 and 15 with times 1500 and 1800 become
            // "12|1500,15|1800" after the join.
            checkTaskJsonArray.add(task.getId() + "|" + localUpdatedTime);
        }
        //提交本地最后更新时间，由服务器返回需要更新的任务
        CheckTaskUpdateResponse response = BuildingApiService.checkTaskUpdate(TextUtils.join(",", checkTaskJsonArray));

        // 过滤需要更新的列表
        List<CheckTask> needUpdateList = new ArrayList<>();
        // Ids that the server returns but the local list lacks are dropped. The result follows the
        // server's order, and a repeated id adds the task twice.
        List<Long> needUpdateIdList = response.getNeed_update();

        if (needUpdateIdList != null && !needUpdateIdList.isEmpty()) {
            for (Long taskId : needUpdateIdList) {
                for (CheckTask task : taskList) {
                    // 服务端返回的id与本地的id相同则为需要更新的任务
                    if (taskId.longValue() == task.getId().longValue()) {
                        needUpdateList.add(task);
                    }
                }
            }
        }
        return needUpdateList;
    }
}
