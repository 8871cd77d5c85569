/*
 * Shows the plan drawing of the current task's area, with the filtered issues drawn on it as
 * points. onCreateView builds the view once and wires the listeners. Each onResume runs
 * reloadIssues, which first lets refreshArea follow the filter's area, then queries issues on a
 * worker thread and draws them on the main thread. Tapping an issue opens it in AddIssueActivity
 * and a long press hands it to the issue tab. Checking a place on the plan pins it and, after a
 * short delay through CheckIssueHandler, opens AddIssueActivity for a new issue there. Two hint
 * panels decide whether the count of unplaced issues is shown.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.util.FilterButtonKeys;
import cn.nordalix.buildingqm.util.TaskStatusUtils;
import cn.nordalix.buildingqm.widget.IssueActionListener;
import cn.nordalix.buildingqm.widget.IssueCheckListener;
import cn.nordalix.buildingqm.widget.IssueColorLayout;
import cn.nordalix.buildingqm.widget.IssueSortAndFilterBar;
import cn.nordalix.buildingqm.widget.PlanView;
import cn.nordalix.buildingqm.widget.ShowHideCallback;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseBuilder;
import cn.nordalix.inspectionframework.widget.showcase.ShowcasePrefs;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class PlanCheckFragment extends BaseFragment {
    /**
     * Created together with the fragment. It holds the fragment weakly and calls startAddIssue
     * when message 1 arrives.
     */
    Handler handler = new CheckIssueHandler(this);

    private View rootView;
    private LinearLayout areaPlanHintRoot;
    private TextView areaPlanHintText;
    LinearLayout noPlanHintRoot;
    PlanView planView;
    IssueColorLayout issueColorLayout;
    private TextView unMarkIssueNumText;
    private IssueSortAndFilterBar filterBar;
    private Area area;
    CheckItemFilter planDomain;
    CheckActivity checkActivity;
    /**
     * Last list drawn on the plan. It is null before the first load, or after a query that
     * returned null.
     */
    List<CheckTaskIssue> issues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls reuse the same view, so listeners
        // and state set in initSetup are not installed twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_plan_check, container, false);
            // The host must be a CheckActivity, which supplies the filter, the filter bar, the
            // toolbar title and the issue tab.
            checkActivity = (CheckActivity) getActivity();
            initViews(rootView);
            initSetup();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so changes made elsewhere, such as in
        // AddIssueActivity, show up without a manual refresh.
        filterBar.showFilterOnly();
        reloadIssues();
    }

    private void initViews(View rootView) {
        areaPlanHintRoot = (LinearLayout) rootView.findViewById(R.id.ll_select_area_plan_hint_root);
        areaPlanHintText = (TextView) rootView.findViewById(R.id.tv_select_area_plan_hint);
        noPlanHintRoot = (LinearLayout) rootView.findViewById(R.id.ll_no_plan_hint_root);

        planView = (PlanView) rootView.findViewById(R.id.pv_plan);
        issueColorLayout = (IssueColorLayout) rootView.findViewById(R.id.icl_issue_color);
        unMarkIssueNumText = (TextView) rootView.findViewById(R.id.tv_un_mark_issue_num);

    }

    private void initSetup() {
        // planDomain is the object returned by the activity, and each reload reads its current
        // contents.
        planDomain = checkActivity.getFilterCondition();
        filterBar = checkActivity.getSortAndFilterBar();

        planView.setOnCircleClickListener(new IssueActionListener() {
            @Override
            public void onIssueClick(CheckTaskIssue issue) {
                Intent intent = new Intent(getActivity(), AddIssueActivity.class);
                // Model 1 with an issue id opens that existing issue. startAddIssue sends model 0
                // with a position instead.
                intent.putExtra("ISSUE_MODEL", 1);
                intent.putExtra("ISSUE_ID", issue.getId());
                startActivity(intent);
            }

            @Override
            public void onIssueLongClick(CheckTaskIssue issue) {
                checkActivity.switchToIssueTab(issue);
            }
        });

        planView.setOnAddOrEditIssueListener(new IssueCheckListener() {
            @Override
            public void onIssueChecked(CheckTaskIssue issue, boolean isChecked) {
                // In a reject stage an unchecked place cannot take an issue, so the user is told
                // and nothing is pinned.
                if (TaskStatusUtils.isRejectStage(TaskInfo.getInstance().getCategoryCls()) && !isChecked) {
                    ToastUtils.show(getActivity(), R.string.can_not_add_issue_to_invalid_location);
                    return;
                }
                // Points are set to a one-item list holding this issue with status 1, and the full
                // list returns with the next reloadIssues. The handler then routes message code 1
                // to startAddIssue after 100 ms.
                List<CheckTaskIssue> issues = new ArrayList<>();
                issue.setStatus(1);
                issues.add(issue);
                planView.setPoints(issues);
                planView.setIsShowIssueByPin(true);

                //先显示大头针再执行逻辑
                handler.sendMessageDelayed(handler.obtainMessage(1, issue), 100);
            }
        });

        // Users who are not task users of this check task can view the plan but cannot add or edit
        // issues on it.
        if (!UserPermissionManager.getInstance().isTaskUser(LoginPrefs.getInstance().getUserId(), TaskInfo.getInstance().getCheckTaskId())) {
            planView.setAddAndEditIssueEnable(false);
        }

        // Starting area from the task. For in-progress tasks, refreshArea may later replace it
        // with the filter's area.
        area = TaskInfo.getInstance().getCurrentArea();

        // In-progress tasks show the area hint until a plan is ready, since their area comes from
        // the filter.
        if (TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())) {
            setAreaHintVisible(true);
        }

        // onReady hides the hint. Each load error only closes the loading dialog and leaves the
        // hint as it was.
        planView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                setAreaHintVisible(false);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onPreviewLoadError(Exception e) {
                e.printStackTrace();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onImageLoadError(Exception e) {
                e.printStackTrace();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onTileLoadError(Exception e) {
                e.printStackTrace();
                LoadingDialog.getInstance().dismiss();
            }
        });

        loadPlanImage();

        showFilterGuide();

        // Tapping the hint text replays the filter guide.
        areaPlanHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除引导的已显示记录，以便再次显示
                ShowcasePrefs.reset(getActivity(), FilterButtonKeys.getFilterButtonId());
                ShowcasePrefs.reset(getActivity(), FilterButtonKeys.getAreaFilterId());
                showFilterGuide();
            }
        });
    }

    /**
     * Only in-progress tasks get the guide. singleUse keys it to the filter button id, so it
     * appears once until that record is reset. The negative padding draws the highlight 5 dp
     * inside the filter text.
     */
    final void showFilterGuide() {
        if (TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())) {
            TextView guideView = filterBar.getFilterTextView();
            new ShowcaseBuilder(getActivity())
                    .setTarget(guideView)
                    .withRectangleShape()
                    .setTargetPadding(-DisplayUtils.dipToPx(getActivity(), 5.0F))
                    .setDismissText(getActivity().getString(R.string.showcase_i_know))
                    .setContentText(getActivity().getString(R.string.showcase_click_here_to_filter))
                    .singleUse(FilterButtonKeys.getFilterButtonId())
                    .setDismissOnTouch(true)
                    .setDismissOnTargetTouch(true)
                    .show();
        }
    }

    /**
     * Does nothing when there is no area. The loading dialog stays up until PlanView reports
     * through the callback or the image listener. onHide covers a missing plan file, and only
     * tasks not in progress then show the no-plan panel.
     */
    private void loadPlanImage() {
        if (area != null) {
            LoadingDialog.getInstance().show(getActivity(), R.string.loading, true);
            planView.loadArea(area, new ShowHideCallback() {
                @Override
                public void onShow() {
                    LoadingDialog.getInstance().dismiss();
                    setAreaHintVisible(false);
                    noPlanHintRoot.setVisibility(View.GONE);
                }

                @Override
                public void onHide() {
                    ToastUtils.show(getActivity(), R.string.can_not_find_plan_file);
                    LoadingDialog.getInstance().dismiss();
                    if (!TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())) {
                        noPlanHintRoot.setVisibility(View.VISIBLE);
                    }
                    setAreaHintVisible(false);
                }
            });
        }
    }

    /**
     * Reached through CheckIssueHandler. Sends model 0 with the pinned issue's sub-area and plan
     * coordinates.
     */
    void startAddIssue(CheckTaskIssue issue) {
        Intent intent = new Intent(getActivity(), AddIssueActivity.class);
        intent.putExtra("ISSUE_MODEL", 0);
        intent.putExtra("SUB_AREA_ID", issue.getArea_id());
        intent.putExtra("ISSUE_POS_X", issue.getPos_x());
        intent.putExtra("ISSUE_POS_Y", issue.getPos_y());

        startActivity(intent);
    }

    /**
     * refreshArea runs first so a changed filter area starts loading its plan. onPreExecute
     * redraws the previous list while the query runs, which also replaces any single pin from
     * onIssueChecked; on the first run that list is null. doInBackground calls loadIssues off the
     * main thread, and onPostExecute hands the result to showIssues on it.
     */
    public void reloadIssues() {
        refreshArea();
        new AsyncTask<Void, Void, List<CheckTaskIssue>>() {
            @Override
            protected void onPreExecute() {
                planView.setPoints(issues);
                LoadingDialog.getInstance().show(getActivity());
            }

            @Override
            protected List<CheckTaskIssue> doInBackground(Void... params) {
                return loadIssues();
            }

            @Override
            protected void onPostExecute(List<CheckTaskIssue> checkIssues) {
                showIssues(checkIssues);
            }
        }.execute();
    }

    /**
     * Runs on the AsyncTask's worker thread, so an override must not touch views.
     */
    protected List<CheckTaskIssue> loadIssues() {
        return IssueManager.getInstance().queryIssues(planDomain);
    }

    /**
     * A null result leaves the old points and counts on screen, but still stores null and closes
     * the loading dialog.
     */
    protected void showIssues(List<CheckTaskIssue> issues) {
        this.issues = issues;
        if (issues != null) {
            planView.setPoints(issues);
            issueColorLayout.setIssueNumber(issues);
            showUnMarkIssueNum(issues);
        }

        LoadingDialog.getInstance().dismiss();
    }

    /**
     * The plan follows the filter's area only for in-progress tasks. With no area chosen, the plan
     * is cleared, the area forgotten, and the title shows the task name. The plan is reloaded
     * only when the area id changes. An area without a drawing md5 gets a cleared plan and the area hint instead.
     */
    private void refreshArea() {
        if (TaskStatusUtils.isInProgressStatus(TaskInfo.getInstance().getCategoryCls())) {
            // Tasks not in progress keep the area set in initSetup whatever the filter holds.
            SimpleTreeNode<Area> areaNode = planDomain.getAreaNode();
            if (areaNode == null) {
                planView.clear();
                area = null;
                checkActivity.setToolbarTitle(TaskInfo.getInstance().getCheckTaskName());
                setAreaHintVisible(true);
            } else {
                if (area == null || !areaNode.getData().getId().equals(area.getId())) {
                    area = areaNode.getData();
                    checkActivity.setToolbarTitle(AreaTreeCache.getInstance().getAreaPath(area));
                    if (!TextUtils.isEmpty(area.getDrawing_md5())) {
                        loadPlanImage();
                    } else {
                        planView.clear();
                        setAreaHintVisible(true);
                    }

                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE matters here, because showUnMarkIssueNum tests both hint panels
     * for GONE.
     */
    void setAreaHintVisible(boolean visible) {
        if (visible) {
            areaPlanHintRoot.setVisibility(View.VISIBLE);
        } else {
            areaPlanHintRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Counts issues that have no position on the plan. The text is shown only when the count is
     * above 0 and both hints are gone, so it never overlaps them. Otherwise the text is hidden.
     */
    public void showUnMarkIssueNum(List<CheckTaskIssue> issues) {
        int unMarkIssueNum = 0;
        // showIssues only calls this with a non-null list.
        for (CheckTaskIssue issue : issues) {
            if (!IssueManager.getInstance().hasPosition(issue)) {
                unMarkIssueNum++;
            }
        }

        // Example: with 3 issues of which 1 has no position, "1" is shown only if both hint panels
        // are GONE.
        unMarkIssueNumText.setVisibility(View.GONE);
        if (areaPlanHintRoot.getVisibility() == View.GONE && noPlanHintRoot.getVisibility() == View.GONE) {
            if (unMarkIssueNum > 0) {
                unMarkIssueNumText.setVisibility(View.VISIBLE);
                unMarkIssueNumText.setText(unMarkIssueNumText.getResources().getString(R.string.un_mark_issue_num, unMarkIssueNum));
            }
        }
    }
}
