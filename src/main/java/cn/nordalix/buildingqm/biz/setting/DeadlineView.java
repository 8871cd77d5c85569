/*
 * Receives the formatted deadline text and a flag saying whether to show it as a warning.
 */
package cn.nordalix.buildingqm.biz.setting;

public interface DeadlineView {
    void showDeadlineText(String deadlineText);

    void setDeadlineWarning(boolean isWarning);
}
