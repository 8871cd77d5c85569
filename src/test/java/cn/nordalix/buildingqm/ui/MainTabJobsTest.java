/*
 * Robolectric tests of the main tab screen: its four tabs and the fragment each one shows, the
 * sync text's states through a full sync, the statistics tab's visibility, and a showcase that
 * appears only once. Each test builds MainTabActivity from AppTestSupport's login intent against a
 * server that is started once for the class. setup() runs the activity through its lifecycle, so
 * the tab host, fragments and sync text all exist before any assertion runs.
 */
package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.ui.statistics.ProjectSelectFragment;
import cn.nordalix.buildingqm.ui.statistics.SettingFragment;
import cn.nordalix.buildingqm.ui.statistics.TaskTabFragment;
import cn.nordalix.buildingqm.ui.statistics.WebViewFragment;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.showcase.ShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test of the class, so the login intent and every sync in these
        // tests reach a server that is already listening.
        AppTestSupport.startServer();
    }

    @Test
    public void theMainScreenHasFourTabsAndTheSyncTextOnTheTaskTabOnly() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(4, widget.getTabCount());
        // no projects yet: no group with SEE_STATISTICS
        assertEquals(View.GONE, widget.getChildTabViewAt(1).getVisibility());
        // These are the expected fragment classes in tab order. The title array doubles as the
        // fragment tags, so titles[i] finds the fragment of tab i.
        Class<?>[] fragments = {TaskTabFragment.class, ProjectSelectFragment.class, WebViewFragment.class, SettingFragment.class};
        String[] titles = main.getResources().getStringArray(R.array.main_tab_title_array);
        // Walking from the last tab down makes each setCurrentTab call a real switch, including
        // the final one back to tab 0. Starting at 0 would repeat the tab that is already current.
        for (int i = fragments.length - 1; i >= 0; i--) {
            tabs.setCurrentTab(i);
            // Tab switches commit their fragment transactions later. Executing them here lets
            // findFragmentByTag see the fragment of the tab that was just chosen.
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentByTag(titles[i]).getClass());
            // The sync text belongs to the task tab alone: it is visible for i == 0 and gone on
            // the other three tabs.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, main.syncTextView.getVisibility());
        }
    }

    @Test
    public void theSyncTextShowsItsStatesAndTheStatisticsTabFollowsThePermission() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        TextView sync = main.syncTextView;
        // The watcher appends every text the sync view takes, in order, so the sequence of states
        // can be checked after the sync ends.
        List<String> shown = new ArrayList<>();
        sync.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        assertTrue(sync.getCompoundDrawables()[0] != null);   // nothing synced yet: the hint
        // The click starts the sync on other threads, so its states arrive while the test waits
        // below.
        sync.performClick();
        // the end: onEnd's toast is posted after the last state, from the sync's thread
        AppTestSupport.waitFor(() -> main.getString(R.string.sync_done).equals(ShadowToast.getTextOfLatestToast()));
        // base data, then the tasks (their order beside a brief "Sync all" between follows the threads)
        assertEquals(main.getString(R.string.syncing), shown.get(0));
        // The stop text is only required to appear somewhere, because where it falls among the
        // other states depends on thread timing.
        assertTrue(shown.contains(main.getString(R.string.stop_sync)));
        assertEquals(main.getString(R.string.sync_all), shown.get(shown.size() - 1));
        assertEquals(null, sync.getCompoundDrawables()[0]);   // all synced: no hint
        // Once the sync has run, the statistics tab at index 1 becomes visible, which the first
        // test showed as hidden before any sync.
        assertEquals(View.VISIBLE, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).getVisibility());
    }

    @Test
    public void theShowcaseIsShownOnce() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.login()).setup().get();
        // On first launch the showcase is attached to the window's decor view, pointing at the
        // sync-all action.
        ShowcaseView showcase = showcase(main);
        assertEquals(main.getString(R.string.showcase_click_here_to_sync_all),
                ((TextView) showcase.findViewById(cn.nordalix.inspectionframework.R.id.tv_content)).getText().toString());
        // Tapping the dismiss view removes the showcase, so searching the decor view afterwards
        // finds none.
        showcase.findViewById(cn.nordalix.inspectionframework.R.id.tv_dismiss).performClick();
        assertEquals(null, showcase(main));
        // A second activity is built with no login intent. It shows no showcase, so the dismissal
        // outlives the first activity instance.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(null, showcase(again));
    }

    /**
     * Checks only the direct children of the window's decor view and returns the first
     * ShowcaseView found, or null when none is attached.
     */
    private static ShowcaseView showcase(MainTabActivity main) {
        android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) {
                return (ShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
