/*
 * Enumerates issue states, each pairing an integer code with a display label that is read from
 * string resources when the enum class initializes, so the application context must exist before
 * any constant is first used.
 */
package cn.nordalix.inspectionframework.domain.enumeration;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.InspectionApplication;

public enum  IssueStatusEnum {
    //0 表示未提交的问题记录 1 待指派 2 待整改 21 待整改（即将到期） 22 待整改（已过期） 3 待审核 4 审核通过 41 审核不通过 5 取消
    ALL(-1,InspectionApplication.getContext().getString(R.string.all)),
    RECORD(0,InspectionApplication.getContext().getString(R.string.record)),
    WAIT_APPOINT(1,InspectionApplication.getContext().getString(R.string.wait_appoint)),
    WAIT_REPAIR(2,InspectionApplication.getContext().getString(R.string.wait_repair)),
    WAIT_REPAIR_RECENT(21,InspectionApplication.getContext().getString(R.string.wait_repair_recent)),
    WAIT_REPAIR_OVERDUE(22,InspectionApplication.getContext().getString(R.string.wait_repair_overdue)),
    WAIT_AUDIT(3,InspectionApplication.getContext().getString(R.string.wait_audit)),
    PASS_AUDIT(4,InspectionApplication.getContext().getString(R.string.pass_audit)),
    NO_AUDIT(41,InspectionApplication.getContext().getString(R.string.no_audit)),
    CANCEL(5,InspectionApplication.getContext().getString(R.string.had_cancel));


    private final int key;
    private final String value;

    IssueStatusEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the integer code, not the label; for example WAIT_REPAIR_OVERDUE gives 22.
     */
    public int getValue() {
        return key;
    }

    public String getName() {
        return value;
    }

    @Override
    public String toString() {
        // Joins the code and the label with a colon, for example 22, a colon, then the overdue
        // label.
        return key + ":" + value;
    }

}
