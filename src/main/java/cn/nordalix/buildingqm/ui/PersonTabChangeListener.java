/*
 * Collapses the activity's search action view whenever the selected tab changes.
 */
package cn.nordalix.buildingqm.ui;

import android.widget.TabHost;

class PersonTabChangeListener implements TabHost.OnTabChangeListener {
    final SelectPersonActivity outer;

    PersonTabChangeListener(SelectPersonActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Skipped when searchMenuItem is null, since there is nothing to collapse then.
        if (this.outer.searchMenuItem != null) {
            this.outer.searchMenuItem.collapseActionView();
        }
    }
}
