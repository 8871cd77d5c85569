/*
 * Fluent front for ShowcaseView. Each setter writes a field or text of the one overlay made in the
 * constructor, and show adds it to the activity's window. Several setters are aliases:
 * withDefaults for setDefaultShape, setTargetPadding for setPadding, and singleUse for
 * setShowcaseId.
 */
package cn.nordalix.inspectionframework.widget.showcase;

import android.app.Activity;
import android.view.View;

/**
 * Builds a coach mark that highlights one view of the activity with a short text.
 */
public class ShowcaseBuilder {

    private final Activity activity;
    private final ShowcaseView showcaseView;

    public ShowcaseBuilder(Activity activity) {
        this.activity = activity;
        // The overlay exists from the start, so the setters write straight into it and nothing is
        // copied at show time.
        this.showcaseView = new ShowcaseView(activity);
    }

    public ShowcaseBuilder setTarget(View target) {
        showcaseView.target = target;
        return this;
    }

    /**
     * A circle around the target.
     */
    public ShowcaseBuilder setDefaultShape() {
        showcaseView.rectangleShape = false;
        return this;
    }

    public ShowcaseBuilder withDefaults() {
        return setDefaultShape();
    }

    public ShowcaseBuilder withRectangleShape() {
        showcaseView.rectangleShape = true;
        return this;
    }

    /**
     * Space in pixels added around the target; a negative value shrinks the highlight.
     */
    public ShowcaseBuilder setPadding(int padding) {
        showcaseView.targetPadding = padding;
        return this;
    }

    public ShowcaseBuilder setTargetPadding(int padding) {
        return setPadding(padding);
    }

    public ShowcaseBuilder setDismissText(CharSequence text) {
        showcaseView.setDismissText(text);
        return this;
    }

    public ShowcaseBuilder setContentText(CharSequence text) {
        showcaseView.setContentText(text);
        return this;
    }

    public ShowcaseBuilder setShowcaseId(String showcaseId) {
        showcaseView.showcaseId = showcaseId;
        // An id alone turns on single use. A later setSingleUse(false) turns it off again, so the
        // order of the calls matters.
        showcaseView.singleUse = true;
        return this;
    }

    public ShowcaseBuilder setSingleUse(boolean singleUse) {
        showcaseView.singleUse = singleUse;
        return this;
    }

    public ShowcaseBuilder singleUse(String showcaseId) {
        return setShowcaseId(showcaseId);
    }

    public ShowcaseBuilder setDismissOnTouch(boolean dismissOnTouch) {
        showcaseView.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public ShowcaseBuilder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
        showcaseView.dismissOnTargetTouch = dismissOnTargetTouch;
        return this;
    }

    public ShowcaseBuilder setListener(ShowcaseListener listener) {
        showcaseView.listener = listener;
        return this;
    }

    public void show() {
        // The result of ShowcaseView.show is dropped here; it is false when a single-use showcase
        // was already dismissed.
        showcaseView.show(activity);
    }
}
