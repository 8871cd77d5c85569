/*
 * Gson type token used to parse TASK_ISSUE_CHANGE JSON into TaskSyncIds.
 */
package cn.nordalix.buildingqm.ui;

import com.google.gson.reflect.TypeToken;

import cn.nordalix.buildingqm.biz.sync.model.TaskSyncIds;

class TaskSyncIdsType extends TypeToken<TaskSyncIds> {
}
