/*
 * Passes every search text change and submit straight to the activity's person list fragment;
 * returning true marks both events as handled here.
 */
package cn.nordalix.buildingqm.ui;

import android.support.v7.widget.SearchView;

class PersonQueryListener implements SearchView.OnQueryTextListener {
    final SelectPersonActivity outer;

    PersonQueryListener(SelectPersonActivity activity) {
        this.outer = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.outer.personListFragment.filterPersons(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.outer.personListFragment.filterPersons(newText);
        return true;
    }
}
