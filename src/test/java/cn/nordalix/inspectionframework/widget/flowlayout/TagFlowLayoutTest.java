/*
 * Checks that TagFlowLayout lays tags out in wrapping rows and reports taps. The adapter builds
 * each of three tags as a 40×20 text view with a 10px right margin. The layout is measured 110px
 * wide with free height and then laid out, after which the row positions are checked. A tap on the
 * third tag is expected to reach the listener with its position, its view and the layout itself.
 */
package cn.nordalix.inspectionframework.widget.flowlayout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The common-description tags: they wrap to a new row and report the tapped position. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tagsWrapIntoRowsAndReportTheirPosition() {
        final TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("crack", "leak", "stain")) {
            @Override
            public View getView(TagView parent, int position, String s) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(s);
                // Each tag takes 40 + 10 = 50px across, counting its margin, and 20px down.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(40, 20);
                params.rightMargin = 10;
                tag.setLayoutParams(params);
                return tag;
            }
        });
        final StringBuilder clicked = new StringBuilder();
        layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagView parent) {
                // Position, text and whether the parent is this layout are joined into one string,
                // so one assertion covers all three.
                clicked.append(position).append(((TextView) view).getText()).append(parent == layout);
                return true;
            }
        });

        // Two 50px-wide tags fit in 110px; the third starts a second row.
        layout.measure(View.MeasureSpec.makeMeasureSpec(110, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure, because the children's left and top values are only set by
        // layout.
        layout.layout(0, 0, 110, layout.getMeasuredHeight());
        // Two rows of 20px give the measured height of 40.
        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(50, layout.getChildAt(1).getLeft());
        // Another 50px after the first two tags would reach 150, past 110, so the third tag wraps
        // to x 0 on the second row at y 20.
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(20, layout.getChildAt(2).getTop());

        layout.getChildAt(2).performClick();
        // Expected as position 2, text stain, and true for the parent being this layout.
        assertEquals("2staintrue", clicked.toString());
    }
}
