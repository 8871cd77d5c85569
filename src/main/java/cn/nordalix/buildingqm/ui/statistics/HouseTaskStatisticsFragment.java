/*
 * Shows task-level issue statistics and a per-building list for one task, loaded as a chain of
 * asynchronous requests. loadOverview fetches the task overview, and OverviewCallback binds it and
 * calls loadBuildingList. BuildingListCallback then stores the buildings and calls
 * loadBuildingOverviews. LoadOverviewsTask fetches one overview per building on a background
 * thread, and UpdateAdapterTask refreshes the list on the UI thread. The callbacks read and write
 * the package-private fields here directly. The loading dialog opened by loadOverview is closed
 * either by an error callback or by UpdateAdapterTask.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.binding.FragmentHouseTaskStatisticsOverviewBinding;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseBuilding;
import cn.nordalix.buildingqm.ui.adapter.HouseBuildingAdapter;
import cn.nordalix.framework.util.DrawableUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage: 质量问题统计概览页面
 */
public class HouseTaskStatisticsFragment extends BaseFragment {
    FragmentHouseTaskStatisticsOverviewBinding binding;
    /**
     * Created in initView around the same list object as buildings; later updates pass the list
     * again through setBuildings.
     */
    HouseBuildingAdapter adapter;

    Long taskId;
    /**
     * Starts empty so the adapter has a list before any response arrives. BuildingListCallback
     * replaces it with the response items, and the building overview callbacks then fill those
     * items in place.
     */
    List<StatisticsTaskHouseBuilding> buildings = new ArrayList<>();
    private View rootView;
    /**
     * Category sent with every statistics request and read by the binding and by
     * updateProgressStyle. onCreateView overwrites it from the arguments and keeps 8 when the
     * argument is absent.
     */
    int taskCategoryCls = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_house_task_statistics_overview, container, false);
        binding = FragmentHouseTaskStatisticsOverviewBinding.bind(rootView);
        Bundle arguments = getArguments();
        taskId = arguments.getLong("PROJECT_OR_TASK_ID");
        if (taskId == null) {
            ToastUtils.showToast(getActivity(), "获取id失败");
        } else {
            taskCategoryCls = arguments.getInt("CHECK_TASK_CATEGORY_CLS", 8);
            binding.setTaskType(taskCategoryCls);
            // initView must run before loadOverview, because the callbacks of the chain later use
            // the adapter it creates.
            initView();
            loadOverview();
        }
        return rootView;
    }

    private void initView() {
        updateProgressStyle();
        adapter = new HouseBuildingAdapter(getActivity(), buildings);
        binding.listBuildingGeneral.setAdapter(adapter);
        // A transparent selector removes the list's pressed and selected highlight.
        binding.listBuildingGeneral.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void updateProgressStyle() {
        // Category 8 styles the type-eight, repair and approved sections, and any other value
        // styles repair, approved and type-six. In both branches the first two sections get the
        // underline with an arrow and the last gets the plain underline.
        if (taskCategoryCls == 8) {
            binding.llTypeEightProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline_with_arrow,
                    R.color.issue_status_wait_appoint));
            binding.llRepairProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline_with_arrow,
                    R.color.issue_status_wait_repair));
            binding.llApprovedProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline,
                    R.color.issue_status_wait_audit));
        } else {
            binding.llRepairProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline_with_arrow,
                    R.color.issue_status_wait_repair));
            binding.llApprovedProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline_with_arrow,
                    R.color.issue_status_wait_audit));
            binding.llTypeSixProgress.setBackgroundDrawable(DrawableUtils.getDrawable(
                    getActivity(), R.drawable.bg_statistics_progress_underline,
                    R.color.issue_status_pass_audit));
        }
    }

    /**
     * 获取统计概况
     */
    final void loadOverview() {
        // Without a network only the network dialog is shown; no request is made and the loading
        // dialog is not opened.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNetworkDialog(getActivity());
        } else {
            LoadingDialog.getInstance().show(getActivity());
            // Requests the task-wide overview, so the building argument is null here, whereas
            // LoadOverviewsTask passes each building's id in that position.
            BuildingApiService.getStatisticsTaskHouseOverview(taskCategoryCls, taskId, null, 0L).subscribe(new OverviewCallback(HouseTaskStatisticsFragment.this), new OverviewErrorCallback(HouseTaskStatisticsFragment.this));
        }
    }

    final void loadBuildingList() {
        BuildingApiService.getStatisticsTaskBuildingList(taskId, 0L).subscribe(new BuildingListCallback(HouseTaskStatisticsFragment.this), new BuildingListErrorCallback(HouseTaskStatisticsFragment.this));
    }

    final void loadBuildingOverviews() {
        // LoadOverviewsTask blocks on a latch until every building has answered, so it runs on its
        // own thread instead of the caller's.
        new Thread(new LoadOverviewsTask(HouseTaskStatisticsFragment.this)).start();
    }
}
