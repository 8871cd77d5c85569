package cn.nordalix.inspectionframework.widget;

/**
 * MultiChoiceAdapter calls these after updating its state and requesting a refresh. totalItems is
 * the number of positions tracked since attach. onSelectAll and onDeselectAll come only from
 * selectAll and deselectAll.
 */
public interface OnSelectionChangeListener {

    /**
     * Called when the user item is checked.
     *
     * @param position      index when new item is selected
     * @param totalSelected The number of the total selected items in the adapter
     * @param totalItems    The number of the total items in the adapter
     */
    void onItemSelected(int position, int totalSelected, int totalItems);

    /**
     * Called when the user item is unchecked.
     *
     * @param position      index when new item is unselected
     * @param totalSelected The number of the total selected items in the adapter
     * @param totalItems    The number of the total items in the adapter
     */
    void onItemDeselected(int position, int totalSelected, int totalItems);

    /**
     * Called when the user select all items.
     *
     * @param totalSelected The number of the total selected items in the adapter
     * @param totalItems    The number of the total items in the adapter
     */
    void onSelectAll(int totalSelected, int totalItems);

    /**
     * Called when the user deselect all items.
     *
     * @param totalSelected The number of the total selected items in the adapter
     * @param totalItems    The number of the total items in the adapter
     */
    void onDeselectAll(int totalSelected, int totalItems);
}
