/*
 * Told when a showcase is added to the window and when it is dismissed.
 */
package cn.nordalix.inspectionframework.widget.showcase;

public interface ShowcaseListener {

    void onShown(ShowcaseView showcaseView);

    void onDismissed(ShowcaseView showcaseView);
}
