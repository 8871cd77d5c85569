/*
 * Receives a filter panel's submitted result and its slide-in completion.
 */
package cn.nordalix.inspectionframework.widget.filter;

public interface FilterChangeListener {

    void onSubmit(boolean selectDatas);

    void onDismiss();
}
