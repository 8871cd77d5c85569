/*
 * Receives the ids of the tasks ticked when a task selection is confirmed.
 */
package cn.nordalix.buildingqm.ui.statistics;

import java.util.List;

public interface TaskSelectListener {
    void onTasksSelected(List<Long> taskIds);
}
