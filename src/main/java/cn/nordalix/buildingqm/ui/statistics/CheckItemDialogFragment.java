/*
 * Lets the user drill down a tree of check items in a dialog and pick either a leaf item or one of
 * its check standards. The choice is reported through CheckItemSelectListener before the dialog
 * closes. One ListView is reused for every level: showCheckItems installs the item adapter and
 * click handler, and drilling down swaps that adapter's items in place, while showCheckStandards
 * replaces both adapter and handler. selectedPath records the position clicked at each level, and
 * the back button rebuilds the current level by replaying that path from currentItems.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.ui.adapter.CheckItemAdapter;
import cn.nordalix.buildingqm.ui.adapter.CheckStandardAdapter;
import cn.nordalix.houseqm.R;

import java.util.LinkedList;
import java.util.List;

public class CheckItemDialogFragment extends DialogFragment {
    AlertDialog dialog;
    TextView titleText;
    ImageView backButton;
    CheckItemSelectListener listener;
    /**
     * Positions chosen at each level, counted from currentItems. Its length is the depth shown,
     * and when standards are on screen the last entry points at the item that owns them.
     */
    LinkedList<Integer> selectedPath = new LinkedList<>();
    private ListView listView;
    /**
     * Top level that every path in selectedPath is replayed against.
     */
    List<CheckItem> currentItems;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_check_item_list, null);
        backButton = (ImageView) view.findViewById(R.id.iv_check_item_back);
        titleText = (TextView) view.findViewById(R.id.tv_check_item_title);
        listView = (ListView) view.findViewById(R.id.lv_check_item_or_check_standard);
        listView.setDividerHeight(0);

        currentItems = CheckItemManager.getInstance().buildCheckItemTree();
        // When the built tree has a single root, its children become the top level, so that root
        // is never offered as the only choice.
        if (currentItems.size() == 1) {
            currentItems = currentItems.get(0).getSubCheckItemList();
        }

        showCheckItems(currentItems);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the path [2, 0] becomes [2], so the loop takes currentItems[2], shows
                // its children and titles the dialog with its name. If the path is now empty, item
                // stays null and the top level is shown with the title cleared and back hidden.
                if (!selectedPath.isEmpty()) {
                    selectedPath.removeLast();
                    List<CheckItem> checkItems = currentItems;
                    CheckItem item = null;
                    for (int i = 0; i < selectedPath.size(); i++) {
                        item = checkItems.get(selectedPath.get(i));
                        checkItems = item.getSubCheckItemList();
                    }
                    if (item != null) {
                        titleText.setText(item.getName());
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                        titleText.setText("");
                    }
                    showCheckItems(checkItems);
                } else {
                    // With no path the top level is already showing, so this only reinstalls it.
                    showCheckItems(currentItems);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(null);
        builder.setView(view);
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        return dialog;
    }

    /**
     * Drilling into children keeps this adapter and listener and only swaps their items. That is
     * why the listener reads the clicked item from parent rather than from items.
     */
    void showCheckItems(List<CheckItem> items) {
        final CheckItemAdapter adapter = new CheckItemAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckItem checkItem = (CheckItem) parent.getItemAtPosition(position);
                List<CheckItem> subItems = checkItem.getSubCheckItemList();
                if (subItems != null && !subItems.isEmpty()) {
                    selectedPath.add(position);
                    adapter.setItems(subItems);
                    titleText.setText(checkItem.getName());
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    // A leaf with standards still pushes its position, so back from the standards
                    // list returns to the level that held it.
                    List<CheckStandard> standards = checkItem.getCheckStandards();
                    if (standards != null && !standards.isEmpty()) {
                        selectedPath.add(position);
                        titleText.setText(checkItem.getName());
                        showCheckStandards(standards);
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        // A leaf with no standards is the selection itself.
                        if (listener != null) {
                            listener.onCheckItemSelected(checkItem);
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Replaces the item click handler, so any tap here picks a standard and ends the dialog.
     */
    final void showCheckStandards(List<CheckStandard> items) {
        CheckStandardAdapter adapter = new CheckStandardAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckStandard checkStandard = (CheckStandard) parent.getItemAtPosition(position);
                if (listener != null) {
                    listener.onCheckStandardSelected(checkStandard);
                }
                dialog.dismiss();
            }
        });
    }

    public void setListener(CheckItemSelectListener listener) {
        this.listener = listener;
    }
}
