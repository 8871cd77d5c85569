/*
 * Binds repair-timeliness statistics to five percentage text views inside a LinearLayout.
 * StatisticsIssueRepair supplies five float fractions, and executeBindings scales each one by 100
 * and formats it with two decimals and a percent sign. Callers pass the data through
 * setRepairStatistics or setVariable, which set a dirty bit and request a rebind. The pie chart is
 * found by id and is left for the caller to fill through its public field. Bit 0x1 marks new data
 * and 0x2 marks a full refresh.
 */
package cn.nordalix.buildingqm.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsIssueRepair;
import cn.nordalix.houseqm.R;

import com.github.mikephil.charting.charts.PieChart;

public class FragmentStatisticsRepairBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // The pie chart has an id but no binding expression, so it takes slot 6, after bound views
        // 0–5, within the 7 slots requested.
        viewIdToIndex.put(R.id.pie_chart, 6);
    }

    private final LinearLayout llRepairTotal;

    public final PieChart pieChart;

    private final TextView tvIntimeFinish;

    private final TextView tvOvertimeFinish;

    private final TextView tvIntimeUnfinish;

    private final TextView tvOvertimeUnfinish;

    private final TextView tvNoPlanEndOn;

    private StatisticsIssueRepair repairStatistics;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2. That
     * value passes the 0x3 mask and forces the first full bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentStatisticsRepairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and fills 7 slots: the root layout at 0, the five text views at 1–5
        // and the chart at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdToIndex);
        this.llRepairTotal = (LinearLayout) bindings[0];
        this.llRepairTotal.setTag(null);
        this.tvIntimeFinish = (TextView) bindings[1];
        this.tvIntimeFinish.setTag(null);
        this.tvOvertimeFinish = (TextView) bindings[2];
        this.tvOvertimeFinish.setTag(null);
        this.tvIntimeUnfinish = (TextView) bindings[3];
        this.tvIntimeUnfinish.setTag(null);
        this.tvOvertimeUnfinish = (TextView) bindings[4];
        this.tvOvertimeUnfinish.setTag(null);
        this.tvNoPlanEndOn = (TextView) bindings[5];
        this.tvNoPlanEndOn.setTag(null);
        // The chart keeps its tag, unlike the bound views above.
        this.pieChart = (PieChart) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which on its own passes every 0x3 guard in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is, after the setter or invalidateAll and
            // before the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 2 is the only variable here. Any other id returns false, and a value that is not
            // a StatisticsIssueRepair throws ClassCastException.
            case 2 :
                setRepairStatistics((StatisticsIssueRepair) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRepairStatistics(StatisticsIssueRepair repairStatistics) {
        this.repairStatistics = repairStatistics;
        synchronized (this) {
            // ORs in the bit so a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false for every id.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All five fractions default to 0, so a null repairStatistics shows "0.00%" in every view.
        float repairStatisticsOvertimeUnfinish = 0f;
        java.lang.String tvOvertimeUnfinishJavaLangStringFormatJavaLangFloat = null;
        cn.nordalix.buildingqm.domain.statistics.StatisticsIssueRepair repairStatisticsJavaLangObjectNull = repairStatistics;
        java.lang.String tvIntimeUnfinishJavaLangStringFormatJavaLangFloat = null;
        java.lang.String intimeFinishJavaLangFloat = null;
        java.lang.String tvIntimeFinishJavaLangStringFormatJavaLangFloat = null;
        float repairStatisticsIntimeFinish = 0f;
        java.lang.String tvNoPlanEndOnJavaLangStringFormatJavaLangFloat = null;
        float repairStatisticsNoPlanEndOn = 0f;
        float repairStatisticsIntimeUnfinish = 0f;
        float repairStatisticsOvertimeFinish = 0f;
        float floatIntimeFinish = 0f;
        float floatOvertimeFinish = 0f;
        float floatIntimeUnfinish = 0f;
        float floatNoPlanEndOn = 0f;
        float floatOvertimeUnfinish = 0f;
        // Runs when the data changed or on a full refresh; the inner test repeats the same mask
        // and adds no condition.
        if ((dirtyFlags & 0x3L) != 0) {
            if (((dirtyFlags & 0x3L) != 0)) {
                if (repairStatisticsJavaLangObjectNull != null) {
                    // read repairStatistics.getIntimeFinish()
                    repairStatisticsIntimeFinish = repairStatisticsJavaLangObjectNull.getIntimeFinish();
                    // read repairStatistics.getOvertimeFinish()
                    repairStatisticsOvertimeFinish = repairStatisticsJavaLangObjectNull.getOvertimeFinish();
                    // read repairStatistics.getIntimeUnfinish()
                    repairStatisticsIntimeUnfinish = repairStatisticsJavaLangObjectNull.getIntimeUnfinish();
                    // read repairStatistics.getNoPlanEndOn()
                    repairStatisticsNoPlanEndOn = repairStatisticsJavaLangObjectNull.getNoPlanEndOn();
                    // read repairStatistics.getOvertimeUnfinish()
                    repairStatisticsOvertimeUnfinish = repairStatisticsJavaLangObjectNull.getOvertimeUnfinish();
                }
            }
        }
        // Each value is read as a fraction of 1. For example, 0.1234f becomes 12.34f and then
        // "12.34%"; 1f gives "100.00%". String.format uses the default locale, so the decimal
        // separator follows the device setting.
        if ((dirtyFlags & 0x3L) != 0) {
            // read repairStatistics.getIntimeFinish() * 100
            floatIntimeFinish = repairStatisticsIntimeFinish * 100f;
            // read repairStatistics.getOvertimeFinish() * 100
            floatOvertimeFinish = repairStatisticsOvertimeFinish * 100f;
            // read repairStatistics.getIntimeUnfinish() * 100
            floatIntimeUnfinish = repairStatisticsIntimeUnfinish * 100f;
            // read repairStatistics.getNoPlanEndOn() * 100
            floatNoPlanEndOn = repairStatisticsNoPlanEndOn * 100f;
            // read repairStatistics.getOvertimeUnfinish() * 100
            floatOvertimeUnfinish = repairStatisticsOvertimeUnfinish * 100f;
            // read String.format("%.2f%%", repairStatistics.getIntimeFinish() * 100)
            intimeFinishJavaLangFloat = String.format("%.2f%%", floatIntimeFinish);
            // read String.format("%.2f%%", repairStatistics.getOvertimeFinish() * 100)
            tvIntimeFinishJavaLangStringFormatJavaLangFloat = String.format("%.2f%%", floatOvertimeFinish);
            // read String.format("%.2f%%", repairStatistics.getIntimeUnfinish() * 100)
            tvIntimeUnfinishJavaLangStringFormatJavaLangFloat = String.format("%.2f%%", floatIntimeUnfinish);
            // read String.format("%.2f%%", repairStatistics.getNoPlanEndOn() * 100)
            tvNoPlanEndOnJavaLangStringFormatJavaLangFloat = String.format("%.2f%%", floatNoPlanEndOn);
            // read String.format("%.2f%%", repairStatistics.getOvertimeUnfinish() * 100)
            tvOvertimeUnfinishJavaLangStringFormatJavaLangFloat = String.format("%.2f%%", floatOvertimeUnfinish);
        }
        // Each view gets the percentage from the getter of the same name. For example,
        // getOvertimeFinish() reaches tvOvertimeFinish through the local
        // tvIntimeFinishJavaLangStringFormatJavaLangFloat.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvIntimeFinish.setText(intimeFinishJavaLangFloat);
            this.tvOvertimeFinish.setText(tvIntimeFinishJavaLangStringFormatJavaLangFloat);
            this.tvIntimeUnfinish.setText(tvIntimeUnfinishJavaLangStringFormatJavaLangFloat);
            this.tvOvertimeUnfinish.setText(tvOvertimeUnfinishJavaLangStringFormatJavaLangFloat);
            this.tvNoPlanEndOn.setText(tvNoPlanEndOnJavaLangStringFormatJavaLangFloat);
        }
    }

    public static FragmentStatisticsRepairBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStatisticsRepairBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag string. Any other view is rejected with a
        // RuntimeException that shows the tag it actually has.
        if (!"layout/fragment_statistics_repair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStatisticsRepairBinding(component, view);
    }
}
