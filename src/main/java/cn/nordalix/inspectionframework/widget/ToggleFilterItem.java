/*
 * Toggle filter entry holding a title, a label resource id, an optional icon id and an optional
 * secondary id. All of these are fixed at construction except the secondary id.
 */
package cn.nordalix.inspectionframework.widget;

public class ToggleFilterItem {
    final ToggleFilterBar bar;
    private String title;
    private int nameResId;
    /**
     * Stays null when the three-argument constructor is used; the other constructor boxes the
     * given int.
     */
    private Integer iconResId;
    /**
     * Null until setSecondaryId is called.
     */
    private Integer secondaryId;

    ToggleFilterItem(ToggleFilterBar bar, String title, int nameResId) {
        this.bar = bar;
        this.title = title;
        this.nameResId = nameResId;
    }

    ToggleFilterItem(ToggleFilterBar bar, String title, int nameResId, int iconResId) {
        this.bar = bar;
        this.title = title;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getNameResId() {
        return nameResId;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public Integer getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(Integer secondaryId) {
        this.secondaryId = secondaryId;
    }
}
