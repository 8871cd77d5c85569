/*
 * Checks the floor screen's status filter bar with two items, one built by createOption with a
 * colour and one by createItem. Clicks are expected to report the tapped item's title. A second
 * click on the selected item should report null and clear the selection, and refresh should clear
 * the selection again with one more report. setCounts is expected to match counts to items by
 * title rather than list order, and to leave the names intact.
 */
package cn.nordalix.inspectionframework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.nordalix.inspectionframework.R;

/** The floor screen's status filter: one item at most is selected, and counts land by title. */
@RunWith(RobolectricTestRunner.class)
public class ToggleFilterBarTest {

    @Test
    public void selectionTogglesAndCountsMatchByTitle() {
        ToggleFilterBar bar = new ToggleFilterBar(RuntimeEnvironment.getApplication());
        bar.addItem(bar.createOption("1", R.string.wait_repair, R.color.issue_status_wait_repair));
        bar.addItem(bar.createItem("2", R.string.wait_audit));
        final List<String> selected = new ArrayList<>();
        bar.setOnFilterChangeListener(new OnToggleItemSelectListener() {
            @Override
            public void onToggleItemSelected(ToggleFilterItem item) {
                // A deselection arrives as a null item and is recorded as null.
                selected.add(item == null ? null : item.getTitle());
            }
        });

        // Clicking item 1 and then item 2 moves the selection; clicking item 2 again deselects it
        // and reports null.
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        bar.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1", "2", null), selected);
        assertFalse(bar.getChildAt(0).isSelected() || bar.getChildAt(1).isSelected());

        bar.getChildAt(0).performClick();
        // After item 1 is selected again, refresh is expected to drop the selection and notify,
        // bringing the reports to four.
        bar.refresh();
        assertFalse(bar.getChildAt(0).isSelected());
        assertEquals(4, selected.size());

        // The counts are passed in reverse order, item 2 first, so correct placement proves
        // matching by title.
        bar.setCounts(Arrays.asList(bar.createCountOption("2", 7), bar.createCountOption("1", 3)));
        assertEquals("3", ((TextView) bar.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("7", ((TextView) bar.getChildAt(1).findViewById(R.id.tv_count)).getText().toString());
        // Setting a count is expected to leave the item's name text unchanged.
        assertEquals(bar.getContext().getString(R.string.wait_audit),
                ((TextView) bar.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
