package cn.nordalix.buildingqm.ui;

import android.widget.TabHost;

/**
 * Collapses the search view on every tab switch. searchMenuItem stays null until the options menu
 * is created.
 */
class SelectPersonActivity$2 implements TabHost.OnTabChangeListener {
    final SelectPersonActivity this$0;

    SelectPersonActivity$2(SelectPersonActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (this.this$0.searchMenuItem != null) {
            this.this$0.searchMenuItem.collapseActionView();
        }
    }
}
