/*
 * Lets the user tick tasks in a multi-choice list and, on OK, hands the ids of the ticked tasks to
 * a TaskSelectListener. The constructor turns the preselected ids into list positions, which
 * onCreateDialog checks after filling the adapter. Row clicks copy the list's checked state onto
 * the row checkbox, and the adapter reads the same state through the listView field.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.nordalix.buildingqm.domain.dto.TaskKeyInfo;
import cn.nordalix.houseqm.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TaskSelectDialog extends DialogFragment {
    /**
     * Used when the system recreates the dialog. Its tasks and listener are not kept, so such a
     * dialog closes at once, and the user opens it again from the settings.
     */
    public TaskSelectDialog() {
    }

    @SuppressLint("ValidFragment")
    public TaskSelectDialog(List<TaskKeyInfo> tasks, List<Long> selectedIds, TaskSelectListener listener) {
        this.tasks = tasks;
        this.listener = listener;
        this.selectedIds = selectedIds;

        //保存选中项的在数据集中的位置
        if (this.selectedIds != null) {
            // Each task whose id is in selectedIds contributes its index, so the positions follow
            // the order of the tasks list; a null selectedIds preselects nothing.
            for (int i = 0; i < tasks.size(); i++) {
                if (this.selectedIds.contains(tasks.get(i).getTaskId())) {
                    checkedPositions.add(i);
                }
            }
        }

    }

    private List<Long> selectedIds;
    private List<TaskKeyInfo> tasks;
    /**
     * Positions to check when the list is built; only the constructor fills it.
     */
    private List<Integer> checkedPositions = new ArrayList();
    TaskListAdapter adapter;
    ListView listView;
    TaskSelectListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog without tasks, as after recreation, stops showing as a dialog and is dismissed
        // before any list is built.
        if (tasks == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setPadding(0, 10, 0, 0);
        adapter = new TaskListAdapter(this, getActivity(), null);
        listView.setAdapter(adapter);
        adapter.addItems(tasks);

        // Checked positions are applied only after the items are added and multi-choice mode is
        // set.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (Integer position : checkedPositions) {
            listView.setItemChecked(position, true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_task);
                // The list has already toggled its checked state when this runs, so the checkbox
                // simply copies it.
                cb.setChecked(listView.isItemChecked(position));
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_title_forbidden_task);
        builder.setView(listView);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    List<Long> ids = new ArrayList<>();
                    // Each checked id is used as a position into the adapter to fetch the task
                    // whose id is then reported.
                    for (long position : listView.getCheckedItemIds()) {
                        TaskKeyInfo task = (TaskKeyInfo) adapter.getItem((int) position);
                        ids.add(task.getTaskId());
                    }

                    listener.onTasksSelected(ids);
                }
            }
        });
        builder.setNegativeButton(R.string.common_cancel, null);

        return builder.create();
    }

}
