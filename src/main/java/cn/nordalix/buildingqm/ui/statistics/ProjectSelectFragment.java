/*
 * Lists projects for statistics, fetched from the server each time the view is created, and opens
 * a statistics screen for the project the user taps. loadProjects checks the network, shows the
 * shared loading dialog and requests the list with a flavor code chosen from the build flavor
 * type. On success both the list field and the adapter get the new items. On failure the loading
 * dialog is closed and the error handler gets a callback that runs loadProjects again.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.biz.sync.error.SyncHelper;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsProjectListResponse;
import cn.nordalix.buildingqm.domain.statistics.StatisticsProject;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.buildingqm.ui.activity.ProjectStatisticsActivity;
import cn.nordalix.buildingqm.ui.adapter.ProjectAdapter;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择统计的项目
 */
public class ProjectSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Backing list for item clicks; each response replaces it instead of filling it, so this field
     * and the adapter always point at the same items.
     */
    List<StatisticsProject> projects = new ArrayList<>();
    private ListView projectListView;
    ProjectAdapter projectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_project, container, false);

        // The host must be a MainTabActivity, or this cast throws. The sync text is hidden and the
        // menu refreshed each time the view is created.
        MainTabActivity activity = ((MainTabActivity) getActivity());
        activity.hideSyncButton();
        activity.invalidateOptionsMenu();

        initViews(view);
        loadProjects();

        return view;
    }

    private void initViews(View view) {
        projectListView = (ListView) view.findViewById(R.id.lv_select_project);
        projectAdapter = new ProjectAdapter(getActivity(), projects);
        projectListView.setAdapter(projectAdapter);
        projectListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's own list, which is the list last handed to the
        // adapter.
        StatisticsProject project = projects.get(position);

        Intent intent = new Intent(getActivity(), ProjectStatisticsActivity.class);
        intent.putExtra("PROJECT_ID", project.getProjectId());
        intent.putExtra("PROJECT_NAME", project.getName());
        startActivity(intent);
    }


    final void loadProjects(){
        // Without a network, a dialog is shown and nothing is requested, so the list keeps
        // whatever it already held.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            NetworkDialogUtils.showNetworkDialog(getActivity());
            return;
        }
        LoadingDialog.getInstance().show(getActivity());

        // Flavor types 3 and 2 each map to their own code; any other type keeps the initial value.
        String projectFlavor = "";
        if (FlavorConfig.getFlavorType() == 3) {
            projectFlavor = "ydyf";
        }else if(FlavorConfig.getFlavorType() == 2) {
            projectFlavor = "gcjc";
        }
        BuildingApiService.getStatisticsProjectList(projectFlavor, 0L).subscribe(new ResultCallback<StatisticsProjectListResponse>() {
            @Override
            public void call(StatisticsProjectListResponse result) {
                // The field is replaced before the adapter gets the items, so onItemClick reads
                // the same list that is shown.
                projects = result.getItems();
                projectAdapter.setItems(projects);
                LoadingDialog.getInstance().dismiss();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A detached fragment has no activity to show dialogs on, so the error is dropped.
                if (getActivity() == null) {
                    return;
                }
                LoadingDialog.getInstance().dismiss();
                // The error dialog's callback repeats the whole load, including the network check
                // and the loading dialog.
                SyncHelper.handleSyncError(getActivity(), new DialogCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog) {
                        loadProjects();
                    }
                }, throwable);
            }
        });
    }
}
