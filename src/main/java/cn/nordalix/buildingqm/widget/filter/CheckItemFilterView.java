/*
 * Lets the user drill down a check-item tree and then pick a check standard, reporting choices to
 * the listener set by reset. Each item tap records the item in pathItems and pushes the shown list
 * onto historyStack. An item with sub items then lists them, while a leaf empties the item list
 * and lists its standards instead. A path-bar tap steps back one level and drops any standard list
 * and choice. The listener hears only a tapped standard and the select-all text, which reports the
 * deepest path item or null.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class CheckItemFilterView extends LinearLayout {

    private LinearLayout pathRootLayout;
    private TextView pathText;
    private TextView selectAllText;
    private NoScrollListView checkItemListView;
    private NoScrollListView checkStandardListView;
    CheckItemNameAdapter checkItemAdapter;
    CheckStandardNameAdapter standardAdapter;
    /**
     * One saved item list per entry in pathItems. Both grow only in selectCheckItem, shrink
     * together on a path tap, and are cleared by reset.
     */
    Stack<List<CheckItem>> historyStack = new Stack<>();
    List<CheckItem> pathItems = new LinkedList<>();
    /**
     * The standard last tapped; cleared on a path tap and by reset.
     */
    CheckStandard selectedStandard;
    CheckItemSelectListener selectionListener;

    public CheckItemFilterView(Context context) {
        super(context);
        initView();
    }

    public CheckItemFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckItemFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_check_item_filter, this);
        pathRootLayout = (LinearLayout) findViewById(R.id.ll_current_path_root);
        pathText = (TextView) findViewById(R.id.tv_current_path);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        checkItemListView = (NoScrollListView) findViewById(R.id.nslv_check_item);
        checkStandardListView = (NoScrollListView) findViewById(R.id.nslv_check_standard);

        checkItemAdapter = new CheckItemNameAdapter(getContext(), null);
        checkItemListView.setAdapter(checkItemAdapter);
        checkItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckItem checkItem = checkItemAdapter.getItem(position);
                selectCheckItem(checkItem);
            }
        });
        // Clicking the path goes back one level
        pathRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standard choice and list belong to the level being left, so both are dropped
                // before going back.
                if (selectedStandard != null) {
                    selectedStandard = null;
                }
                // standardAdapter is assigned later in initView, but this listener runs only on a
                // tap, after initView has finished.
                standardAdapter.clear();
                // Guarded by the history check because pathItems has the same size; at the top
                // level nothing is removed and the bar stays hidden.
                if (!historyStack.isEmpty()) {
                    pathItems.remove(pathItems.size() - 1);
                }
                refreshPath();
                if (!historyStack.isEmpty()) {
                    // Example: after tapping Walls and then leaf Plaster, the path reads
                    // Walls/Plaster; one tap restores the list holding Plaster, with the standards
                    // cleared.
                    checkItemAdapter.setItems(historyStack.pop());
                }
            }
        });

        standardAdapter = new CheckStandardNameAdapter(getContext(), null);
        checkStandardListView.setAdapter(standardAdapter);
        checkStandardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckStandard checkStandard = standardAdapter.getItem(position);
                // Only a standard tap stores a choice here; item taps just navigate.
                selectedStandard = checkStandard;
                if (selectionListener != null) {
                    selectionListener.onCheckStandardSelected(selectedStandard);
                }
            }
        });
        selectAllText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item whose contents are shown, even when it is a leaf listing its
                // standards.
                if (pathItems.size() > 0) {
                    CheckItem checkItem = pathItems.get(pathItems.size() - 1);

                    if (selectionListener != null) {
                        selectionListener.onCheckItemSelected(checkItem);
                    }
                } else {
                    if (selectionListener != null) {
                        // The cast fixes the null argument's type to CheckItem.
                        selectionListener.onCheckItemSelected((CheckItem) null);
                    }
                }
            }
        });
    }

    public void selectCheckItem(CheckItem checkItem) {
        pathItems.add(checkItem);
        refreshPath();
        // Leaves are pushed too, so a back step from a standard list restores the list the leaf
        // was tapped in.
        historyStack.push(checkItemAdapter.getItems());

        // Leaf check items show their standards instead of sub items
        List<CheckItem> subCheckItems = checkItem.getSubCheckItemList();
        // getSubCheckItemList must not return null, since isEmpty is called on it.
        if (!subCheckItems.isEmpty()) {
            checkItemAdapter.setItems(subCheckItems);
            standardAdapter.clear();
        } else {
            // Only one of the two lists is filled at a time.
            checkItemAdapter.clear();
            standardAdapter.setItems(checkItem.getCheckStandards());
        }

    }

    public void refreshPath() {
        if (this.pathItems.size() > 0) {
            pathRootLayout.setVisibility(VISIBLE);
            pathText.setText("");
            // Rebuilt fully on each call: for [Walls, Plaster], Walls is appended in the secondary
            // colour and /Plaster in the primary colour.
            for (int i = 0; i < this.pathItems.size(); i++) {
                String text = this.pathItems.get(i).getName();
                if (i != 0) {
                    text = "/" + text;
                }
                if (i == this.pathItems.size() - 1) {
                    Spannable spanText = new SpannableString(text);
                    spanText.setSpan(
                            new ForegroundColorSpan(getContext()
                                    .getResources()
                                    .getColor(R.color.theme_primary_text)),
                            0,
                            spanText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pathText.append(spanText);
                } else {
                    Spannable spanText = new SpannableString(text);
                    spanText.setSpan(
                            new ForegroundColorSpan(getContext()
                                    .getResources()
                                    .getColor(R.color.theme_secondary_text)),
                            0,
                            spanText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pathText.append(spanText);
                }
            }
        } else {
            pathRootLayout.setVisibility(GONE);
        }
    }

    public void reset(List<CheckItem> checkItems, CheckItemSelectListener listener) {
        this.selectionListener = listener;
        historyStack.clear();
        pathItems.clear();
        selectedStandard = null;
        // Clearing standards means a fresh tree starts with only its top-level items shown.
        standardAdapter.clear();
        checkItemAdapter.setItems(checkItems);
        // Hidden directly, so stale path text stays until refreshPath rewrites it.
        pathRootLayout.setVisibility(GONE);
    }
}
