/*
 * Shows statistics for one project as a row of tabs, each hosting a statistics fragment. onCreate
 * reads the project ID and optional name from the launching intent, then initToolbar builds the
 * tabs. Every tab gets the same argument bundle carrying the ID. The build flavor decides which
 * overview fragment, if any, comes first. A tab-change listener turns on the fragment of the tab
 * that was just selected.
 */
package cn.nordalix.buildingqm.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.widget.TabHost;

import cn.nordalix.buildingqm.ui.statistics.ProjectStatisticsFragment;
import cn.nordalix.buildingqm.ui.statistics.PersonStatisticsFragment;
import cn.nordalix.buildingqm.ui.statistics.StatisticsFragment;
import cn.nordalix.buildingqm.ui.statistics.StatisticsRepairFragment;
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;
import cn.nordalix.inspectionframework.utils.TabViews;

public class ProjectStatisticsActivity extends TitleActivity {

    /**
     * Filled from the "PROJECT_ID" extra; -1 is the value used when the extra is absent.
     */
    private Long projectId;
    private FragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_statistics);
        if (getIntent() != null) {
            // getLongExtra returns a primitive long, which is boxed here, so the check below
            // compares Long objects by value.
            projectId = getIntent().getLongExtra("PROJECT_ID", -1);
            // A missing ID shows a toast and returns before initToolbar, so the screen is left
            // with no tabs and the default title.
            if (projectId.equals(-1L)) {
                ToastUtils.show(this, "获取项目ID失败");
                return;
            }
            final String projectName = getIntent().getStringExtra("PROJECT_NAME");
            if (!TextUtils.isEmpty(projectName)) {
                setToolbarTitle(projectName);
            }
        }
        initToolbar();
    }

    private void initToolbar() {

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup has to run before any addTab call; real_tab_content is the container where
        // FragmentTabHost places the fragment of the selected tab.
        tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
        tabHost.getTabWidget().setDividerDrawable(null);

        // All tabs share this one bundle, and each fragment reads the ID under
        // "PROJECT_OR_TASK_ID".
        Bundle b = new Bundle();
        b.putLong("PROJECT_OR_TASK_ID", projectId);

        // Flavor 3 uses ProjectStatisticsFragment and flavor 2 uses StatisticsFragment for the
        // overview tab. Any other flavor adds no overview, so the person tab becomes the first
        // one.
        if (FlavorConfig.getFlavorType() == 3) {
            TabHost.TabSpec statisticsOverviewTab = tabHost.newTabSpec("HouseProjectStatisticsGeneralFragment").setIndicator(TabViews.createIncludeTab(this, R.string.general));
            tabHost.addTab(statisticsOverviewTab, ProjectStatisticsFragment.class, b);
        } else if (FlavorConfig.getFlavorType() == 2) {
            TabHost.TabSpec statisticsOverviewTab = tabHost.newTabSpec("BuildProjectStatisticsGeneralFragment").setIndicator(TabViews.createIncludeTab(this, R.string.general));
            tabHost.addTab(statisticsOverviewTab, StatisticsFragment.class, b);
        }
        // The person and repair tabs are added for every flavor, after the overview tab when one
        // exists.
        TabHost.TabSpec statisticsPersonTab = tabHost.newTabSpec("StatisticsPersonFragment").setIndicator(TabViews.createIncludeTab(this, R.string.person_statistics));
        tabHost.addTab(statisticsPersonTab, PersonStatisticsFragment.class, b);
        TabHost.TabSpec tabRepairTab = tabHost.newTabSpec("StatisticsRepairFragment").setIndicator(TabViews.createIncludeTab(this, R.string.repair_statistics));
        tabHost.addTab(tabRepairTab, StatisticsRepairFragment.class, b);
        // FragmentTabHost tags each fragment with its tab's tag, so the tab ID can be used
        // directly as the fragment tag. Only three IDs are matched here, and
        // "HouseProjectStatisticsGeneralFragment" falls through to default, leaving that fragment
        // as it is.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                switch (tabId) {
                    case "StatisticsPersonFragment":
                        Fragment personStatisticsFragment = getSupportFragmentManager().findFragmentByTag("StatisticsPersonFragment");
                        // The lookup is null for a tab whose fragment has not been created yet,
                        // and in that case nothing is enabled.
                        if (personStatisticsFragment != null && personStatisticsFragment instanceof BaseFragment) {
                            ((BaseFragment) personStatisticsFragment).setEnabled(true);
                        }
                        break;
                    case "StatisticsRepairFragment":
                        Fragment repairStatisticsFragment = getSupportFragmentManager().findFragmentByTag("StatisticsRepairFragment");
                        if (repairStatisticsFragment != null && repairStatisticsFragment instanceof BaseFragment) {
                            ((BaseFragment) repairStatisticsFragment).setEnabled(true);
                        }
                        break;
                    case "BuildProjectStatisticsGeneralFragment":
                        Fragment projectStatisticsFragment = getSupportFragmentManager().findFragmentByTag("BuildProjectStatisticsGeneralFragment");
                        if (projectStatisticsFragment != null && projectStatisticsFragment instanceof BaseFragment) {
                            ((BaseFragment) projectStatisticsFragment).setEnabled(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs only after the tabs are in place, and is skipped on the early return in onCreate.
        showTitleBackground();
    }

}
