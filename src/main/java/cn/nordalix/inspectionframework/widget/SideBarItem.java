/*
 * Fixed key and title pair tied to its ListSideBar; only code in this package can create one.
 */
package cn.nordalix.inspectionframework.widget;

public class SideBarItem {
    final ListSideBar owner;

    private String key;
    private String title;

    SideBarItem(ListSideBar owner, String key, String title) {
        this.owner = owner;
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }
}
