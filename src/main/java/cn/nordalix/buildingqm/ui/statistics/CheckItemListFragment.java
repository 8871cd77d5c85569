/*
 * Shows a tree of check items with issue counts and, once an item is picked, lists the issues
 * under that item in an expandable list. The host CheckActivity supplies the shared filter and the
 * sort/filter bar. initViews wires up the tree, the list and the click handlers. loadIssues runs
 * the queries in an AsyncTask and pushes the results to the color layout, the tree and the
 * adapter. Picking a tree item reloads only the list, while returning from the issue editor with
 * certain result codes, or resuming with the enabled flag set, reloads the counts as well.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.dto.IssueSelection;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.ui.adapter.IssueGroupAdapter;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.buildingqm.widget.CheckItemTreeLayout;
import cn.nordalix.buildingqm.widget.IssueColorLayout;
import cn.nordalix.buildingqm.widget.IssueSortAndFilterBar;
import cn.nordalix.buildingqm.widget.ItemSelectCallback;
import cn.nordalix.framework.util.FastClickUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import java.util.List;

public class CheckItemListFragment extends BaseFragment {

    private View rootView;
    private IssueSortAndFilterBar sortAndFilterBar;
    IssueColorLayout colorLayout;
    CheckItemTreeLayout checkItemTreeLayout;
    ExpandableListView issueListView;
    /**
     * Results of the query over the unfiltered shared condition; these are kept between loads, so
     * a loadIssues(false) call shows the previous counts again.
     */
    List<CheckTaskIssue> issueNumbers;
    List<CheckTaskIssue> issues;
    IssueGroupAdapter issueListAdapter;
    CheckItemFilter issueDataManager;
    private CheckActivity checkActivity;
    /**
     * Holds the id of the check item picked in the tree, or null after a reset; loadIssues passes
     * it to the filter as the category id.
     */
    Long selectedAreaId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return the same view without
        // running initViews again; the cast requires the host to be a CheckActivity.
        if (rootView == null) {
            checkActivity = (CheckActivity) getActivity();
            rootView = inflater.inflate(R.layout.fragment_check_item_list, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sortAndFilterBar.showFilterOnly();

        // 标记置位时刷新问题列表及问题数量
        if(enabled){
            loadIssues(true);
        }
        // The flag is cleared after every resume, so a later resume reloads nothing unless the
        // flag has been set again in the meantime.
        enabled = false;
    }

    private void initViews() {
        issueDataManager = checkActivity.getFilterCondition();

        sortAndFilterBar = checkActivity.getSortAndFilterBar();

        colorLayout = (IssueColorLayout) rootView.findViewById(R.id.icl_issue_color);
        checkItemTreeLayout = (CheckItemTreeLayout) rootView.findViewById(R.id.layout_check_item_tree);

        // 检查项树形结构
        checkItemTreeLayout.setCheckItems(CheckItemManager.getInstance().buildCheckItemTree(), new ItemSelectCallback() {
            @Override
            public void onReset() {
                issueListAdapter.clearData();
                issueListView.setVisibility(View.GONE);
                // Clearing the selection means a later full reload queries with a null category.
                selectedAreaId = null;
            }

            @Override
            public void onItemSelected(long checkItemId) {
                issueListView.setVisibility(View.VISIBLE);
                selectedAreaId = checkItemId;
                loadIssues(false);
            }
        });

        issueListView = (ExpandableListView) rootView.findViewById(R.id.elv_issue);
        issueListAdapter = new IssueGroupAdapter(getActivity());
        issueListView.setAdapter(issueListAdapter);

        issueListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long id) {
                // Returning false for a fast repeat tap leaves the click unhandled, so no second
                // editor opens.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }

                CheckTaskIssue issue = (CheckTaskIssue) issueListAdapter.getChild(groupPosition,
                        childPosition);
                Intent intent = new Intent(getActivity(), AddIssueActivity.class);
                intent.putExtra("ISSUE_MODEL", 1);
                intent.putExtra("ISSUE_ID", issue.getId());
                intent.putExtra("SUB_AREA_ID", issue.getArea_id());

                // Request code 13 is the one onActivityResult checks; a different code here would
                // stop the list from refreshing after an edit.
                startActivityForResult(intent, 13);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 13:
                switch (resultCode) {
                    // Only result codes 10, 11 and 12 on request 13 trigger a reload of both the
                    // counts and the list; any other result is ignored.
                    case 10:
                    case 11:
                    case 12:
                        loadIssues(true);
                        break;
                }
        }
    }

    public void loadIssues(final boolean needIssueNumbers) {
        // Works on a copy so that setting the category does not change the shared filter, which
        // must stay unrestricted for the count query.
        final CheckItemFilter filter = issueDataManager.copy();
        filter.setCategoryId(selectedAreaId);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (needIssueNumbers) {
                    // Counts are queried with the shared filter, so they cover every check item
                    // rather than only the selected one.
                    issueNumbers = IssueManager.getInstance().queryIssues(issueDataManager);
                }
                issues = IssueManager.getInstance().queryIssues(filter);

                return null;
            }

            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance().show(getActivity());
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // When needIssueNumbers was false, issueNumbers still holds the lists from the
                // last full load.
                colorLayout.setIssueNumber(issueNumbers);
                checkItemTreeLayout.setIssues(issueNumbers);

                IssueSelection selection = new IssueSelection(issues);
                selection.setEnabled(false);
                selection.setPosition(0);
                // The selection is marked loaded only when the flavor type equals 2; otherwise it
                // starts unloaded.
                if (FlavorConfig.getFlavorType() == 2){
                    selection.setLoaded(true);
                } else {
                    selection.setLoaded(false);
                }
                selection.setFilter(filter.getCondition());
                issueListAdapter.setData(selection);

                LoadingDialog.getInstance().dismiss();
            }
        }.execute();
    }
}
