package cn.nordalix.inspectionframework.widget;

/**
 * title is the key used by selectTab, and nameResId supplies the shown label.
 */
public class SortTab {
    final SortAndFilterBar bar;
    private String title;
    private int nameResId;

    SortTab(SortAndFilterBar bar, String title, int nameResId) {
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
