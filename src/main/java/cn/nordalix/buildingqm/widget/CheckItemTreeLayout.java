/*
 * Lets the user drill down a tree of check items to a check standard. It shows a path bar, the
 * issue total for the current item and, once a standard is chosen, actions to read its text or add
 * an issue. Tapping an item pushes the shown list onto itemStack and appends the item to
 * currentItemPath. Items with children replace the list, while leaf items swap it for their
 * standards. Tapping the path bar steps back one level: it drops the chosen standard first, then a
 * path item. setCheckItems loads the root list and callback, and setIssues feeds the counts shown
 * here and by both adapters.
 */
package cn.nordalix.buildingqm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.houseqm.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class CheckItemTreeLayout extends LinearLayout {
    private CardView pathRootView;
    private TextView pathTextView;
    private LinearLayout standardOperationLayout;
    private ImageView infoImage;
    private ImageView addIssueImage;
    private TextView issueTotalText;
    ListView checkItemListView;
    private ListView checkStandardListView;

    CheckItemListAdapter checkItemAdapter;
    CheckStandardAdapter checkStandardAdapter;

    ItemSelectCallback listener;
    /**
     * For each entry in currentItemPath, holds the item list that was shown before that entry was
     * tapped; the two grow and shrink together, so they have the same size after every click.
     */
    Stack<List<CheckItem>> itemStack = new Stack<>();
    List<CheckItem> currentItemPath = new LinkedList<>();
    /**
     * Non-null only after a standard is tapped at a leaf; while set, the path bar ends with the
     * standard name and the operation row replaces the issue total.
     */
    CheckStandard currentStandard;

    private List<CheckTaskIssue> issues = Collections.EMPTY_LIST;

    public CheckItemTreeLayout(Context context) {
        super(context);
        initViews();
    }

    public CheckItemTreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CheckItemTreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_check_item_tree, this);
        pathRootView = (CardView) findViewById(R.id.cv_current_check_item_path_root);
        pathTextView = (TextView) findViewById(R.id.tv_current_check_item_path);
        standardOperationLayout = (LinearLayout) findViewById(R.id.ll_check_standard_operation);
        infoImage = (ImageView) findViewById(R.id.iv_show_info);
        addIssueImage = (ImageView) findViewById(R.id.iv_add_issue_by_check_standard);
        issueTotalText = (TextView) findViewById(R.id.tv_issue_total_count);
        checkItemListView = (ListView) findViewById(R.id.lv_check_item);
        checkStandardListView = (ListView) findViewById(R.id.lv_check_standard);

        checkItemAdapter = new CheckItemListAdapter(this, getContext(), null);
        checkItemListView.setAdapter(checkItemAdapter);
        checkItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Also reached through the performItemClick that setCheckItems posts.
                CheckItem item = checkItemAdapter.getItem(position);
                // 在调用下一级Item列表前，显示该Item下所有问题的总数。
                // 将该Item设置为当前选中，更新路径条；
                selectCheckItem(item);
            }
        });

        pathRootView.setOnClickListener(new View.OnClickListener() {
            // The path bar acts as a back step: with a standard chosen, the path keeps its last
            // item and that item's standards are listed again; otherwise the last path item is
            // dropped and the previous list restored.
            @Override
            public void onClick(View view) {
                // 如果有规范存在
                if (currentStandard != null) {
                    // 重置规范列表，重置监听器
                    checkStandardAdapter.setItems(currentItemPath.get(currentItemPath.size() - 1).getCheckStandards());
                    if (listener != null) {
                        listener.onReset();
                    }
                    // 重置当前规范，更新路径条，不影响itemStack
                    currentStandard = null;
                    // currentStandard must be null before this call so updateIssueCount shows the
                    // item total again and the last path item is drawn in the primary colour.
                    refreshPath();
                }
                // 如果没有规范存在
                else {
                    // 清空规范列表
                    checkStandardAdapter.clear();
                    // 更新路径Item List
                    if (!itemStack.isEmpty()) {
                        // Guarding on itemStack works for the path too, because both always have
                        // the same size.
                        currentItemPath.remove(currentItemPath.size() - 1);
                    }
                    // 更新路径
                    refreshPath();
                    // 更新列表显示
                    if (!itemStack.isEmpty()) {
                        // Restores the list shown before the dropped item was tapped, e.g. with
                        // path [A, B] the list that held B comes back and the path becomes [A].
                        checkItemAdapter.setItems(itemStack.pop());
                    }
                    // 重置监听器
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }
        });

        checkStandardAdapter = new CheckStandardAdapter(this, getContext(), null);
        checkStandardListView.setAdapter(checkStandardAdapter);
        checkStandardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // currentStandard is set before refreshPath and updateStandardView, which both
                // read it; clearing the standard list afterwards leaves both lists empty until the
                // path bar is tapped.
                currentStandard = checkStandardAdapter.getItem(position);
                if (listener != null) {
                    listener.onItemSelected(currentStandard.getId());
                }
                refreshPath();
                // 清空规范列表
                checkStandardAdapter.clear();
                // 显示规范操作
                updateStandardView();
            }
        });
    }

    /**
     * Shows the operation row only when a standard is selected and does nothing otherwise;
     * updateIssueCount handles the opposite state.
     */
    final void updateStandardView() {
        if (currentStandard != null) {
            standardOperationLayout.setVisibility(LinearLayout.VISIBLE);
            issueTotalText.setVisibility(TextView.GONE);

            // The info icon is active only when the standard has text; otherwise another icon is
            // shown and the click listener removed.
            if (!StringUtils.isEmpty(currentStandard.getStandard())) {
                infoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_information));
                infoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(currentStandard.getStandard());
                        builder.setPositiveButton(R.string.common_back, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            } else {
                infoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_informationn_negative));
                infoImage.setOnClickListener(null);
            }

            addIssueImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started through the hosting Activity, so this view's context must be an
                    // Activity; the result returns to that Activity's onActivityResult with
                    // request code 13.
                    Intent intent = new Intent(getContext(), AddIssueActivity.class);
                    intent.putExtra("ISSUE_MODEL", 0);
                    intent.putExtra("CHECK_STANDARD_ID", currentStandard.getId());
                    ((Activity) getContext()).startActivityForResult(intent, 13);
                }
            });
        }
    }

    /**
     * Shows the issue total for the last path item while no standard is selected; with an empty
     * path the previous text stays, and with a standard selected nothing changes here.
     */
    private void updateIssueCount() {
        if (currentStandard == null) {
            issueTotalText.setVisibility(TextView.VISIBLE);
            standardOperationLayout.setVisibility(LinearLayout.GONE);
            if (currentItemPath.size() > 0) {
                CheckItem item = currentItemPath.get(currentItemPath.size() - 1);
                issueTotalText.setText("" + countIssuesForItem(item));
            }
        }
    }

    /**
     * The shown list is pushed before being replaced so the path bar can restore it; an item with
     * no children is treated as a leaf and its standards are listed instead.
     */
    private void selectCheckItem(CheckItem item) {
        // 更新路径Item List
        currentItemPath.add(item);
        // 更新路径
        refreshPath();
        // 更新itemStack
        itemStack.push(checkItemAdapter.getItems());
        // 更新checkItem
        List<CheckItem> subCheckItemList = item.getSubCheckItemList();
        if (!subCheckItemList.isEmpty()) {
            checkItemAdapter.setItems(subCheckItemList);
            if (listener != null) {
                listener.onReset();
            }
        }
        // 更新checkStandard
        else {
            // Leaf: the item list is emptied and the item's standards take its place.
            checkItemAdapter.clear();
            checkStandardAdapter.setItems(item.getCheckStandards());
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    /**
     * Rebuilds the path text, e.g. path [Floor, Wall] with standard S gives "Floor/Wall/S" where
     * only "/S" is in the primary colour; with no standard "/Wall" is primary and "Floor"
     * secondary. It also refreshes the issue count, and hides the bar when the path is empty.
     */
    final void refreshPath() {
        updateIssueCount();

        if (currentItemPath.size() > 0) {
            pathRootView.setVisibility(CardView.VISIBLE);
            // Cleared first because the loop appends spans onto whatever text is there.
            pathTextView.setText("");

            for (int index = 0; index < currentItemPath.size(); index++) {
                String itemName = currentItemPath.get(index).getName();
                if (index != 0) {
                    itemName = "/" + itemName;
                }
                // 路径项目在路径中为最后一项
                if (index == currentItemPath.size() - 1) {
                    // 如果没有当前选择规范，则路径项目使用主文字颜色
                    SpannableString name = new SpannableString(itemName);
                    if (currentStandard == null) {
                        name.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_primary_text)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // 如果有当前选择规范，则路径项目使用次文字颜色
                    else {
                        name.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_secondary_text)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    pathTextView.append(name);
                } else {
                    SpannableString name = new SpannableString(itemName);
                    name.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_secondary_text)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pathTextView.append(name);
                }
            }

            if (currentStandard != null) {
                SpannableString name = new SpannableString("/" + currentStandard.getName());
                name.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_primary_text)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pathTextView.append(name);
            }
        } else {
            pathRootView.setVisibility(CardView.GONE);
        }
    }

    /**
     * Resets all navigation state and loads a new root list; the standard list and operation row
     * are hidden, and the path bar stays hidden until an item is tapped.
     */
    public void setCheckItems(List<CheckItem> items, ItemSelectCallback listener) {
        this.listener = listener;
        itemStack.clear();
        currentItemPath.clear();
        currentStandard = null;
        checkStandardAdapter.clear();
        standardOperationLayout.setVisibility(LinearLayout.GONE);
        checkItemAdapter.setItems(items);
        pathRootView.setVisibility(CardView.GONE);
        // 如果存在唯一路径，则设置该路径
        if (items.size() == 1 && items.get(0).getSubCheckItemList().size() > 0) {
            // With a single root item that has children, the first row is clicked later on the UI
            // thread, after this call returns; it goes through the normal click listener and so
            // selectCheckItem, opening just this one level automatically.
            checkItemListView.post(new Runnable() {
                @Override
                public void run() {
                    checkItemListView.performItemClick(checkItemListView, 0, 0);
                }
            });
        }
    }

    /**
     * Replaces the issue list used for all counts; the total and both adapters are refreshed
     * together so their numbers match the new list.
     */
    public void setIssues(List<CheckTaskIssue> issues) {
        this.issues = issues;
        updateIssueCount();
        checkItemAdapter.notifyDataSetChanged();
        checkStandardAdapter.notifyDataSetChanged();
    }

    /**
     * Counts issues whose item id equals any id from getPathIds for the item; an issue counts once
     * for each equal id in that list. Example: ids [5, 7] and issues with item ids 5, 7 and 9 give
     * 2. Null or empty issues give 0.
     */
    final int countIssuesForItem(CheckItem item) {
        int count = 0;
        if (issues != null && issues.size() > 0) {
            List<Long> sourceIds = CheckItemManager.getInstance().getPathIds(item);
            for (CheckTaskIssue issue : issues) {
                for (Long sourceId : sourceIds) {
                    if (issue.getCheck_item_id().equals(sourceId)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts issues whose standard id equals the given standard's id; null or empty issues give 0.
     */
    int countIssuesForStandard(CheckStandard standard) {
        int count = 0;
        if (issues != null && issues.size() > 0) {
            for (CheckTaskIssue issue : issues) {
                if (issue.getCheck_standard_id().equals(standard.getId())) {
                    count++;
                }
            }
        }
        return count;
    }
}
