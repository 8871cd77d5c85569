/*
 * Shows the current task's issues as a grouped, swipeable list inside CheckActivity, using that
 * activity's filter condition and sort-and-filter bar instead of its own. onCreateView builds the
 * view once. It loads the ids of locked issues and uploaded repossession records, then wires up
 * list clicks, swipe-to-delete, batch assignment and the inspection-report entry. refreshIssueList
 * turns the bar's sort type into a query property on the filter condition. loadIssues runs that
 * query off the main thread and hands the result to the adapter and the color counter. Results
 * from the add/edit, report and person-picker screens come back through onActivityResult, which
 * reloads the list, redraws the report icons or confirms an assignment.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao.Properties;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.dto.IssueSelection;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.ui.InspectionReportActivity;
import cn.nordalix.buildingqm.ui.SelectPersonActivity;
import cn.nordalix.buildingqm.ui.adapter.IssueGroupAdapter;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.buildingqm.widget.CancelCallback;
import cn.nordalix.buildingqm.widget.IssueColorLayout;
import cn.nordalix.buildingqm.widget.IssueSortAndFilterBar;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import com.baoyz.swipemenuexpandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 问题列表的Fragment
 */
public class IssueListFragment extends BaseFragment implements View.OnClickListener {
    // UI控件
    View rootView;    // 根View
    IssueColorLayout colorLayout; // 各颜色的问题数量
    private SwipeMenuExpandableListView listView;    // 问题的列表
    IssueGroupAdapter adapter;    // listView的适配器
    /**
     * Set by casting getActivity() in onCreateView, so hosting this fragment in any activity other
     * than CheckActivity throws ClassCastException there.
     */
    private CheckActivity activity2;  // 所在的Activity
    IssueSortAndFilterBar sortFilterBar; // 排序与过滤工具栏
    /**
     * While true, child clicks do not open the issue editor and the adapter is in check mode.
     */
    boolean appointMode = false; // 指派模式标志
    private FrameLayout batchBar;    // 批量操作的栏
    LinearLayout floatButtons;   // 浮动按钮的容器布局
    private LinearLayout reportLayout;
    private ImageView ownerSignStatus;
    private ImageView keyStatus;
    private ImageView repairConfirmStatus;

    // 非UI控件
    CheckItemFilter issueQueryBuilder; // 问题排序与过滤的构造器
    /**
     * A child click is accepted only if more than 1000 ms have passed since the last accepted one.
     */
    long lastClickTime = 0L; // 上次点击时间，用作按钮防呆处理
    private ImageView reportWarning;
    /**
     * Ids that ReportDataManager returns for type 1 under the current task. They are given to the
     * adapter as its unsynced ids and decide whether a tapped issue opens as editable.
     */
    List<Long> lockedIssueIds = new ArrayList<>();
    /**
     * Ids for type 3. The report warning icon appears only when the current repossession record is
     * in this list and its upload flag is 1.
     */
    private List<Long> uploadedRepossessionIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call. Later calls return the cached
        // rootView, so listeners and both id lists are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tile_model, container, false);

            activity2 = (CheckActivity) getActivity();
            Long taskId = TaskInfo.getInstance().getCheckTaskId();
            // Must run before initViews, which passes lockedIssueIds to the adapter and checks
            // uploadedRepossessionIds.
            lockedIssueIds = ReportDataManager.getInstance().getDataIdsByType(taskId, 1);
            uploadedRepossessionIds = ReportDataManager.getInstance().getDataIdsByType(taskId, 3);

            initViews();
            // Runs after initViews because it needs batchBar, floatButtons and adapter. The
            // fragment starts with the batch bar hidden, the floating buttons shown and no issue
            // checked.
            setAppointMode(false);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bar comes from CheckActivity, so its mode is set again each time this fragment
        // resumes.
        if (FlavorConfig.getFlavorType() == 2) {
            sortFilterBar.showAllSortOptions();
        } else {
            sortFilterBar.showFilterOnly();
        }

        // 需要刷新时重新加载问题列表
        if (enabled) {
            refreshIssueList();
        }

        enabled = false;
    }

    private void initViews() {
        Long taskId = TaskInfo.getInstance().getCheckTaskId();

        // refreshIssueList writes the sort property into this object, and loadIssues queries with
        // it.
        issueQueryBuilder = activity2.getFilterCondition();

        // 排序和筛选
        sortFilterBar = activity2.getSortAndFilterBar();

        colorLayout = (IssueColorLayout) rootView.findViewById(R.id.icl_issue_color);

        // 如果有权限，就呈现“添加问题”
        if (UserPermissionManager.getInstance().isTaskUser(LoginPrefs.getInstance().getUserId(), taskId)) {
            TextView addIssue = (TextView) rootView.findViewById(R.id.tv_add_issue);
            addIssue.setVisibility(View.VISIBLE);
            addIssue.setOnClickListener(this);
        }

        // 问题列表
        listView = (SwipeMenuExpandableListView) rootView.findViewById(R.id.check_list_model_list);    // 列表控件
        // 创建删除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each swipe button is one fifth of the screen width, with integer division. For
                // example, a 1080 px wide screen gives 216 px.
                int width = AppUtils.getScreenWidth(getActivity()) / 5;
                // 滑动时显示的删除按钮
                SwipeMenuItem rightMenu1 = new SwipeMenuItem(getActivity());
                rightMenu1.setWidth(width);
                rightMenu1.setTitleSize(DisplayUtils.getTextSizePx(getActivity(), getResources()
                        .getDimensionPixelOffset(R.dimen.primary_text_size)));
                // View type 0 gives a red button and type 1 a gray one with the same title. Any
                // other type still adds the item, but with no title or background set.
                switch (menu.getViewType()) {
                    case 0:
                        // 红色删除按钮
                        rightMenu1.setTitle(getResources().getString(R.string.delete));
                        rightMenu1.setTitleColor(getResources().getColor(R.color.white));
                        rightMenu1.setBackground(R.color.red);
                        break;
                    case 1:
                        // 灰色删除按钮
                        rightMenu1.setTitle(getResources().getString(R.string.delete));
                        rightMenu1.setTitleColor(getResources().getColor(R.color.white));
                        rightMenu1.setBackground(R.color.gray);
                        break;
                }
                menu.addMenuItem(rightMenu1);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnExpandableMenuItemClickListener(new SwipeMenuExpandableListView.OnExpandableMenuItemClickListener() {
            @Override
            public boolean onExpandableMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                // Index 0 is the single button the creator adds.
                switch (index) {
                    case 0:
                        // 点击删除按钮
                        final CheckTaskIssue issue = (CheckTaskIssue) adapter.getChild(groupPosition, childPosition);
                        // Deletion is offered only for issues IssueManager reports as not synced.
                        // Synced issues get a toast instead and are left untouched.
                        if (IssueManager.getInstance().isNotSynced(issue)) {
                            // 生成Dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(getString(R.string.confirm_delete_issue));
                            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IssueManager.getInstance().deleteIssue(issue.getId());
                                    dialog.dismiss();
                                    // Reloads so that the deleted issue leaves both the list and
                                    // the color counts.
                                    refreshIssueList();
                                    ToastUtils.showToast(getActivity(), getString(R.string.delete_issue_success));
                                }
                            });
                            builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.cannot_delete_with_sync));
                        }
                        break;
                }
                return false;
            }
        });
        adapter = new IssueGroupAdapter(getActivity());  // 创建问题列表适配器
        adapter.setUnsyncedIds(lockedIssueIds);
        listView.setAdapter(adapter);    // 对listView设置适配器
        listView.setCacheColorHint(100);

        listView.setGroupIndicator(null);    // 不显示分组的指示图标

        // 点击问题打开编辑界面
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {  // 点击事件中的处理
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {    // 跳转到問題的新建/編輯界面
                // A click at 5000 ms after an accepted click at 4500 ms is ignored, while one at
                // 5600 ms opens the editor. No click opens it in assign mode.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (!appointMode && (currentTime - lastClickTime > 1000)) {
                    lastClickTime = currentTime;
                    CheckTaskIssue issue = (CheckTaskIssue) adapter.getChild(groupPosition, childPosition);

                    Intent intent = new Intent(getActivity(), AddIssueActivity.class);
                    // Mode 1 opens an existing issue; the add button uses mode 0.
                    intent.putExtra("ISSUE_MODEL", 1);
                    intent.putExtra("ISSUE_ID", issue.getId());
                    intent.putExtra("SUB_AREA_ID", issue.getArea_id());
                    // An issue is editable if it is synced or not in lockedIssueIds. Only an
                    // unsynced, locked issue opens read-only.
                    if (issue.getSync_flag() || !lockedIssueIds.contains(issue.getId())) {
                        intent.putExtra("ISSUE_EDITABLE", true);
                    } else {
                        intent.putExtra("ISSUE_EDITABLE", false);
                    }
                    // Request code 13 is shared with the add-issue launch. onActivityResult
                    // reloads the list for result codes 10, 11 and 12.
                    startActivityForResult(intent, 13);
                }
                return true;
            }
        });
        // 禁止点击分组展开、折叠
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so groups keep their expansion state.
                return true;
            }
        });

        // 排序
        if (FlavorConfig.getFlavorType() == 2) {
            sortFilterBar.setOnSortTypeChangeListener(new CancelCallback() {
                @Override
                public void onCancel() {
                    refreshIssueList();
                }
            });
            sortFilterBar.showAllSortOptions();
        }

        // 批量操作栏
        batchBar = (FrameLayout) rootView.findViewById(R.id.layout_batch_bar);

        rootView.findViewById(R.id.tv_cancel_appoint).setOnClickListener(this);
        rootView.findViewById(R.id.tv_appoint_all).setOnClickListener(this);
        rootView.findViewById(R.id.tv_appoint_to).setOnClickListener(this);

        // 浮动按钮
        floatButtons = (LinearLayout) rootView.findViewById(R.id.layout_float_btn);

        // 有指派权限时显示指派按钮
        if (UserPermissionManager.getInstance().hasGroupPermission(
                TaskInfo.getInstance().getGroupId(), "CAN_ASSIGNED")) {
            Button btnAssign = (Button) rootView.findViewById(R.id.btn_appoint);
            btnAssign.setVisibility(View.VISIBLE);
            btnAssign.setOnClickListener(this);
        }

        // 验房报告入口
        reportLayout = (LinearLayout) rootView.findViewById(R.id.ll_inspection_report);
        ownerSignStatus = (ImageView) rootView.findViewById(R.id.iv_owner_sign_status);
        keyStatus = (ImageView) rootView.findViewById(R.id.iv_key_status);
        repairConfirmStatus = (ImageView) rootView.findViewById(R.id.iv_repair_confirm_status);
        reportWarning = (ImageView) rootView.findViewById(R.id.iv_report_warm);
        // The report entry needs both the SEE_SIGN permission and category class 6. The warning
        // icon also needs an existing record with upload flag 1 whose id is in
        // uploadedRepossessionIds.
        if (UserPermissionManager.getInstance()
                .hasGroupPermission(TaskInfo.getInstance().getGroupId(), "SEE_SIGN")) {
            if (TaskInfo.getInstance().getCategoryCls() == 6) {
                reportLayout.setVisibility(View.VISIBLE);
                reportLayout.setOnClickListener(this);

                RepossessionInfo rpInfo = getRepossessionInfo();
                if (rpInfo != null && rpInfo.getUpload_flag() == 1
                        && uploadedRepossessionIds.contains(rpInfo.getId())) {
                    reportWarning.setVisibility(View.VISIBLE);
                    reportWarning.setOnClickListener(this);
                }
            }
        }
        // Called even when the entry stayed hidden, in which case updateReportStatusIcons does
        // nothing.
        updateReportStatusIcons();
    }

    /**
     * Looks the record up by the current task id, the id of the Area held by the current area
     * node, and TaskInfo's project id. The node's data is cast to Area, so data of any other type
     * throws ClassCastException.
     */
    private RepossessionInfo getRepossessionInfo() {
        Long taskId = TaskInfo.getInstance().getCheckTaskId();
        Long areaId = ((Area) TaskInfo.getInstance().getCurrentAreaNode().getData()).getId();
        Long userId = TaskInfo.getInstance().getProjectId();
        return RepossessionRepository.getInstance()
                .findRepossessionInfo(taskId, areaId, userId);
    }

    private void updateReportStatusIcons() {
        // The record is looked up only while the report entry is visible, which happens only when
        // the permission and category checks in initViews passed.
        if (reportLayout.getVisibility() == View.VISIBLE) {
            RepossessionInfo repossessionInfo = getRepossessionInfo();
            if (repossessionInfo != null) {
                // All three icons are hidden first, so a status that has cleared since the last
                // call does not leave its old icon behind. Each icon is shown again only for a
                // recognized value.
                ownerSignStatus.setVisibility(View.GONE);
                keyStatus.setVisibility(View.GONE);
                repairConfirmStatus.setVisibility(View.GONE);

                if (repossessionInfo.getSign_status() != null) {
                    // Sign status 1 and 2 pick different icons. Any other value, or null, leaves
                    // the icon hidden.
                    if (repossessionInfo.getSign_status() == 1) {
                        ownerSignStatus.setBackgroundResource(R.drawable.ic_report_owner_signed);
                        ownerSignStatus.setVisibility(View.VISIBLE);
                    }
                    if (repossessionInfo.getSign_status() == 2) {
                        ownerSignStatus.setBackgroundResource(R.drawable.ic_report_reject_receive_house);
                        ownerSignStatus.setVisibility(View.VISIBLE);
                    }
                }

                // Both key checks share keyStatus. If a key was taken and trust_key_count is above
                // zero, the entrust icon, set second, is the one shown.
                if (repossessionInfo.getHas_take_key() != null && repossessionInfo.getHas_take_key()) {
                    keyStatus.setBackgroundResource(R.drawable.ic_report_has_take_key);
                    keyStatus.setVisibility(View.VISIBLE);
                }
                if (repossessionInfo.getTrust_key_count() != null && repossessionInfo.getTrust_key_count() > 0) {
                    keyStatus.setBackgroundResource(R.drawable.ic_report_entrust_key);
                    keyStatus.setVisibility(View.VISIBLE);
                }

                if (repossessionInfo.getRepair_status() != null) {
                    // Repair status 2 and 1 map to different icons. Null or any other value leaves
                    // the icon hidden.
                    if (repossessionInfo.getRepair_status() == 2) {
                        repairConfirmStatus.setBackgroundResource(R.drawable.ic_report_repair_confirm);
                        repairConfirmStatus.setVisibility(View.VISIBLE);
                    }
                    if (repossessionInfo.getRepair_status() == 1) {
                        repairConfirmStatus.setBackgroundResource(R.drawable.ic_report_need_repair_again);
                        repairConfirmStatus.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Request code 14 makes onActivityResult redraw the report status icons on return.
            case R.id.ll_inspection_report:
                intent = new Intent(getActivity(), InspectionReportActivity.class);
                startActivityForResult(intent, 14);
                break;
            case R.id.iv_report_warm:
                ToastUtils.showToast(getActivity(), getString(R.string.lock_report_warm));
                break;
            case R.id.btn_appoint:
                setAppointMode(true);
                break;
            case R.id.tv_add_issue:
                // 创建问题
                intent = new Intent(getActivity(), AddIssueActivity.class);
                intent.putExtra("ISSUE_MODEL", 0);
                startActivityForResult(intent, 13);
                break;

            // Also triggered through performClick after an assignment is confirmed in
            // onActivityResult.
            case R.id.tv_cancel_appoint:
                // 取消指派
                floatButtons.setVisibility(View.GONE);
                setAppointMode(false);
                break;

            case R.id.tv_appoint_all:
                // Checks every issue in the adapter. Unchecking all happens each time
                // setAppointMode runs.
                adapter.setAllChecked(true);
                break;
            case R.id.tv_appoint_to:
                // With nothing checked, the person picker is not opened. Request code 1 brings the
                // chosen user back to onActivityResult.
                if (adapter.getCheckedIssueIds().size() <= 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_issue_to_appoint));
                } else {
                    intent = new Intent(getActivity(), SelectPersonActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 14 redraws the report icons, 13 reloads the list for result codes 10 to 12, and
        // 1 confirms the assignment to the picked person.
        switch (requestCode) {
            case 14:
                updateReportStatusIcons();
                break;
            case 13:
                switch (resultCode) {
                    case 10:
                    case 11:
                    case 12:
                        refreshIssueList();
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing USER_ID extra reads as 0, which this branch treats as clearing the
                    // assignment instead of assigning to a user.
                    final Long selUserId = intent.getLongExtra("USER_ID", 0L);
                    final List<Long> selIssues = adapter.getCheckedIssueIds();
                    String msg;
                    // selUserId is a boxed Long, and comparing it with 0L unboxes it, so the check
                    // is by value. The message includes the number of checked issues, for example
                    // 3.
                    if (selUserId == 0L) {
                        msg = getString(R.string.confirm_cancel_appoint, selIssues.size());
                    } else {
                        // getUser must return a user for the picked id, because its real name is
                        // read without a null check.
                        User selUser = UserPermissionManager.getInstance().getUser(selUserId);
                        msg = getString(R.string.confirm_cancel_appoint_to, selIssues.size(), selUser.getRealname());
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.hint));
                    builder.setMessage(msg);
                    builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<Long> selIssueIds = new ArrayList<>();
                            for (Long issueId : selIssues) {
                                selIssueIds.add(issueId);
                            }
                            // A user id of 0 goes to assignIssues as well, and the success toast
                            // below differs for clearing and for assigning.
                            IssueManager.getInstance().assignIssues(selIssueIds, selUserId);
                            // Clicking the cancel button runs its onClick branch, which leaves
                            // assign mode and clears all checks before the toast and reload.
                            rootView.findViewById(R.id.tv_cancel_appoint).performClick();
                            if (selUserId == 0L) {
                                ToastUtils.showToast(getActivity(), getString(R.string.cancel_appoint_success));
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.appoint_success));
                            }
                            adapter.notifyDataSetChanged();
                            floatButtons.setVisibility(View.VISIBLE);
                            // Reloads so the list and color counts show the new assignees.
                            refreshIssueList();
                        }
                    });
                    builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    /**
     * 刷新问题列表。
     */
    public void refreshIssueList() {
        // Sort type 3 orders by client creation time, 1 and 4 by update time, and 5 by planned end
        // date. Any other type leaves the condition as it was and does not reload.
        switch (sortFilterBar.getSortType()) {
            case 3:
                issueQueryBuilder.setCondition(Properties.Client_create_at);
                loadIssues();
                break;
            case 1:
            case 4:
                issueQueryBuilder.setCondition(Properties.Updated);
                loadIssues();
                break;
            case 5:
                issueQueryBuilder.setCondition(Properties.Plan_end_on);
                loadIssues();
                break;
            default:
        }
    }

    /**
     * 根据问题查询构造器的条件来查询问题。
     */
    private void loadIssues() {
        // The query runs on a background thread while the loading dialog is shown. The adapter and
        // color layout are updated only in onPostExecute, on the main thread.
        new AsyncTask<Void, Void, List<CheckTaskIssue>>() {
            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance().show(getActivity());
            }

            @Override
            protected List<CheckTaskIssue> doInBackground(Void... params) {
                // issueQueryBuilder is read when the task runs, so it uses the condition
                // refreshIssueList set just before.
                return IssueManager.getInstance().queryIssues(issueQueryBuilder);
            }

            @Override
            protected void onPostExecute(List<CheckTaskIssue> issues) {
                IssueSelection selection = new IssueSelection(issues);
                // Sort type 5, the planned-end sort, sets position 1; every other type sets 0.
                if (sortFilterBar.getSortType() == 5) {
                    selection.setPosition(1);
                } else {
                    selection.setPosition(0);
                }

                // Loaded is true only for flavor type 2, the same flavor that shows all sort
                // options.
                if (FlavorConfig.getFlavorType() == 2) {
                    selection.setLoaded(true);
                } else {
                    selection.setLoaded(false);
                }

                // Passes on the property refreshIssueList chose for this query.
                selection.setFilter(issueQueryBuilder.getCondition());

                adapter.setData(selection);

                // Receives the whole query result, not a filtered part of it.
                colorLayout.setIssueNumber(issues); // 更新colorLayout

                // Dismissed only after the adapter and the color counts are updated.
                LoadingDialog.getInstance().dismiss();
            }
        }.execute();

    }

    /**
     * 设置指派模式:全选按钮可用，按钮浮动气泡等。
     */
    public void setAppointMode(boolean appointMode) {
        // Entering assign mode swaps the floating buttons for the batch bar, and leaving it swaps
        // them back.
        if (appointMode) {
            batchBar.setVisibility(View.VISIBLE);
            floatButtons.setVisibility(View.GONE);
        } else {
            batchBar.setVisibility(View.GONE);
            floatButtons.setVisibility(View.VISIBLE);
        }
        // Checks are cleared on every switch, so entering or leaving assign mode starts with
        // nothing selected.
        adapter.setAllChecked(false);

        // The field drives the guard in the child-click listener, and the adapter's check mode is
        // set to match it.
        this.appointMode = appointMode;
        if (adapter != null) {
            adapter.setCheckMode(this.appointMode);
        }
    }
}
