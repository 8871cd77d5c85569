/*
 * Mutable holder for one menu row: an id, a title, and a checked flag that only counts when the
 * row is checkable.
 */
package cn.nordalix.inspectionframework.ui.activity.menu;

/**
 * Plain menu entry. MenuListAdapter shows checked only when checkable is true.
 */
public class MenuListItem {
    private int id;

    private String title;

    /**
     * This field is package-private, unlike the others, so classes in this package can read and
     * set it directly without the accessors.
     */
    boolean checkable;

    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
