/*
 * Checks single-use coach marks. show builds a rectangle showcase on the activity's first decor
 * child under the id filter_btn_1, with a listener that logs shown and dismissed events. It
 * returns the showcase if it became the decor view's last child, else null. The test dismisses the
 * first showcase and expects a second show for the same id to add nothing. After
 * ShowcasePrefs.reset it expects the showcase to appear again.
 */
package cn.nordalix.inspectionframework.widget.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.nordalix.inspectionframework.R;

/** Single-use coach marks: shown once per id until reset. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseBuilderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Showcases are expected to attach to the decor view, so that is where show looks for them.
     */
    private final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    /**
     * Events are appended in order, so the whole sequence can be checked with one string.
     */
    private final StringBuilder events = new StringBuilder();

    private ShowcaseView show() {
        new ShowcaseBuilder(activity)
                .setTarget(decor.getChildAt(0))
                .withRectangleShape()
                .setContentText("Tap here to filter")
                .setDismissText("Got it")
                .singleUse("filter_btn_1")
                .setListener(new ShowcaseListener() {
                    @Override
                    public void onShown(ShowcaseView showcaseView) {
                        events.append("shown ");
                    }

                    @Override
                    public void onDismissed(ShowcaseView showcaseView) {
                        events.append("dismissed ");
                    }
                })
                .show();
        // When nothing was added, the last child is the activity's own content rather than a
        // ShowcaseView, so null is returned.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof ShowcaseView ? (ShowcaseView) last : null;
    }

    @Test
    public void singleUseShowcaseShowsOnceUntilReset() {
        ShowcaseView first = show();
        // Dismissing is expected to detach the view and fire onDismissed.
        first.findViewById(R.id.tv_dismiss).performClick();
        assertNull(first.getParent());
        assertNull(show());

        // Clearing the record for this id lets the same showcase show once more.
        ShowcasePrefs.reset(activity, "filter_btn_1");
        assertTrue(show() != null);
        // The third showcase is left on screen, so no second dismissed entry follows it.
        assertEquals("shown dismissed shown ", events.toString());
    }
}
