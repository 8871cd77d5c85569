/*
 * Hosts two child tabs, a task list and the issue inventory, in a FragmentTabHost driven by the
 * child fragment manager. Switching to the inventory tab clears TaskInfo's current task and area
 * node. It also marks the inventory fragment enabled, which that fragment's onResume checks before
 * reloading.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.utils.TabViews;

public class TaskTabFragment extends BaseFragment {
    private FragmentTabHost tabHost;
    private View rootView;
    private Context context;
    FragmentManager fragmentManager;
    private String currentTab = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_task, container, false);
        context = getActivity();
        fragmentManager = getChildFragmentManager();

        setupTabs();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupTabs() {
        tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);

        // Tab content goes into real_tab_content and is managed by the child manager, so the tab
        // fragments are nested inside this one.
        tabHost.setup(context, fragmentManager, R.id.real_tab_content);

        TabHost.TabSpec taskSpec = tabHost.newTabSpec("task").setIndicator(TabViews.createIncludeTab(context, R.string.task_list));
        tabHost.addTab(taskSpec, TaskListFragment.class, null);

        TabHost.TabSpec inventorySpec = tabHost.newTabSpec("inventory").setIndicator(TabViews.createIncludeTab(context,
                R.string.record_list));
        tabHost.addTab(inventorySpec, InventoryFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("inventory")) {
                    // This drops the task and area node that opening an issue stores in TaskInfo,
                    // so the inventory tab starts without a current task.
                    TaskInfo.getInstance().setCheckTask((CheckTask) null);
                    TaskInfo.getInstance().setCurrentAreaNode((SimpleTreeNode) null);
                    // FragmentTabHost tags each tab's fragment with its tab id, hence the lookup
                    // by "inventory"; while that fragment does not exist, nothing is flagged.
                    Fragment fragment = fragmentManager.findFragmentByTag("inventory");
                    if (fragment != null) {
                        ((BaseFragment) fragment).setEnabled(true);
                    }
                }
            }
        });

        // 标签栏上的其它配置
        tabHost.getTabWidget().setDividerDrawable(null);
    }
}
