package cn.nordalix.buildingqm.ui;

import com.google.gson.reflect.TypeToken;

import cn.nordalix.buildingqm.biz.sync.model.TaskSyncIds;

/**
 * Subclassing TypeToken gives Gson.fromJson TaskSyncIds as the target type.
 */
class TaskReceiveCallback$1$1 extends TypeToken<TaskSyncIds> {
    final TaskReceiveCallback$1 this$2;

    TaskReceiveCallback$1$1(TaskReceiveCallback$1 param1) {
        this.this$2 = param1;
    }
}
