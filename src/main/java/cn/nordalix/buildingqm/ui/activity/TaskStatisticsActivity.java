/*
 * Shows statistics for one check task as four tabs: overview, person, issue and repair. onCreate
 * reads the task ID, name and category from the intent. initToolbar then creates every tab with
 * one shared bundle holding the ID and category. In flavor 2 the overview tab is hidden and the
 * person tab is preselected. A tab-change listener enables whichever fragment becomes selected.
 */
package cn.nordalix.buildingqm.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import cn.nordalix.buildingqm.ui.statistics.HouseTaskStatisticsFragment;
import cn.nordalix.buildingqm.ui.statistics.PersonStatisticsFragment;
import cn.nordalix.buildingqm.ui.statistics.StatisticsIssueFragment;
import cn.nordalix.buildingqm.ui.statistics.StatisticsRepairFragment;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.utils.TabViews;

public class TaskStatisticsActivity extends TitleActivity {

    private Long taskId;
    /**
     * Read from "CHECK_TASK_CATEGORY_CLS"; it stays 0 when the extra is missing and is passed on
     * to every tab.
     */
    private int taskCategory;
    private FragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_statistics);

        if (getIntent() != null) {
            taskId = getIntent().getLongExtra("CHECK_TASK_ID", -1);
            // On the -1 default the method shows a toast and returns, so initToolbar never runs
            // and no tabs exist.
            if (taskId.equals(-1L)) {
                ToastUtils.show(this, "获取任务ID失败");
                return;
            }
            final String taskName = getIntent().getStringExtra("TASK_NAME");
            if (!TextUtils.isEmpty(taskName)) {
                setToolbarTitle(taskName);
            }
            taskCategory = getIntent().getIntExtra("CHECK_TASK_CATEGORY_CLS", 0);
        }

        initToolbar();
    }

    private void initToolbar() {

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        tabHost.getTabWidget().setDividerDrawable(null);
        Bundle b = new Bundle();
        // Uses the same key as the project screen, so a fragment such as PersonStatisticsFragment
        // reads its ID the same way on both screens.
        b.putLong("PROJECT_OR_TASK_ID", taskId);
        b.putInt("CHECK_TASK_CATEGORY_CLS", taskCategory);

        // The order of the addTab calls fixes the widget indexes used below: 0 is the overview, 1
        // is the person tab.
        TabHost.TabSpec statisticsOverviewTab = tabHost.newTabSpec("HouseTaskStatisticsOverviewFragment").setIndicator(TabViews.createIncludeTab(this, R.string.general));
        tabHost.addTab(statisticsOverviewTab, HouseTaskStatisticsFragment.class, b);
        TabHost.TabSpec statisticsPersonTab = tabHost.newTabSpec("StatisticsPersonFragment").setIndicator(TabViews.createIncludeTab(this, R.string.person_statistics));
        tabHost.addTab(statisticsPersonTab, PersonStatisticsFragment.class, b);
        TabHost.TabSpec statisticsIssueTab = tabHost.newTabSpec("StatisticsIssueFragment").setIndicator(TabViews.createIncludeTab(this, R.string.issue_statistics));
        tabHost.addTab(statisticsIssueTab, StatisticsIssueFragment.class, b);
        TabHost.TabSpec tabRepairTab = tabHost.newTabSpec("StatisticsRepairFragment").setIndicator(TabViews.createIncludeTab(this, R.string.repair_statistics));
        tabHost.addTab(tabRepairTab, StatisticsRepairFragment.class, b);

        // 隐藏总览标签，默认选中第二个标签
        if (FlavorConfig.getFlavorType() == 2) {
            tabHost.getTabWidget().getChildAt(0).setVisibility(View.GONE);
            tabHost.getTabWidget().getChildAt(1).performClick();
        }
        // The listener is attached only after the performClick above, so the programmatic switch
        // to the person tab does not reach setEnabled.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Works for any tab, because FragmentTabHost uses the tab ID as the fragment tag.
                // The result is null when that tab's fragment has not been created yet.
                Fragment f = getSupportFragmentManager().findFragmentByTag(tabId);
                if (f != null && f instanceof BaseFragment) {
                    ((BaseFragment) f).setEnabled(true);
                }
            }
        });
        showTitleBackground();
    }
}
