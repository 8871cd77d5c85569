/*
 * Drop-down filter panel that edits one shared CheckItemFilter through two toggles, a status list,
 * an area tree, a check-item tree and an optional repairer list. The caller must pass the
 * condition with setFilterCondition before show(), because every listener writes into
 * filterCondition and would fail while it is null. show() snapshots the condition and calls
 * loadIssues, which queries issues off the main thread and fills issueCountMap. IssueStatusAdapter
 * reads that map to print a count beside each status. The base class asks getSelectionResult and
 * isSelectionChanged whether any criterion is set and whether it differs from the snapshot.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.util.ObjectsCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.widget.filter.sub.RepairerSubFilterItem;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.domain.enumeration.IssueStatusEnum;
import cn.nordalix.inspectionframework.widget.filter.BaseFilterView;
import cn.nordalix.inspectionframework.widget.filter.NodeSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IssueFilterView extends BaseFilterView {
    /**
     * Drives filterCondition.setExpanded; each change reloads issues at once.
     */
    private ToggleButton waitSelfToDealToggle;
    /**
     * Drives filterCondition.setChecked; each change reloads issues at once.
     */
    private ToggleButton createBySelfToggle;

    private AreaFilterView areaFilterView;
    private CheckItemFilterView checkItemFilterView;
    private RepairerSubFilterItem repairerFilterView;

    /**
     * Passed to areaFilterView.reset, so it only takes effect the next time setFilterCondition
     * runs.
     */
    private boolean includeSubArea = true;

    /**
     * Result of the latest finished loadIssues; empty until the first query returns.
     */
    List<CheckTaskIssue> issueList = Collections.emptyList();
    /**
     * Package-visible so IssueStatusAdapter can read counts keyed by status value; it is replaced,
     * not updated, after each load.
     */
    SparseIntArray issueCountMap = new SparseIntArray();

    LinearLayout checkItemFilterTitle;
    LinearLayout areaFilterTitle;
    LinearLayout statusFilterTitle;
    TextView statusFilterText;
    private ImageView statusFilterIndicator;
    private LinearLayout statusFilterContent;
    private NoScrollListView issueStatusList;
    IssueStatusAdapter issueStatusAdapter;
    TextView areaFilterText;
    private ImageView areaFilterIndicator;
    TextView checkItemFilterText;
    private ImageView checkItemFilterIndicator;

    /**
     * Shared mutable condition that every listener edits in place; it stays null until
     * setFilterCondition.
     */
    CheckItemFilter filterCondition;
    /**
     * Copy taken in show(), which isSelectionChanged compares against.
     */
    private CheckItemFilter initialCondition;

    public IssueFilterView(Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.layout_filter_condition;
    }

    /**
     * 初始化界面控件和监听
     */
    @Override
    protected void initContent() {
        createBySelfToggle = (ToggleButton) findViewById(R.id.tb_create_by_self);
        waitSelfToDealToggle = (ToggleButton) findViewById(R.id.tb_wait_self_to_deal);
        statusFilterTitle = (LinearLayout) findViewById(R.id.ll_status_filter_title);
        statusFilterText = (TextView) findViewById(R.id.tv_status_filter_title);
        statusFilterIndicator = (ImageView) findViewById(R.id.iv_status_filter_indicator);
        statusFilterContent = (LinearLayout) findViewById(R.id.ll_status_filter_content);
        issueStatusList = (NoScrollListView) findViewById(R.id.nslv_issue_status);
        areaFilterTitle = (LinearLayout) findViewById(R.id.ll_area_filter_title);
        areaFilterText = (TextView) findViewById(R.id.tv_area_filter_title);
        areaFilterIndicator = (ImageView) findViewById(R.id.iv_area_filter_indicator);
        areaFilterView = (AreaFilterView) findViewById(R.id.area_filter_view);
        checkItemFilterTitle = (LinearLayout) findViewById(R.id.ll_check_item_filter_title);
        checkItemFilterText = (TextView) findViewById(R.id.tv_check_item_filter_title);
        checkItemFilterIndicator = (ImageView) findViewById(R.id.iv_check_item_indicator);
        checkItemFilterView = (CheckItemFilterView) findViewById(R.id.check_item_filter_view);
        repairerFilterView = (RepairerSubFilterItem) findViewById(R.id.repairer_sub_filter_view);

        statusFilterTitle.setOnClickListener(this);
        areaFilterTitle.setOnClickListener(this);
        checkItemFilterTitle.setOnClickListener(this);

        // Rows appear in this order, and ALL comes first.
        List<IssueStatusEnum> statusList = new ArrayList<>();
        statusList.addAll(Arrays.asList(IssueStatusEnum.ALL
                , IssueStatusEnum.RECORD
                , IssueStatusEnum.WAIT_APPOINT
                , IssueStatusEnum.WAIT_REPAIR
                , IssueStatusEnum.WAIT_REPAIR_RECENT
                , IssueStatusEnum.WAIT_REPAIR_OVERDUE
                , IssueStatusEnum.WAIT_AUDIT
                , IssueStatusEnum.NO_AUDIT
                , IssueStatusEnum.PASS_AUDIT));
        // The adapter gets this view so that it can read issueCountMap when it binds rows.
        issueStatusAdapter = new IssueStatusAdapter(this, getContext(), statusList);
        issueStatusList.setAdapter(issueStatusAdapter);
        issueStatusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IssueStatusEnum status = (IssueStatusEnum) parent.getItemAtPosition(position);
                // -1 means no status restriction
                Integer type = status.getValue() != -1 ?
                        Integer.valueOf(status.getValue()) : null;
                // Picking a status does not reload, because loadIssues clears the type and the
                // counts already cover every status.
                filterCondition.setType(type);
                if (status.getValue() == IssueStatusEnum.ALL.getValue()) {
                    statusFilterText.setText(getResources().getString(R.string.all_state));
                } else {
                    statusFilterText.setText(status.getName());
                }
                // The status section is open while an item is clicked, so this click runs
                // toggleStatusFilter and closes it.
                statusFilterTitle.performClick();
            }
        });

        createBySelfToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterCondition.setChecked(isChecked);
                loadIssues();
            }
        });
        waitSelfToDealToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                filterCondition.setExpanded(isChecked);
                loadIssues();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the three section headers owned here
        // are matched by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_status_filter_title:
                toggleStatusFilter();
                break;
            case R.id.ll_area_filter_title:
                toggleAreaFilter();
                break;
            case R.id.ll_check_item_filter_title:
                toggleCheckItemFilter();
                break;
        }
    }

    /**
     * 状态区域显示
     */
    private void toggleStatusFilter() {
        if (statusFilterContent.getVisibility() == View.VISIBLE) {
            statusFilterContent.setVisibility(View.GONE);
            statusFilterIndicator.setBackgroundResource(R.drawable.ic_expanddown1);
        } else {
            statusFilterContent.setVisibility(View.VISIBLE);
            statusFilterIndicator.setBackgroundResource(R.drawable.ic_expandup1);
        }
    }

    /**
     * 位置区域显示
     */
    private void toggleAreaFilter() {
        if (areaFilterView.getVisibility() == View.VISIBLE) {
            areaFilterView.setVisibility(View.GONE);
            areaFilterIndicator.setBackgroundResource(R.drawable.ic_expanddown1);
        } else {
            areaFilterView.setVisibility(View.VISIBLE);
            areaFilterIndicator.setBackgroundResource(R.drawable.ic_expandup1);
        }
    }

    /**
     * 类型区域显示
     */
    private void toggleCheckItemFilter() {
        if (checkItemFilterView.getVisibility() == View.VISIBLE) {
            checkItemFilterView.setVisibility(View.GONE);
            checkItemFilterIndicator.setBackgroundResource(R.drawable.ic_expanddown1);
        } else {
            checkItemFilterView.setVisibility(View.VISIBLE);
            checkItemFilterIndicator.setBackgroundResource(R.drawable.ic_expandup1);
        }
    }

    /**
     * 设置筛选条件并初始化各筛选项
     */
    public void setFilterCondition(CheckItemFilter condition, boolean showSubAreas, boolean showRepairers) {
        // The listeners below read the field and not the parameter, so a later call with a new
        // condition redirects all of them.
        filterCondition = condition;
        includeSubArea = showSubAreas;


        // Picking an area updates the header text and the condition, closes the area section and
        // reloads; null means all areas.
        areaFilterView.reset(includeSubArea, new AreaSelectListener() {
            @Override
            public void onAreaSelected(@Nullable SimpleTreeNode<Area> areaNode) {
                if (areaNode != null) {
                    areaFilterText.setText(areaNode.getData().getName());
                    filterCondition.setAreaNode(areaNode);
                } else {
                    areaFilterText.setText(getResources().getString(R.string.all_area));
                    // The cast picks the SimpleTreeNode overload of the setter when passing null.
                    filterCondition.setAreaNode((SimpleTreeNode<Area>) null);
                }
                areaFilterTitle.performClick();
                loadIssues();
            }
        });

        // The check-item tree is rebuilt from CheckItemManager on every call.
        checkItemFilterView.reset(CheckItemManager.getInstance().buildCheckItemTree(), new CheckItemSelectListener() {
            @Override
            public void onCheckItemSelected(@Nullable CheckItem checkItem) {
                if (checkItem != null) {
                    // Check item and category are exclusive: setting one clears the other, so the
                    // query never gets both.
                    filterCondition.setCheckItem(checkItem);
                    filterCondition.setCategoryId((Long) null);
                    checkItemFilterText.setText(checkItem.getName());
                } else {
                    filterCondition.setCheckItem((CheckItem) null);
                    filterCondition.setCategoryId((Long) null);
                    checkItemFilterText.setText(getResources().getString(R.string.all_check_item));
                }
                checkItemFilterTitle.performClick();
                loadIssues();
            }

            @Override
            public void onCheckStandardSelected(CheckStandard checkStandard) {
                // A null standard leaves the condition and text unchanged, but the section still
                // closes and issues reload.
                if (checkStandard != null) {
                    filterCondition.setCategoryId(checkStandard.getId());
                    filterCondition.setCheckItem((CheckItem) null);
                    checkItemFilterText.setText(checkStandard.getName());
                }
                checkItemFilterTitle.performClick();
                loadIssues();
            }
        });

        // Repairer candidates are the users assignable in the current task; picking one stores
        // that user's id as the parent id, and null clears it.
        if (showRepairers) {
            repairerFilterView.setVisibility(VISIBLE);
            CheckTask task = TaskInfo.getInstance().getCheckTask();
            List<User> assignableUsers = UserPermissionManager.getInstance().getAssignableUsers(task);
            repairerFilterView.reset(assignableUsers, new NodeSelectListener<User>() {
                @Override
                public void onNodeSelected(@Nullable User treeNode) {
                    if (treeNode != null) {
                        filterCondition.setParentId(treeNode.getUser_id());
                    } else {
                        filterCondition.setParentId((Long) null);
                    }
                    loadIssues();
                }
            });
        } else {
            repairerFilterView.setVisibility(GONE);
        }
    }

    /**
     * 异步加载问题列表
     */
    final void loadIssues() {
        // Each call starts its own AsyncTask; the loading dialog opens before the query and closes
        // after the counts are refreshed.
        new AsyncTask<Void, Void, List<CheckTaskIssue>>() {
            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance().show(getContext());
            }

            @Override
            protected List<CheckTaskIssue> doInBackground(Void... params) {
                // The work runs on a copy, and the type is cleared on it, so the query returns
                // issues of all statuses while filterCondition keeps the chosen status.
                CheckItemFilter condition = filterCondition.copy();
                condition.setType((Integer) null);
                return IssueManager.getInstance().queryIssues(condition);
            }

            protected void onPostExecute(List<CheckTaskIssue> checkTaskIssues) {
                issueList = checkTaskIssues;
                // Counts are rebuilt from the full list, and the adapter is then told to redraw
                // every row with the new numbers.
                issueCountMap = IssueManager.getInstance().countByStatus(issueList);
                issueStatusAdapter.notifyDataSetChanged();
                LoadingDialog.getInstance().dismiss();
            }
        }.execute();
    }

    @Override
    public void show() {
        super.show();
        // The snapshot is taken before loading, so any change made while the panel is open counts
        // as a change.
        initialCondition = filterCondition.copy();
        loadIssues();
    }

    /**
     * Closes the status section if it is open; the other sections stay as they are.
     */
    public void initView() {
        if (statusFilterContent.getVisibility() == View.VISIBLE) {
            toggleStatusFilter();
        }
    }

    @Override
    protected boolean getSelectionResult() {
        // True as soon as any criterion is set; a fresh condition with false flags and null fields
        // gives false.
        return filterCondition.isExpanded() || filterCondition.isChecked() || filterCondition.getType() != null
                || filterCondition.getAreaNode() != null
                || filterCondition.getCheckItem() != null
                || filterCondition.getCategoryId() != null
                || filterCondition.getParentId() != null;
    }

    @Override
    protected boolean isSelectionChanged() {
        // Type, area node and check item are compared with != on references, while category and
        // parent ids use ObjectsCompat.equals, which also accepts null on either side.
        return initialCondition.isChecked() != filterCondition.isChecked()
                || initialCondition.isExpanded() != filterCondition.isExpanded()
                || initialCondition.getType() != filterCondition.getType()
                || initialCondition.getAreaNode() != filterCondition.getAreaNode()
                || initialCondition.getCheckItem() != filterCondition.getCheckItem()
                || !ObjectsCompat.equals(initialCondition.getCategoryId(), filterCondition.getCategoryId())
                || !ObjectsCompat.equals(initialCondition.getParentId(), filterCondition.getParentId());
    }

    /**
     * Exposes the area section header to code outside this view.
     */
    public LinearLayout getAreaFilterTitleView() {
        return areaFilterTitle;
    }
}
