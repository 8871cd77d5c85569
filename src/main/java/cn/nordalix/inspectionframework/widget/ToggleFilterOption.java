/*
 * Plain option that pairs a title with a label resource id and links them to their
 * ToggleFilterBar; all three values are fixed at construction.
 */
package cn.nordalix.inspectionframework.widget;

public class ToggleFilterOption {
    final ToggleFilterBar bar;
    private String title;
    private int nameResId;

    public ToggleFilterOption(ToggleFilterBar bar, String title, int nameResId) {
        this.bar = bar;
        this.title = title;
        this.nameResId = nameResId;
    }

    public String getTitle() {
        return title;
    }

    public int getNameResId() {
        return nameResId;
    }
}
