/*
 * Data-binding class for the house project statistics fragment layout. It exposes the time
 * spinner, pie chart and task list through public fields, and it holds one statistics object that
 * it forwards to a single included total-count binding. Setting statistics or invalidating marks
 * dirty bits and requests a rebind. executeBindings reads and clears the bits, hands the
 * statistics to the child and flushes it. Instances come from bind, which checks the root view's
 * layout tag first.
 */
package cn.nordalix.buildingqm.binding;

import android.view.View;

public  class HouseProjectStatisticsGeneralBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the ScrollView root, 1 the LinearLayout containing the
        // include, 2 the included total-number layout, and 3 to 5 the spinner, pie chart and task
        // list looked up by view ID.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"include_statistics_total_num"},
            new int[] {2},
            new int[] {cn.nordalix.houseqm.R.layout.include_statistics_total_num});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.spinner_select_time, 3);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.pie_chart, 4);
        sViewsWithIds.put(cn.nordalix.houseqm.R.id.lv_task_list, 5);
    }
    // views
    public final cn.nordalix.framework.widget.NoScrollListView listView;
    private final android.widget.ScrollView rootScrollView;
    private final android.widget.LinearLayout contentLayout;
    private final cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding totalNumBinding;
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    public final android.widget.Spinner timeSpinner;
    // variables
    private cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState mStatistics;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public HouseProjectStatisticsGeneralBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.listView = (cn.nordalix.framework.widget.NoScrollListView) bindings[5];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The layout tags on the root and the container are cleared once mapping has read them;
        // setRootTag then ties the root view to this binding.
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.totalNumBinding = (cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding) bindings[2];
        this.pieChart = (com.github.mikephil.charting.charts.PieChart) bindings[4];
        this.timeSpinner = (android.widget.Spinner) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all flags with the 0x2 bit and invalidates the child, so the next pass refreshes
     * the included layout even if the statistics never changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        totalNumBinding.invalidateAll();
        requestRebind();
    }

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
        return false;
    }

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

    /**
     * Only the reference is stored, and no listener is registered on it. Later changes inside the
     * object are not observed, so callers must call this again to refresh.
     */
    public void setStatistics(cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState Statistics) {
        this.mStatistics = Statistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        // The flags are snapshotted and cleared under the lock, so a setStatistics call arriving
        // mid-pass sets a new bit and schedules another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState statistics = mStatistics;
        // Either dirty bit makes the mask non-zero: 0x1 comes from the setter and 0x2 from
        // invalidateAll, for example 0x2 & 0x3 = 0x2. The child therefore always gets the current
        // value after a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
                this.totalNumBinding.setTotalState(statistics);
        }
        totalNumBinding.executePendingBindings();
    }
    public static HouseProjectStatisticsGeneralBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view was not inflated from
     * fragment_house_project_statistics_general.
     */
    public static HouseProjectStatisticsGeneralBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_house_project_statistics_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseProjectStatisticsGeneralBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): statistics
        flag 1 (0x2L): null
    flag mapping end*/
}
