/*
 * Shows issues of the active check tasks in an expandable list, either ordered by the column the
 * sort bar picks or grouped under an apartment tree. reloadIssues is the central path: it fills
 * the shared issueQuery, runs the query off the UI thread into issues or into issuesByArea with
 * areaNodes, then binds the matching view and clears the loading flag. Reloads are triggered by
 * the sort bar, the filter view, a sync result flagged as an issue change, a return from the issue
 * editor, and onResume once the enabled flag has been set. Tapping an issue first records its
 * task, group and area in TaskInfo, then opens the editor.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.photo.SubscriptionTask;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.dto.IssueSelection;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.buildingqm.ui.adapter.IssueGroupAdapter;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.buildingqm.widget.CancelCallback;
import cn.nordalix.buildingqm.widget.IssueSortAndFilterBar;
import cn.nordalix.buildingqm.widget.IssueSortByApartmentLayout;
import cn.nordalix.buildingqm.widget.IssuesLoadListener;
import cn.nordalix.buildingqm.widget.ResetCallback;
import cn.nordalix.buildingqm.widget.filter.IssueFilterView;
import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.FastClickUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ScrollUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.ui.base.Dismissible;
import cn.nordalix.inspectionframework.widget.filter.FilterChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InventoryFragment extends BaseFragment implements Dismissible {
    private View rootView;

    ExpandableListView issueListView;

    IssueSortAndFilterBar sortBar;
    /**
     * Set while a reload is in flight; a reloadIssues call made in the meantime is dropped, not
     * queued.
     */
    boolean loading = false;
    // Issues query condition
    CheckItemFilter issueQuery = new CheckItemFilter();
    /**
     * Result of the last flat query, used by every sort type except 2.
     */
    private List<CheckTaskIssue> issues;
    IssueGroupAdapter adapter;
    /**
     * Area trees and per-area issue lists built for sort type 2; issuesByArea is keyed by area id.
     */
    private ArrayList<SimpleTreeNode<Area>> areaNodes;
    private HashMap<Long, List<CheckTaskIssue>> issuesByArea;
    IssueSortByApartmentLayout apartmentLayout;
    IssueFilterView filterView;
    /**
     * Live sync subscription between onStart and onStop, null otherwise.
     */
    private SubscriptionTask syncTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later onCreateView returns the same hierarchy
        // without running initViews again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_inventory, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // The host must be MainTabActivity, because the unread-dot refresh at the end of this
        // method casts to it.
        super.onResume();
        // The enabled flag is cleared after one use, so a reload happens on the first resume after
        // it was set, not on every resume.
        if (enabled) {
            reloadIssues();
        }

        enabled = false;

        ((MainTabActivity) getActivity()).refreshUnreadDot();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppConfig.log("MyInventoryFragment bind sync");
        // Subscribing here and dropping the subscription in onStop means sync results are acted on
        // only while the fragment is started.
        startSync();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.log("MyInventoryFragment unbind sync");
        stopSync();
    }

    private void startSync() {
        // The subscription is created inside execute, so it begins only when syncTask.execute()
        // runs below.
        syncTask = new SubscriptionTask() {
            @Override
            public void execute() {
                thirdSubscription = TaskSyncManager.getInstance().getResultSubject()
                        .subscribe(new ErrorCallback<Bundle>() {
                            @Override
                            public void call(final Bundle bundle) {
                                // The handling is posted to the UI thread because reloadIssues
                                // touches views.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppConfig.log("MyInventoryFragment task receive:" + bundle.toString());
                                        // Only results flagged with SYNC_ISSUE_CHANGE cause a
                                        // reload; other sync results are just logged.
                                        if (bundle.getBoolean("SYNC_ISSUE_CHANGE")) {
                                            reloadIssues();
                                        }
                                    }
                                });
                            }
                        });
            }
        };
        syncTask.execute();
    }

    private void stopSync() {
        // The null check turns a second stop, or a stop without a start, into a no-op.
        if (syncTask != null) {
            syncTask.unsubscribe();
            syncTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 13 is the one openIssue uses when it starts the issue editor.
        switch (requestCode) {
            case 13: // 修改问题返回
                // In apartment mode (sort type 2), result codes 10 and 12 re-run only the selected
                // apartment's query and keep the area tree as it is. In other modes both codes
                // cause a full reload. Any other result code changes nothing.
                if (sortBar.getSortType() == 2) {
                    switch (resultCode) {
                        case 10:
                        case 12:
                            applyApartmentFilter();
                            break;
                    }
                } else {
                    switch (resultCode) {
                        case 10:
                            reloadIssues();
                            break;
                        case 12:
                            reloadIssues();
                            break;
                    }
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    private void initViews() {
        issueListView = (ExpandableListView) rootView.findViewById(R.id.elv_issue);
        // The user's group id in the first loaded project goes into the query through
        // setSortOrder; with no projects the query keeps its default.
        List<Project> projects = ProjectTeamManager.getInstance().loadAllProjects();
        if (!(projects.isEmpty())) {
            Project project = projects.get(0);
            Long userGroupId = UserPermissionManager.getInstance().getUserGroupId(LoginPrefs.getInstance().getUserId(), project.getId(), project.getTeam_id());
            issueQuery.setSortOrder(userGroupId);
        }
        adapter = new IssueGroupAdapter(getActivity());
        issueListView.setAdapter(adapter);
        issueListView.setCacheColorHint(100);
        issueListView.setGroupIndicator(null);
        issueListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                CheckTaskIssue issue = (CheckTaskIssue) adapter.getChild(groupPosition, childPosition);
                openIssue(issue);
                return true;
            }
        });

        issueListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse or expand groups.
                return true;
            }
        });
        issueListView.setOnScrollListener(ScrollUtils.getScrollListener());

        sortBar = (IssueSortAndFilterBar) rootView.findViewById(R.id.layout_issue_sort_bar);
        // A sort-type change arrives through onCancel and reloads with the new sort type, which
        // reloadIssues reads from the bar.
        sortBar.setOnSortTypeChangeListener(new CancelCallback() {

            @Override
            public void onCancel() {
                reloadIssues();
            }
        });

        // Flavor type 3 gets only the default sort options; every other flavor gets all of them.
        if (FlavorConfig.getFlavorType() == 3) {
            sortBar.showDefaultSortOptions();
        } else {
            sortBar.showAllSortOptions();
        }
        apartmentLayout = (IssueSortByApartmentLayout) rootView.findViewById(R.id.layout_issue_sort_by_apartment);

        sortBar.setOnFilterBtnClickListener(new ResetCallback() {
            @Override
            public void onRefresh() {
                // The filter view is created on first use and then kept, so later taps show the
                // same view with its last state.
                if (filterView == null) {
                    filterView = new IssueFilterView(getActivity());
                    filterView.setFilterViewChangeListener(new FilterChangeListener() {
                        @Override
                        public void onSubmit(boolean enabled) {
                            // The highlight reflects whether the submitted filter is active, then
                            // the list is reloaded with the query.
                            sortBar.setFilterHighlight(enabled);
                            reloadIssues();
                        }

                        @Override
                        public void onDismiss() {
                        }

                    });
                    // The view is handed the shared issueQuery, the same object each reload reads.
                    filterView.setFilterCondition(issueQuery, true, false);
                }
                filterView.show();
            }
        });
    }

    @Override
    public boolean canDismiss() {
        // False when no filter view exists yet; otherwise whatever dismissIfShowing reports.
        return filterView != null ? filterView.dismissIfShowing() : false;
    }

    /**
     * Loads the issue's task and makes it TaskInfo's current task, then looks up the user's group
     * for that task's project and team. With no group it shows a toast and returns false, and the
     * task stays set. Otherwise it stores the group id, and the parent node of the issue's area
     * becomes the current area node.
     */
    private boolean prepareTaskPermission(CheckTaskIssue issue) {
        CheckTask task = CheckTaskManager.getInstance().loadTask(issue.getTask_id());
        TaskInfo.getInstance().setCheckTask(task);

        Long userGroupId = UserPermissionManager.getInstance().getUserGroupId(LoginPrefs.getInstance().getUserId(), task
                .getProject_id(), task.getTeam_id());

        if (userGroupId == null) {
            ToastUtils.showToast(activity, "没有权限信息，请联系管理员");
            return false;
        } else {
            TaskInfo.getInstance().setGroupId(userGroupId);
            TaskInfo.getInstance().setCurrentAreaNode(
                    AreaTreeCache.getInstance().getParentNode(
                            issue.getArea_id()));
            return true;
        }
    }

    public void applyApartmentFilter() {
        // INVALID_LONG_ID means no apartment is selected, and then the list is left unchanged.
        long apartmentId = apartmentLayout.getSelectedApartmentId();
        if (apartmentId != AppConstants.INVALID_LONG_ID) {
            // A copy is narrowed to the apartment so that the shared issueQuery gains no area
            // restriction for later reloads; this query runs on the calling thread.
            CheckItemFilter apartmentQuery = issueQuery.copy();
            apartmentQuery.setAreaNode(AreaTreeCache.getInstance().getAreaNode(apartmentId));
            bindIssueList(IssueManager.getInstance().queryIssues(apartmentQuery));
        }
    }

    /**
     * Reload the issues.
     */
    public void reloadIssues() {
        if (!loading) {
            loading = true;
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Active task ids are read again and set into the query on every reload.
                    issueQuery.setCheckItemIds(CheckTaskManager.getInstance().getActiveTaskIds());

                    // Sort types 1 and 4 order by update time, 3 by client creation time and 5 by
                    // plan end date, while 2 groups by area; any other value queries nothing.
                    switch (sortBar.getSortType()) {
                        case 1:
                        case 4:
                            issueQuery.setCondition(CheckTaskIssueDao.Properties.Updated);
                            queryIssues();
                            break;
                        case 2:
                            queryIssuesByArea();
                            break;
                        case 3:
                            issueQuery.setCondition(CheckTaskIssueDao.Properties.Client_create_at);
                            queryIssues();
                            break;
                        case 5:
                            issueQuery.setCondition(CheckTaskIssueDao.Properties.Plan_end_on);
                            queryIssues();
                            break;
                        default:
                            break;
                    }

                    // The return value is unused; onPostExecute branches on the sort type instead.
                    return null;
                }

                /**
                 * <p>Bind the result to the view.</p>
                 */
                @Override
                protected void onPostExecute(Boolean result) {
                    // Sort type 3 also binds through bindSortedByUpdated, which differs from
                    // bindSortedByPlanEnd only in using selection position 0 instead of 1.
                    switch (sortBar.getSortType()) {
                        case 1:
                        case 3:
                        case 4:
                            bindSortedByUpdated();
                            break;
                        case 5:
                            bindSortedByPlanEnd();
                            break;
                        case 2:
                            bindApartmentView();
                            break;
                        default:
                            break;
                    }
                    // loading is cleared only here, after binding, and the dialog shown in
                    // onPreExecute is dismissed at the same point.
                    loading = false;
                    LoadingDialog.getInstance().dismiss();
                }

                @Override
                protected void onPreExecute() {
                    LoadingDialog.getInstance().show(getActivity());
                    // In apartment mode only the list is hidden here; bindApartmentView later
                    // shows the apartment layout, and the list reappears once an apartment's
                    // issues load.
                    switch (sortBar.getSortType()) {
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                            issueListView.setVisibility(View.VISIBLE);
                            apartmentLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            issueListView.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }.execute();
        }
    }

    /**
     * Query issues by the sort column.
     */
    final void queryIssues() {
        issues = IssueManager.getInstance().queryIssues(issueQuery);
    }

    /**
     * Query issues by the area.
     */
    final void queryIssuesByArea() {
        // Both are reset first, so a null or empty result binds an empty tree instead of the
        // previous one.
        issuesByArea = new HashMap<>();
        areaNodes = new ArrayList<>();

        List<CheckTaskIssue> queryIssues = IssueManager.getInstance().queryIssues(issueQuery);
        if (queryIssues != null && !queryIssues.isEmpty()) {
            issuesByArea = IssueManager.getInstance().groupIssuesByArea(queryIssues);
            areaNodes = AreaTreeCache.getInstance()
                    .buildNodeTrees(issuesByArea.keySet());
        }
    }

    /**
     * Bind the issues sorted by updated time to the view.
     */
    final void bindSortedByUpdated() {
        // The filter carries whichever sort column reloadIssues last set on issueQuery.
        IssueSelection selection = new IssueSelection(issues);
        selection.setPosition(0);
        selection.setLoaded(true);
        selection.setFilter(issueQuery.getCondition());
        adapter.setData(selection);
    }

    /**
     * Bind the issues sorted by plan end time to the view.
     */
    final void bindSortedByPlanEnd() {
        IssueSelection selection = new IssueSelection(issues);
        selection.setPosition(1);
        selection.setLoaded(true);
        selection.setFilter(issueQuery.getCondition());
        adapter.setData(selection);
    }

    /**
     * Bind the issues sorted by apartment to the view.
     */
    final void bindApartmentView() {
        // The listener receives the issues of whichever area the layout loads; the list is shown
        // only when loaded is true and hidden otherwise.
        apartmentLayout.setAreaData(
                areaNodes,
                issuesByArea,
                new IssuesLoadListener() {
                    @Override
                    public void onIssuesLoaded(boolean loaded, List<CheckTaskIssue> issues) {
                        if (loaded) {
                            bindIssueList(issues);
                            issueListView.setVisibility(View.VISIBLE);
                        } else {
                            issueListView.setVisibility(View.GONE);
                        }
                    }
                });
        apartmentLayout.setVisibility(View.VISIBLE);
    }

    private void bindIssueList(List<CheckTaskIssue> issues) {
        IssueSelection selection = new IssueSelection(issues);
        selection.setPosition(0);
        selection.setLoaded(true);
        selection.setFilter(issueQuery.getCondition());
        // Same as bindSortedByUpdated except that the selection is also disabled; used for
        // per-apartment lists.
        selection.setEnabled(false);
        adapter.setData(selection);
    }

    final void openIssue(CheckTaskIssue issue) {
        // Repeated taps inside the fast-click window are ignored, so the editor opens once.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // The editor opens only after permission setup succeeds. It gets ISSUE_MODEL 1, the issue
        // id and its area id, with request code 13, the code onActivityResult checks.
        if (prepareTaskPermission(issue)) {
            Intent intent = new Intent(getActivity(), AddIssueActivity.class);
            intent.putExtra("ISSUE_MODEL", 1);
            intent.putExtra("ISSUE_ID", issue.getId());
            intent.putExtra("SUB_AREA_ID", issue.getArea_id());
            getActivity().startActivityForResult(intent, 13);
        }
    }
}
