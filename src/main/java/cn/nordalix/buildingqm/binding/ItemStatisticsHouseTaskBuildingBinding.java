/*
 * Binds one building's house-task statistics row: a StatisticsTaskHouseOverview supplies counts
 * and progress strings, and an Integer house status decides which panels show. Each setter records
 * a dirty bit and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, recomputes only the groups the bits select, and pushes the results into the views.
 * Count pairs are shown as "a/b" strings, while progress strings pass through as given. Status 6
 * shows the status panel and the root layout, status 8 shows the repair panel, and any other value
 * hides both.
 */
package cn.nordalix.buildingqm.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseOverview;
import cn.nordalix.houseqm.R;

public class ItemStatisticsHouseTaskBuildingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the building-name view's id to slot 24 of the bindings array so mapBindings finds it by
     * id. The other slots hold views that carry binding tags, which the constructor clears after
     * lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Public and never written by executeBindings, so filling the building name is left to the
     * code that holds this binding.
     */
    public final TextView buildingNameText;
    private final CardView cardView;
    private final TextView checkedText;
    private final TextView houseCountText;
    private final TextView onlyWatchText;
    private final TextView onlyWatchProgressText;
    private final TextView acceptNoIssueText;
    private final TextView acceptHasIssueText;
    private final TextView hasIssueText;
    private final TextView acceptHasIssueProgressText;
    private final TextView acceptNoIssueProgressText;
    private final TextView repairedText;
    private final TextView repairConfirmText;
    private final TextView repairConfirmProgressText;
    private final TextView rejectCountText;
    private final TextView repairProgressText;
    private final TextView rejectProgressText;
    private final TextView auditProgressText;
    private final TextView rejectRatioText;
    private final TextView acceptRatioText;

    private final LinearLayout repairLayout;
    private final LinearLayout statusLayout;
    public final LinearLayout rootLayout;
    private final ImageView repairIcon;
    private final ImageView statusIcon;

    /**
     * Last values given to the setters. executeBindings reads each one once into a local, so a
     * single pass works from one consistent pair.
     */
    private StatisticsTaskHouseOverview houseOverview;
    private Integer houseStatus;
    // 0x1: houseOverview changed, 0x2: houseStatus changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_building_name, 24);
    }

    /**
     * Pulls 25 views out of root with mapBindings and casts each slot to its field's view type. A
     * layout whose slots hold other view types fails here with ClassCastException. The constructor
     * ends with invalidateAll so the first pass fills every view.
     */
    public ItemStatisticsHouseTaskBuildingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[1];
        // Clears the binding tag once the view has been mapped, leaving the view's tag free for
        // other uses.
        this.rootLayout.setTag(null);
        cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        rejectRatioText = (TextView) bindings[10];
        this.rejectRatioText.setTag(null);
        rejectProgressText = (TextView) bindings[11];
        this.rejectProgressText.setTag(null);
        repairLayout = (LinearLayout) bindings[12];
        this.repairLayout.setTag(null);
        auditProgressText = (TextView) bindings[13];
        this.auditProgressText.setTag(null);
        acceptRatioText = (TextView) bindings[14];
        this.acceptRatioText.setTag(null);
        repairIcon = (ImageView) bindings[15];
        this.repairIcon.setTag(null);
        houseCountText = (TextView) bindings[16];
        this.houseCountText.setTag(null);
        repairProgressText = (TextView) bindings[17];
        this.repairProgressText.setTag(null);
        repairConfirmText = (TextView) bindings[18];
        this.repairConfirmText.setTag(null);
        repairedText = (TextView) bindings[19];
        this.repairedText.setTag(null);
        checkedText = (TextView) bindings[2];
        this.checkedText.setTag(null);
        statusIcon = (ImageView) bindings[20];
        this.statusIcon.setTag(null);
        statusLayout = (LinearLayout) bindings[21];
        this.statusLayout.setTag(null);
        acceptHasIssueText = (TextView) bindings[22];
        this.acceptHasIssueText.setTag(null);
        repairConfirmProgressText = (TextView) bindings[23];
        this.repairConfirmProgressText.setTag(null);
        hasIssueText = (TextView) bindings[3];
        this.hasIssueText.setTag(null);
        acceptNoIssueText = (TextView) bindings[4];
        this.acceptNoIssueText.setTag(null);
        acceptHasIssueProgressText = (TextView) bindings[5];
        this.acceptHasIssueProgressText.setTag(null);
        acceptNoIssueProgressText = (TextView) bindings[6];
        this.acceptNoIssueProgressText.setTag(null);
        onlyWatchText = (TextView) bindings[7];
        this.onlyWatchText.setTag(null);
        onlyWatchProgressText = (TextView) bindings[8];
        this.onlyWatchProgressText.setTag(null);
        rejectCountText = (TextView) bindings[9];
        this.rejectCountText.setTag(null);
        // Found through sViewsWithIds by id rather than by tag, so it has no binding tag to clear.
        buildingNameText = (TextView) bindings[24];
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with just 0x4. Both masks in executeBindings (0x5 and 0x6)
            // match 0x4, so the next pass refreshes text and visibility alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction, before the first pass
            // has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 1 and 4 map to the overview and the status. Any other id leaves state
        // untouched and returns false. A value of the wrong type throws ClassCastException from
        // the cast.
        switch (variableId) {
            case 1:
                setHouseOverview((StatisticsTaskHouseOverview) variable);
                break;
            case 4:
                setHouseStatus((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHouseOverview(StatisticsTaskHouseOverview houseOverview) {
        // ORs in 0x1 so that a pending status change (0x2) is kept, then asks for a later
        // executeBindings pass instead of updating views here.
        this.houseOverview = houseOverview;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setHouseStatus(Integer houseStatus) {
        // Same pattern as setHouseOverview, with bit 0x2, which selects only the visibility group.
        this.houseStatus = houseStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observed fields, so nothing is watched. Changing the
        // overview object in place does not refresh the row; call setHouseOverview again to
        // trigger a refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step. A setter that runs during this pass
        // then sets bits for the next pass rather than having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int onlyWatchCount = 0;
        String checkProgress = null;
        int acceptNoIssueCount = 0;
        int approvedCount = 0;
        int houseCount = 0;
        StatisticsTaskHouseOverview overview = houseOverview;
        String onlyWatchProgress = null;
        String rejectProgress = null;
        String auditProgress = null;
        int checkedCount = 0;
        String repairProgress = null;
        int rejectCount = 0;
        int hasIssueCount = 0;
        int repairConfirmCount = 0;
        int acceptHasIssueCount = 0;
        Integer status = houseStatus;
        String repairConfirmProgress = null;
        int repairedCount = 0;
        String acceptNoIssueProgress = null;
        String acceptHasIssueProgress = null;
        String onlyWatchRatio = null;
        String acceptNoIssueRatio = null;
        String approvedRatio = null;
        String checkedRatio = null;
        String rejectRatio = null;
        String repairConfirmRatio = null;
        String acceptHasIssueRatio = null;
        String repairedRatio = null;

        // Mask 0x5 matches an overview change or a full invalidation. A status-only change (flags
        // 0x2) skips both this block and the text block at the end.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null overview the counts stay 0 and the progress strings stay null. The
            // ratios then read "0/0", and setText(null) empties the progress views.
            if (overview != null) {
                onlyWatchCount = overview.getOnlyWatchCount();
                checkProgress = overview.getCheckProgress();
                acceptNoIssueCount = overview.getAcceptNoIssueCount();
                approvedCount = overview.getApprovedCount();
                houseCount = overview.getHouseCount();
                onlyWatchProgress = overview.getOnlyWatchProgress();
                rejectProgress = overview.getRejectProgress();
                auditProgress = overview.getAuditProgress();
                checkedCount = overview.getCheckedCount();
                repairProgress = overview.getRepairProgress();
                rejectCount = overview.getRejectCount();
                hasIssueCount = overview.getHasIssueCount();
                repairConfirmCount = overview.getRepairConfirmCount();
                acceptHasIssueCount = overview.getAcceptHasIssueCount();
                repairConfirmProgress = overview.getRepairConfirmProgress();
                repairedCount = overview.getRepairedCount();
                acceptNoIssueProgress = overview.getAcceptNoIssueProgress();
                acceptHasIssueProgress = overview.getAcceptHasIssueProgress();
            }
            // Ratios are string concatenations, not divisions, so a zero denominator is harmless.
            // For example, checkedCount 12 and houseCount 40 give checkedRatio "12/40".
            onlyWatchRatio = onlyWatchCount + "/" + checkedCount;
            acceptNoIssueRatio = acceptNoIssueCount + "/" + checkedCount;
            approvedRatio = approvedCount + "/" + repairedCount;
            checkedRatio = checkedCount + "/" + houseCount;
            rejectRatio = rejectCount + "/" + checkedCount;
            repairConfirmRatio = repairConfirmCount + "/" + approvedCount;
            acceptHasIssueRatio = acceptHasIssueCount + "/" + checkedCount;
            repairedRatio = repairedCount + "/" + hasIssueCount;
        }

        int statusVisibility = 0;
        int repairVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null status counts as neither 6 nor 8.
            boolean houseStatusEquals8 = status != null && status.intValue() == 8;
            boolean houseStatusEquals6 = status != null && status.intValue() == 6;
            if ((dirtyFlags & 0x6L) != 0) {
                if (houseStatusEquals8) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (houseStatusEquals6) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // GONE frees the space in the layout. Status 6 gives the status panel VISIBLE and the
            // repair panel GONE, status 8 gives the reverse, and null or any other value hides
            // both.
            statusVisibility = houseStatusEquals6 ? View.VISIBLE : View.GONE;
            repairVisibility = houseStatusEquals8 ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // rootLayout takes the same visibility as the status panel.
            this.rootLayout.setVisibility(statusVisibility);
            this.repairLayout.setVisibility(repairVisibility);
            this.repairIcon.setVisibility(repairVisibility);
            this.statusIcon.setVisibility(statusVisibility);
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Each view gets the value assigned here, whatever its field name. checkedRatio goes
            // to both auditProgressText and checkedText, and checkProgress goes to both
            // acceptRatioText and hasIssueText.
            this.rejectRatioText.setText(rejectRatio);
            this.rejectProgressText.setText(rejectProgress);
            this.auditProgressText.setText(checkedRatio);
            this.acceptRatioText.setText(checkProgress);
            this.houseCountText.setText(repairedRatio);
            this.repairProgressText.setText(repairProgress);
            this.repairConfirmText.setText(approvedRatio);
            this.repairedText.setText(auditProgress);
            this.checkedText.setText(checkedRatio);
            this.acceptHasIssueText.setText(repairConfirmRatio);
            this.repairConfirmProgressText.setText(repairConfirmProgress);
            this.hasIssueText.setText(checkProgress);
            this.acceptNoIssueText.setText(acceptHasIssueRatio);
            this.acceptHasIssueProgressText.setText(acceptHasIssueProgress);
            this.acceptNoIssueProgressText.setText(acceptNoIssueRatio);
            this.onlyWatchText.setText(acceptNoIssueProgress);
            this.onlyWatchProgressText.setText(onlyWatchRatio);
            this.rejectCountText.setText(onlyWatchProgress);
        }
    }

    public static ItemStatisticsHouseTaskBuildingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from another layout, or one with
        // a null tag, fails the equals check and throws with the actual tag in the message.
        if (!"layout/item_statistics_house_task_building_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStatisticsHouseTaskBuildingBinding(bindingComponent, view);
    }
}
