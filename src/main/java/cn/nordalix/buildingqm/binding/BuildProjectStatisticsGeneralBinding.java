/*
 * Data-binding class for the project statistics fragment layout: it finds the fragment's views,
 * holds one statistics object and forwards it to two included summary bindings, one for the total
 * count and one for the issue state. setStatistics and invalidateAll mark dirty bits and request a
 * rebind. executeBindings later reads and clears those bits, pushes the statistics into both
 * children and flushes them in the same pass. Instances come from bind, which rejects any view
 * whose tag is not this layout's.
 */
package cn.nordalix.buildingqm.binding;

import android.view.View;

public  class BuildProjectStatisticsGeneralBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the ScrollView root, 1 the LinearLayout holding the includes,
        // 2 and 3 the included total-number and issue-state layouts, and 4 the task list found by
        // ID. The count passed to mapBindings must match.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"include_statistics_total_num","include_statistics_issue_state_num"},
            new int[] {2,3},
            new int[] {cn.nordalix.houseqm.R.layout.include_statistics_total_num,
                cn.nordalix.houseqm.R.layout.include_statistics_issue_state_num});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.lv_task_list, 4);
    }
    // views
    public final cn.nordalix.framework.widget.NoScrollListView listView;
    private final android.widget.ScrollView rootScrollView;
    private final android.widget.LinearLayout contentLayout;
    private final cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding totalNumBinding;
    private final cn.nordalix.buildingqm.binding.ProjectTotalStateFourBinding issueStateNumBinding;
    // variables
    private cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState mStatistics;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public BuildProjectStatisticsGeneralBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.listView = (cn.nordalix.framework.widget.NoScrollListView) bindings[4];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.totalNumBinding = (cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding) bindings[2];
        this.issueStateNumBinding = (cn.nordalix.buildingqm.binding.ProjectTotalStateFourBinding) bindings[3];
        setRootTag(root);
        // Sets the initial dirty bit, so the first pass pushes statistics into both children even
        // though it is still null at this point.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing, and also invalidates both children, so a
     * full refresh covers the included layouts too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        totalNumBinding.invalidateAll();
        issueStateNumBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or either child still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (totalNumBinding.hasPendingBindings()) {
            return true;
        }
        if (issueStateNumBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable ID 1 is recognised. A value of another type throws ClassCastException at the
     * cast, and any other ID returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setStatistics((cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setStatistics(cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState Statistics) {
        this.mStatistics = Statistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field-change callbacks never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during binding sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState statistics = mStatistics;
        // Mask 0x3 covers both bits. After setStatistics alone the flags are 0x1, and after
        // invalidateAll they are 0x2; either gives a non-zero result, and the children receive the
        // current statistics.
        if ((dirtyFlags & 0x3L) != 0) {
                this.totalNumBinding.setTotalState(statistics);
                this.issueStateNumBinding.setTotalState(statistics);
        }
        // The children are flushed unconditionally, so their own pending changes apply in this
        // same pass.
        totalNumBinding.executePendingBindings();
        issueStateNumBinding.executePendingBindings();
    }
    public static BuildProjectStatisticsGeneralBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BuildProjectStatisticsGeneralBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_build_project_statistics_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BuildProjectStatisticsGeneralBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): statistics
        flag 1 (0x2L): null
    flag mapping end*/
}
