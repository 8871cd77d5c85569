/*
 * Declares one callback receiving an issue and its checked flag.
 */
package cn.nordalix.buildingqm.widget;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;

public interface IssueCheckListener {
    void onIssueChecked(CheckTaskIssue issue, boolean is_checked);
}
