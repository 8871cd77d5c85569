package cn.nordalix.buildingqm.ui;

import android.support.v7.widget.SearchView;

/**
 * Typed and submitted text both go to the current person list. Returning true marks the query as
 * handled here.
 */
class SelectPersonActivity$1 implements SearchView.OnQueryTextListener {
    final SelectPersonActivity this$0;

    SelectPersonActivity$1(SelectPersonActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.this$0.personListFragment.filterPersons(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.this$0.personListFragment.filterPersons(newText);
        return true;
    }
}
