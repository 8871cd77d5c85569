/*
 * Binds task rows for TaskSelectDialog, showing each task's name and code and setting the row
 * checkbox from the dialog list's checked state at that position.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.dto.TaskKeyInfo;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class TaskListAdapter extends BaseListAdapter<TaskKeyInfo> {

    /**
     * Owning dialog, read for its listView so that each recycled row's checkbox mirrors the list's
     * choice state.
     */
    final TaskSelectDialog dialog;

    public TaskListAdapter(TaskSelectDialog dialog, Context context, List items) {
        super(context, items);
        this.dialog = dialog;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_task_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        CheckBox cb = (CheckBox) holder.findView(R.id.cb_task);
        TextView tvTaskName = (TextView) holder.findView(R.id.tv_task_name);
        TextView tvTaskCode = (TextView) holder.findView(R.id.tv_task_type);

        cb.setChecked(dialog.listView.isItemChecked(position));

        TaskKeyInfo task = items.get(position);

        tvTaskName.setText(task.getTaskName());

        tvTaskCode.setText(task.getTaskCode());

        return convertView;
    }

    /**
     * Stable ids let ListView.getCheckedItemIds report the checked rows; without them it returns
     * an empty array.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
