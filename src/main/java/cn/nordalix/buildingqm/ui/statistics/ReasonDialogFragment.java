/*
 * Asks the user for a reason in an AlertDialog that lists TeamSetting values as single-choice
 * rows. When OK is pressed, the value of the chosen reason is passed to ReasonSelectListener. The
 * selection lives in selectedIndex, which row clicks update and ReasonAdapter reads to check its
 * radio buttons. It starts at 0, so the first reason is picked unless the user taps another.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.houseqm.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class ReasonDialogFragment extends DialogFragment {
    private ListView listView;
    ReasonAdapter adapter;
    List<TeamSetting> reasons;
    int selectedIndex = 0;
    ReasonSelectListener listener;

    /**
     * Leaves reasons and listener null, so the list is empty and OK only closes the dialog.
     */
    public ReasonDialogFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ReasonDialogFragment(List<TeamSetting> reasons, ReasonSelectListener listener) {
        super();
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setPadding(0, 10, 0, 0);

        // The adapter starts with no items, and reasons are added only when there is at least one.
        adapter = new ReasonAdapter(this, getActivity(), null);
        listView.setAdapter(adapter);
        if (reasons != null && reasons.size() > 0) {
            adapter.addItems(reasons);
        }
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.reject_receive_house);
        builder.setMessage(R.string.please_select_reject_receive_house_reason);
        builder.setView(listView);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && reasons != null) {
                    // Guards an out-of-range index, such as the default 0 when the list is empty.
                    // The dialog still closes, with no callback.
                    if (selectedIndex >= reasons.size()) {
                        return;
                    }
                    listener.onReasonSelected(reasons.get(selectedIndex).getValue());
                }
            }
        });
        // With a null listener, cancel just closes the dialog.
        builder.setNegativeButton(R.string.common_cancel, null);

        return builder.create();
    }
}
