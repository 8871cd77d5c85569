/*
 * Data-binding class for the new-home floor selection screen. It locates the mode bar, two toggle
 * filter bars, the tab indicator, the list container, the RecyclerView and the side bar, and
 * exposes them as public fields for the screen code to drive. No variables are bound, so after
 * construction the binding only provides view lookup; the rebind cycle just clears its single
 * dirty flag.
 */
package cn.nordalix.buildingqm.binding;

import android.view.View;

public  class SelectNewHomeFloorBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root and each of the seven IDs below claims one slot
        // from 1 to 7, which is why mapBindings receives 8. Adding a view means a new slot and a
        // larger count.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.show_model_bar, 1);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.ll_tab_indicate, 2);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.tfb_receive, 3);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.tfb_issue, 4);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.rl_list, 5);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.rv_list, 6);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.list_side_bar, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final cn.nordalix.inspectionframework.widget.ListSideBar sideBar;
    public final android.widget.LinearLayout tabIndicatorLayout;
    public final android.widget.RelativeLayout listLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final cn.nordalix.inspectionframework.widget.SortAndFilterBar showModelBar;
    public final cn.nordalix.inspectionframework.widget.ToggleFilterBar issueFilterBar;
    public final cn.nordalix.inspectionframework.widget.ToggleFilterBar receiveFilterBar;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public SelectNewHomeFloorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by the slot numbers above. Each cast must match the widget
        // type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.sideBar = (cn.nordalix.inspectionframework.widget.ListSideBar) bindings[7];
        this.tabIndicatorLayout = (android.widget.LinearLayout) bindings[2];
        this.listLayout = (android.widget.RelativeLayout) bindings[5];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.showModelBar = (cn.nordalix.inspectionframework.widget.SortAndFilterBar) bindings[1];
        this.issueFilterBar = (cn.nordalix.inspectionframework.widget.ToggleFilterBar) bindings[4];
        this.receiveFilterBar = (cn.nordalix.inspectionframework.widget.ToggleFilterBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the lone 0x1 flag and requests a pass, which executeBindings clears without touching
     * any view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so this always returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Throws a RuntimeException quoting the actual tag unless the view carries the floor layout's
     * tag, the same one DataBinderMapper.getLayoutId recognises.
     */
    public static SelectNewHomeFloorBinding bindView(View view,
        android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/activity_select_new_home_floor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectNewHomeFloorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
