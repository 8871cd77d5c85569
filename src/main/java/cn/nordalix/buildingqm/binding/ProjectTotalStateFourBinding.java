/*
 * Binds four issue counts from a StatisticsProjectTotalState to text views under one LinearLayout,
 * showing each as its decimal string. The layout is bound from an array of root views, and the
 * first root goes to the superclass. setTotalState or setVariable stores the state, sets dirty bit
 * 0x1 and requests a rebind. invalidateAll uses 0x2, and executeBindings rewrites all four views
 * when either bit is set.
 */
package cn.nordalix.buildingqm.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState;

public class ProjectTotalStateFourBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because every looked-up view has a binding expression, so all five slots hold bound
     * views.
     */
    private static final SparseIntArray viewIdToIndex = null;

    private final LinearLayout llRoot;

    public final TextView tvIssueApprovedCount;

    public final TextView tvIssueRecordedCount;

    public final TextView tvIssueRepairedCount;

    public final TextView tvIssueAssignedCount;

    private StatisticsProjectTotalState totalState;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2, which
     * passes the 0x3 mask on the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProjectTotalStateFourBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots must have at least one element, otherwise indexing it throws
        // ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0], 0);
        // Searches every root and fills 5 slots: the LinearLayout at 0 and the recorded, assigned,
        // repaired and approved counts at 1–4.
        final Object[] bindings = mapBindings(bindingComponent, roots, 5, includedLayouts, viewIdToIndex);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvIssueApprovedCount = (TextView) bindings[4];
        this.tvIssueApprovedCount.setTag(null);
        this.tvIssueRecordedCount = (TextView) bindings[1];
        this.tvIssueRecordedCount.setTag(null);
        this.tvIssueRepairedCount = (TextView) bindings[3];
        this.tvIssueRepairedCount.setTag(null);
        this.tvIssueAssignedCount = (TextView) bindings[2];
        this.tvIssueAssignedCount.setTag(null);
        // Attaches this binding to all the roots, then schedules the first full bind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Id 1 is the only variable here. Other ids return false, and a value of another type
            // throws ClassCastException.
            case 1 :
                setTotalState((StatisticsProjectTotalState) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTotalState(StatisticsProjectTotalState totalState) {
        this.totalState = totalState;
        synchronized (this) {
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
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvIssueRecordedCountJavaLangStr = null;
        int totalStateIssueApprovededCount = 0;
        java.lang.String tvIssueApprovedCountJavaLangStr = null;
        java.lang.String tvIssueRepairedCountJavaLangStr = null;
        int totalStateIssueRecordedCount = 0;
        java.lang.String tvIssueAssignedCountJavaLangStr = null;
        cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState totalStateJavaLangObjectNull = totalState;
        int totalStateIssueAssignedCount = 0;
        int totalStateIssueRepairedCount = 0;
        // A null state leaves every count at 0, so all four views show "0".
        if ((dirtyFlags & 0x3L) != 0) {
            if (((dirtyFlags & 0x3L) != 0)) {
                if (totalStateJavaLangObjectNull != null) {
                    // read totalState.getIssueRecordedCount()
                    totalStateIssueRecordedCount = totalStateJavaLangObjectNull.getIssueRecordedCount();
                    // read totalState.getIssueRepairedCount()
                    totalStateIssueRepairedCount = totalStateJavaLangObjectNull.getIssueRepairedCount();
                    // read totalState.getIssueAssignedCount()
                    totalStateIssueAssignedCount = totalStateJavaLangObjectNull.getIssueAssignedCount();
                    // read totalState.getIssueApprovededCount()
                    totalStateIssueApprovededCount = totalStateJavaLangObjectNull.getIssueApprovededCount();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read String.valueOf(totalState.issueRecordedCount)
            tvIssueRecordedCountJavaLangStr = String.valueOf(totalStateIssueRecordedCount);
            // read String.valueOf(totalState.issueRepairedCount)
            tvIssueRepairedCountJavaLangStr = String.valueOf(totalStateIssueRepairedCount);
            // read String.valueOf(totalState.issueAssignedCount)
            tvIssueAssignedCountJavaLangStr = String.valueOf(totalStateIssueAssignedCount);
            // read String.valueOf(totalState.issueApprovededCount)
            tvIssueApprovedCountJavaLangStr = String.valueOf(totalStateIssueApprovededCount);
        }
        // Runs for new state or a full refresh. Each count becomes plain decimal text, for example
        // 37 becomes "37", with no grouping or padding.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvIssueApprovedCount.setText(tvIssueApprovedCountJavaLangStr);
            this.tvIssueRecordedCount.setText(tvIssueRecordedCountJavaLangStr);
            this.tvIssueRepairedCount.setText(tvIssueRepairedCountJavaLangStr);
            this.tvIssueAssignedCount.setText(tvIssueAssignedCountJavaLangStr);
        }
    }
}
