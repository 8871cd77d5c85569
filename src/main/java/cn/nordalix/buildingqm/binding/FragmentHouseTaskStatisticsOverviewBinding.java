/*
 * Binds a house-task statistics overview to a scroll view of text and layout views. The counts of
 * a StatisticsTaskHouseOverview become "part/whole" strings, and its progress strings are shown
 * unchanged. An Integer task type picks which sections are visible: 8 shows one progress block, 6
 * shows a progress block and a totals block, and any other value hides all three. Callers set
 * taskType and overview through the setters or setVariable. Each call records a dirty bit and asks
 * for a rebind, and executeBindings later writes only the views whose inputs changed. Bit 0x1
 * marks taskType, 0x2 marks overview and 0x4 marks a full refresh.
 */
package cn.nordalix.buildingqm.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;

public class FragmentHouseTaskStatisticsOverviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids that have no binding expression to slots after the bound views. Slots 24 to 26
     * come after bound indexes 0–23, inside the 27 slots requested from mapBindings.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.ll_repair_progress, 24);
        viewIdToIndex.put(R.id.ll_approved_progress, 25);
        viewIdToIndex.put(R.id.lv_building_general_list, 26);
    }

    /**
     * llApprovedProgress, llRepairProgress and listBuildingGeneral are found only by id and are
     * public. Nothing in this class writes to them, so the owning screen fills them.
     */
    public final LinearLayout llApprovedProgress;

    public final LinearLayout llTypeEightProgress;

    public final LinearLayout llTypeSixProgress;

    public final LinearLayout llRepairProgress;

    public final NoScrollListView listBuildingGeneral;

    private final ScrollView scrollRoot;

    private final TextView tvHouseCount;

    private final TextView tvCheckedTotal;

    private final TextView tvOnlyWatchProgress;

    private final TextView tvRejectCount;

    private final TextView tvRejectProgress;

    private final TextView tvCheckedRatio;

    private final TextView tvCheckProgress;

    private final TextView tvHasIssueCount;

    private final TextView tvRepairProgress;

    private final TextView tvHasIssueRatio;

    private final TextView tvCheckedCount;

    private final TextView tvAuditProgress;

    private final TextView tvRepairConfirmCount;

    private final TextView tvRepairConfirmProgress;

    private final LinearLayout llTypeSixTotal;

    private final TextView tvCheckedRatioTwo;

    private final TextView tvCheckProgressTwo;

    private final TextView tvAcceptNoIssueRatio;

    private final TextView tvAcceptHasIssueProgress;

    private final TextView tvAcceptNoIssueRatioTwo;

    private final TextView tvAcceptNoIssueProgress;

    /**
     * Holds the last values given to the setters; executeBindings copies them into locals once per
     * pass.
     */
    private Integer taskType;

    private StatisticsTaskHouseOverview overview;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4. Because
     * 0x4 falls inside both the 0x5 and 0x6 masks, the first pass writes every bound view.
     */
    private long mDirtyFlags = -1L;

    public FragmentHouseTaskStatisticsOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 27 slots: the bound views at their layout indexes,
        // plus the id-mapped views at 24–26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, includedLayouts, viewIdToIndex);
        this.llApprovedProgress = (LinearLayout) bindings[25];
        this.llTypeEightProgress = (LinearLayout) bindings[14];
        // Each bound view has its tag cleared after lookup; the three id-only views keep their
        // tags.
        this.llTypeEightProgress.setTag(null);
        this.llTypeSixProgress = (LinearLayout) bindings[21];
        this.llTypeSixProgress.setTag(null);
        this.llRepairProgress = (LinearLayout) bindings[24];
        this.listBuildingGeneral = (NoScrollListView) bindings[26];
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvHouseCount = (TextView) bindings[1];
        this.tvHouseCount.setTag(null);
        this.tvCheckedTotal = (TextView) bindings[10];
        this.tvCheckedTotal.setTag(null);
        this.tvOnlyWatchProgress = (TextView) bindings[11];
        this.tvOnlyWatchProgress.setTag(null);
        this.tvRejectCount = (TextView) bindings[12];
        this.tvRejectCount.setTag(null);
        this.tvRejectProgress = (TextView) bindings[13];
        this.tvRejectProgress.setTag(null);
        this.tvCheckedRatio = (TextView) bindings[15];
        this.tvCheckedRatio.setTag(null);
        this.tvCheckProgress = (TextView) bindings[16];
        this.tvCheckProgress.setTag(null);
        this.tvHasIssueCount = (TextView) bindings[17];
        this.tvHasIssueCount.setTag(null);
        this.tvRepairProgress = (TextView) bindings[18];
        this.tvRepairProgress.setTag(null);
        this.tvHasIssueRatio = (TextView) bindings[19];
        this.tvHasIssueRatio.setTag(null);
        this.tvCheckedCount = (TextView) bindings[2];
        this.tvCheckedCount.setTag(null);
        this.tvAuditProgress = (TextView) bindings[20];
        this.tvAuditProgress.setTag(null);
        this.tvRepairConfirmCount = (TextView) bindings[22];
        this.tvRepairConfirmCount.setTag(null);
        this.tvRepairConfirmProgress = (TextView) bindings[23];
        this.tvRepairConfirmProgress.setTag(null);
        this.llTypeSixTotal = (LinearLayout) bindings[3];
        this.llTypeSixTotal.setTag(null);
        this.tvCheckedRatioTwo = (TextView) bindings[4];
        this.tvCheckedRatioTwo.setTag(null);
        this.tvCheckProgressTwo = (TextView) bindings[5];
        this.tvCheckProgressTwo.setTag(null);
        this.tvAcceptNoIssueRatio = (TextView) bindings[6];
        this.tvAcceptNoIssueRatio.setTag(null);
        this.tvAcceptHasIssueProgress = (TextView) bindings[7];
        this.tvAcceptHasIssueProgress.setTag(null);
        this.tvAcceptNoIssueRatioTwo = (TextView) bindings[8];
        this.tvAcceptNoIssueRatioTwo.setTag(null);
        this.tvAcceptNoIssueProgress = (TextView) bindings[9];
        this.tvAcceptNoIssueProgress.setTag(null);
        // Attaches this binding to the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already selects both branches of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is, after a setter or invalidateAll and before
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 3 and 1 select taskType and overview. A value of the wrong type throws
        // ClassCastException from the cast. Any other id returns false, so the caller knows this
        // layout has no such variable.
        switch(variableId) {
            case 3 :
                setTaskType((Integer) variable);
                break;
            case 1 :
                setOverview((StatisticsTaskHouseOverview) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
        // ORs in the bit, so a pending overview change (0x2) is kept alongside it and both parts
        // are rebound in the same pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOverview(StatisticsTaskHouseOverview overview) {
        this.overview = overview;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor gets 0), so this returns
        // false for every id and field changes never trigger a rebind.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs after this point sets a
        // fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer taskTypeJavaLangObjectNull = taskType;
        cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview overviewJavaLangObjectNull = overview;
        int taskTypeEquals8Visibility;
        int taskTypeEquals6Visibility;
        if ((dirtyFlags & 0x5L) != 0) {
            // taskType is unboxed here, as the layout expression compares it directly
            boolean taskTypeEquals8 = (taskTypeJavaLangObjectNull == null ? 0 : taskTypeJavaLangObjectNull.intValue()) == 8;
            // Runs when taskType changed or on a full refresh. A null taskType counts as 0. For
            // example, null or 7 gives GONE for both groups, while 6 gives VISIBLE for the
            // type-six views and GONE for the type-eight block.
            boolean taskTypeEquals6 = (taskTypeJavaLangObjectNull == null ? 0 : taskTypeJavaLangObjectNull.intValue()) == 6;
            if (taskTypeEquals8) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            if (taskTypeEquals6) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            taskTypeEquals8Visibility = taskTypeEquals8 ? View.VISIBLE : View.GONE;
            taskTypeEquals6Visibility = taskTypeEquals6 ? View.VISIBLE : View.GONE;
        } else {
            // When taskType is unchanged these zeros are never applied, because the visibility
            // writes below use the same 0x5 guard.
            taskTypeEquals6Visibility = 0;
            taskTypeEquals8Visibility = 0;
        }
        java.lang.String overviewCheckProgress = null;
        java.lang.String overviewOnlyWatchProgress = null;
        java.lang.String overviewRejectProgress = null;
        java.lang.String overviewAuditProgress = null;
        java.lang.String overviewRepairProgress = null;
        java.lang.String overviewRepairConfirmProgress = null;
        java.lang.String overviewAcceptNoIssueProgress = null;
        java.lang.String overviewAcceptHasIssueProgress = null;
        java.lang.String houseCountText = null;
        java.lang.String checkedCountText = null;
        java.lang.String checkedOfHouseText = null;
        java.lang.String onlyWatchOfCheckedText = null;
        java.lang.String rejectOfCheckedText = null;
        java.lang.String acceptNoIssueOfCheckedText = null;
        java.lang.String acceptHasIssueOfCheckedText = null;
        java.lang.String repairedOfHasIssueText = null;
        java.lang.String approvedOfRepairedText = null;
        java.lang.String repairConfirmOfApprovedText = null;
        // Runs when overview changed or on a full refresh. With a null overview every count stays
        // 0 and every progress string stays null, so counts show "0" and ratios show "0/0".
        if ((dirtyFlags & 0x6L) != 0) {
            int overviewOnlyWatchCount = 0;
            int overviewAcceptNoIssueCount = 0;
            int overviewApprovedCount = 0;
            int overviewHouseCount = 0;
            int overviewCheckedCount = 0;
            int overviewRejectCount = 0;
            int overviewHasIssueCount = 0;
            int overviewRepairConfirmCount = 0;
            int overviewAcceptHasIssueCount = 0;
            int overviewRepairedCount = 0;
            if (overviewJavaLangObjectNull != null) {
                overviewOnlyWatchCount = overviewJavaLangObjectNull.getOnlyWatchCount();
                overviewCheckProgress = overviewJavaLangObjectNull.getCheckProgress();
                overviewAcceptNoIssueCount = overviewJavaLangObjectNull.getAcceptNoIssueCount();
                overviewApprovedCount = overviewJavaLangObjectNull.getApprovedCount();
                overviewHouseCount = overviewJavaLangObjectNull.getHouseCount();
                overviewOnlyWatchProgress = overviewJavaLangObjectNull.getOnlyWatchProgress();
                overviewRejectProgress = overviewJavaLangObjectNull.getRejectProgress();
                overviewAuditProgress = overviewJavaLangObjectNull.getAuditProgress();
                overviewCheckedCount = overviewJavaLangObjectNull.getCheckedCount();
                overviewRepairProgress = overviewJavaLangObjectNull.getRepairProgress();
                overviewRejectCount = overviewJavaLangObjectNull.getRejectCount();
                overviewHasIssueCount = overviewJavaLangObjectNull.getHasIssueCount();
                overviewRepairConfirmCount = overviewJavaLangObjectNull.getRepairConfirmCount();
                overviewAcceptHasIssueCount = overviewJavaLangObjectNull.getAcceptHasIssueCount();
                overviewRepairConfirmProgress = overviewJavaLangObjectNull.getRepairConfirmProgress();
                overviewRepairedCount = overviewJavaLangObjectNull.getRepairedCount();
                overviewAcceptNoIssueProgress = overviewJavaLangObjectNull.getAcceptNoIssueProgress();
                overviewAcceptHasIssueProgress = overviewJavaLangObjectNull.getAcceptHasIssueProgress();
            }
            // Counts become plain decimal text and ratios become "part/whole" text. For example,
            // houseCount 120, checkedCount 45 and onlyWatchCount 5 give "120", "45/120" and
            // "5/45". No division happens here, so a zero whole is shown as written.
            houseCountText = overviewHouseCount + "";
            checkedCountText = overviewCheckedCount + "";
            onlyWatchOfCheckedText = overviewOnlyWatchCount + "/" + overviewCheckedCount;
            acceptNoIssueOfCheckedText = overviewAcceptNoIssueCount + "/" + overviewCheckedCount;
            approvedOfRepairedText = overviewApprovedCount + "/" + overviewRepairedCount;
            checkedOfHouseText = overviewCheckedCount + "/" + overviewHouseCount;
            rejectOfCheckedText = overviewRejectCount + "/" + overviewCheckedCount;
            repairConfirmOfApprovedText = overviewRepairConfirmCount + "/" + overviewApprovedCount;
            acceptHasIssueOfCheckedText = overviewAcceptHasIssueCount + "/" + overviewCheckedCount;
            repairedOfHasIssueText = overviewRepairedCount + "/" + overviewHasIssueCount;
        }
        // The type-six visibility drives two views, the type-six progress block and the type-six
        // totals block.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llTypeEightProgress.setVisibility(taskTypeEquals8Visibility);
            this.llTypeSixProgress.setVisibility(taskTypeEquals6Visibility);
            this.llTypeSixTotal.setVisibility(taskTypeEquals6Visibility);
        }
        // Some values feed two views: the checked-of-house ratio and the check progress each go to
        // a plain view and to its "Two" counterpart.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvHouseCount.setText(houseCountText);
            // tvCheckedTotal receives the only-watch ratio, for example "5/45". The bare checked
            // count goes to tvCheckedCount below.
            this.tvCheckedTotal.setText(onlyWatchOfCheckedText);
            this.tvOnlyWatchProgress.setText(overviewOnlyWatchProgress);
            this.tvRejectCount.setText(rejectOfCheckedText);
            this.tvRejectProgress.setText(overviewRejectProgress);
            this.tvCheckedRatio.setText(checkedOfHouseText);
            this.tvCheckProgress.setText(overviewCheckProgress);
            this.tvHasIssueCount.setText(repairedOfHasIssueText);
            this.tvRepairProgress.setText(overviewRepairProgress);
            this.tvHasIssueRatio.setText(approvedOfRepairedText);
            this.tvCheckedCount.setText(checkedCountText);
            this.tvAuditProgress.setText(overviewAuditProgress);
            this.tvRepairConfirmCount.setText(repairConfirmOfApprovedText);
            this.tvRepairConfirmProgress.setText(overviewRepairConfirmProgress);
            this.tvCheckedRatioTwo.setText(checkedOfHouseText);
            this.tvCheckProgressTwo.setText(overviewCheckProgress);
            // tvAcceptNoIssueRatio receives the accept-has-issue ratio next to the has-issue
            // progress. tvAcceptNoIssueRatioTwo receives the accept-no-issue ratio next to the
            // no-issue progress.
            this.tvAcceptNoIssueRatio.setText(acceptHasIssueOfCheckedText);
            this.tvAcceptHasIssueProgress.setText(overviewAcceptHasIssueProgress);
            this.tvAcceptNoIssueRatioTwo.setText(acceptNoIssueOfCheckedText);
            this.tvAcceptNoIssueProgress.setText(overviewAcceptNoIssueProgress);
        }
    }

    public static FragmentHouseTaskStatisticsOverviewBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHouseTaskStatisticsOverviewBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag string. A view inflated from another layout is
        // rejected with a RuntimeException that shows the tag it actually has.
        if (!"layout/fragment_house_task_statistics_overview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHouseTaskStatisticsOverviewBinding(component, view);
    }
}
