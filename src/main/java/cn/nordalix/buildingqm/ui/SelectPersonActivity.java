/*
 * Lets the user pick a person for the current check task. A project setting decides the layout: if
 * checkers are not also repairers, the tab host is removed and one PersonListFragment fills the
 * content area; otherwise two tabs host PersonListFragment instances told apart by a "type"
 * argument. The toolbar search box forwards each query to whatever fragment personListFragment
 * holds.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TabHost;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.SettingRepository;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.ui.statistics.PersonListFragment;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.utils.TabViews;

public class SelectPersonActivity extends TitleActivity {
    private FragmentTabHost tabHost;
    private Context activityContext;
    private CheckTask checkTask;

    /**
     * Target of search filtering; in tab mode this activity does not assign it itself, so it holds
     * only what setPersonListFragment was given.
     */
    PersonListFragment personListFragment;
    MenuItem searchMenuItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_person);
        activityContext = this;
        // Must be loaded before initToolbar, which reads its project id.
        checkTask = TaskInfo.getInstance().getCheckTask();
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_action, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getResources().getString(R.string.search));
        searchView.setOnQueryTextListener(new PersonQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    private void initToolbar() {
        String checkerIsRepair = SettingRepository.getInstance().getProjSettingValue(checkTask.getProject_id(), "PROJ_ZJ2_CHECKER_IS_REPAIRER");
        // A missing setting counts as not equal, which gives the single-list layout.
        boolean isRepairerEqualsChecker = checkerIsRepair != null && checkerIsRepair.equals(AppConstants.YES_TEXT);
        if (!isRepairerEqualsChecker) {
            setToolbarTitle(getResources().getString(R.string.corrective_person));
            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            LinearLayout root = (LinearLayout) findViewById(R.id.activity_select_persion_root);
            // Taking the tab host out of the layout leaves only real_tab_content, into which the
            // single fragment is placed.
            root.removeView(tabHost);
            personListFragment = new PersonListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.real_tab_content, personListFragment).commit();
        } else {
            setToolbarTitle("");
            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            // setup must run before addTab so the host knows its fragment manager and container.
            tabHost.setup(this, getSupportFragmentManager(), R.id.real_tab_content);
            tabHost.getTabWidget().setDividerDrawable(null);

            // Each tab gets its own Bundle; the "type" value is what separates the repairer list
            // from the checker list.
            Bundle bundle = new Bundle();
            bundle.putString("type", "TYPE_REPAIRER");
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("TYPE_REPAIRER")
                    .setIndicator(TabViews.createIncludeTab(this, R.string.corrective_person));
            tabHost.addTab(tabSpec, PersonListFragment.class, bundle);

            bundle = new Bundle();
            bundle.putString("type", "TYPE_CHECKER");
            tabSpec = tabHost.newTabSpec("TYPE_CHECKER")
                    .setIndicator(TabViews.createIncludeTab(this, R.string.checker_person));
            tabHost.addTab(tabSpec, PersonListFragment.class, bundle);

            // Tab switches are handled by PersonTabChangeListener, which is given this activity.
            tabHost.setOnTabChangedListener(new PersonTabChangeListener(this));
            showTitleBackground();
        }
    }

    public void setPersonListFragment(PersonListFragment personListFragment) {
        this.personListFragment = personListFragment;
    }
}
