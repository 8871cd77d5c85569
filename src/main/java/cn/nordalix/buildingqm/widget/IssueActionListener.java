/*
 * Declares click and long-click callbacks, each receiving a CheckTaskIssue.
 */
package cn.nordalix.buildingqm.widget;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;

public interface IssueActionListener {
    void onIssueClick(CheckTaskIssue issue);
    void onIssueLongClick(CheckTaskIssue view);
}
