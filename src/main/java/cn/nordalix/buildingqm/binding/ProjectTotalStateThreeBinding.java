/*
 * Binds three totals from a StatisticsProjectTotalState (issue, task and record counts) to text
 * views under one LinearLayout, showing each as its decimal string. The layout is bound from an
 * array of root views, and the first root goes to the superclass. setTotalState or setVariable
 * stores the state, sets dirty bit 0x1 and requests a rebind. invalidateAll uses 0x2, and
 * executeBindings rewrites all three views when either bit is set.
 */
package cn.nordalix.buildingqm.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState;

public class ProjectTotalStateThreeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because every looked-up view has a binding expression, so all four slots hold bound
     * views.
     */
    private static final SparseIntArray viewIdToIndex = null;

    private final LinearLayout llRoot;

    public final TextView tvTaskCount;

    public final TextView tvRecordCount;

    public final TextView tvIssueCount;

    private StatisticsProjectTotalState totalState;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2, which
     * passes the 0x3 mask on the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProjectTotalStateThreeBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots must have at least one element, otherwise indexing it throws
        // ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0], 0);
        // Fills 4 slots: the LinearLayout at 0, the issue count at 1, the task count at 2 and the
        // record count at 3.
        final Object[] bindings = mapBindings(bindingComponent, roots, 4, includedLayouts, viewIdToIndex);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTaskCount = (TextView) bindings[2];
        this.tvTaskCount.setTag(null);
        this.tvRecordCount = (TextView) bindings[3];
        this.tvRecordCount.setTag(null);
        this.tvIssueCount = (TextView) bindings[1];
        this.tvIssueCount.setTag(null);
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
        java.lang.String tvTaskCountJavaLangStr = null;
        java.lang.String tvRecordCountJavaLangStr = null;
        java.lang.String tvIssueCountJavaLangStr = null;
        cn.nordalix.buildingqm.domain.statistics.StatisticsProjectTotalState totalStateJavaLangObjectNull = totalState;
        int totalStateIssueCount = 0;
        int totalStateRecordCount = 0;
        int totalStateTaskCount = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (((dirtyFlags & 0x3L) != 0)) {
                // A null state leaves all three counts at 0, so every view shows "0".
                if (totalStateJavaLangObjectNull != null) {
                    // read totalState.getIssueCount()
                    totalStateIssueCount = totalStateJavaLangObjectNull.getIssueCount();
                    // read totalState.getRecordCount()
                    totalStateRecordCount = totalStateJavaLangObjectNull.getRecordCount();
                    // read totalState.getTaskCount()
                    totalStateTaskCount = totalStateJavaLangObjectNull.getTaskCount();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read String.valueOf(totalState.issueCount)
            tvIssueCountJavaLangStr = String.valueOf(totalStateIssueCount);
            // read String.valueOf(totalState.recordCount)
            tvRecordCountJavaLangStr = String.valueOf(totalStateRecordCount);
            // read String.valueOf(totalState.taskCount)
            tvTaskCountJavaLangStr = String.valueOf(totalStateTaskCount);
        }
        // Runs for new state or a full refresh. For example, taskCount 12 shows as "12" in
        // tvTaskCount.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTaskCount.setText(tvTaskCountJavaLangStr);
            this.tvRecordCount.setText(tvRecordCountJavaLangStr);
            this.tvIssueCount.setText(tvIssueCountJavaLangStr);
        }
    }
}
