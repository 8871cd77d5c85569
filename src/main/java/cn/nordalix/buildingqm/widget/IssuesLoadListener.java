/*
 * Declares one callback receiving a has_issue flag and a CheckTaskIssue list.
 */
package cn.nordalix.buildingqm.widget;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;

import java.util.List;

public interface IssuesLoadListener {
    void onIssuesLoaded(boolean has_issue, List<CheckTaskIssue> issues);
}
