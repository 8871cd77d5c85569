/*
 * Wraps a list of check task issues together with a loaded flag, a greenDAO property, an int
 * position and an enabled flag.
 */
package cn.nordalix.buildingqm.domain.dto;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;

import java.util.List;

public class IssueSelection {
    private boolean loaded;
    private org.greenrobot.greendao.Property filter;
    private int position;
    /**
     * Starts true, while loaded starts false, so a new selection is enabled but not yet loaded.
     */
    private boolean enabled = true;

    private List<CheckTaskIssue> issues;

    public List<CheckTaskIssue> getIssues() {
        return issues;
    }

    /**
     * The list is kept, not copied, so the caller's later changes to it show through getIssues.
     */
    public IssueSelection(List<CheckTaskIssue> issues) {
        this.issues = issues;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public org.greenrobot.greendao.Property getFilter() {
        return filter;
    }

    public void setFilter(org.greenrobot.greendao.Property filter) {
        this.filter = filter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
