/*
 * Data-binding class for the new-home building selection screen. It only exposes two views, the
 * root LinearLayout and a RecyclerView, and binds no variables. Its dirty flag is set on
 * construction and cleared by executeBindings, which has nothing else to apply.
 */
package cn.nordalix.buildingqm.binding;

import android.view.View;

public  class SelectNewHomeBuildingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 0 is the root and slot 1 the RecyclerView found by
        // rv_list, hence the count of 2 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.rv_list, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public SelectNewHomeBuildingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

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
     * Accepts no variables, so every call returns false and nothing is stored.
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
     * Named bindView rather than bind, and DataBinderMapper calls it by that name. It throws a
     * RuntimeException with the actual tag when the view's tag is not this layout's.
     */
    public static SelectNewHomeBuildingBinding bindView(View view,
        android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/activity_select_new_home_building_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectNewHomeBuildingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
