/*
 * Checks two adapters' getView output: the task row's issues-per-house figure, including the case
 * where no house count is set, and a common-issue placeholder row that takes the normal text
 * colour back when it is recycled for a real issue.
 */
package cn.nordalix.buildingqm.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.domain.statistics.StatisticsTask;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskIssueState;
import cn.nordalix.houseqm.R;

/** Rows of the statistics task list and the common issue list. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void taskRowShowsIssuesPerHouseAndZeroWithoutHouses() {
        StatisticsTaskIssueState withHouses = new StatisticsTaskIssueState();
        // 7 issues over 2 houses should show 3.5 issues per house.
        withHouses.setIssueCount(7);
        withHouses.setHouseCount(2);
        // The house count is never set. The row must then show "0.0" rather than a figure computed
        // from 4 issues.
        StatisticsTaskIssueState withoutHouses = new StatisticsTaskIssueState();
        withoutHouses.setIssueCount(4);
        TaskStatisticsAdapter adapter = new TaskStatisticsAdapter(context, new ArrayList<>(List.of(task(withHouses), task(withoutHouses))));
        FrameLayout parent = new FrameLayout(context);

        View first = adapter.getView(0, null, parent);
        assertEquals("7", text(first, R.id.tv_task_issue_num));
        assertEquals("3.5", text(first, R.id.tv_task_house_num));
        assertEquals("0.0", text(adapter.getView(1, null, parent), R.id.tv_task_house_num));
    }

    @Test
    public void recycledPlaceholderRowTakesTheNormalColourBack() {
        List<String> issues = new ArrayList<>();
        // The adapter is given this list, so adding an issue later changes what getView binds.
        CommonIssueAdapter adapter = new CommonIssueAdapter(context, R.layout.item_common_issue, issues);
        FrameLayout parent = new FrameLayout(context);
        // Even with an empty list, position 0 returns a placeholder row that shows the no-issue
        // text in the secondary colour.
        View row = adapter.getView(0, null, parent);
        TextView text = row.findViewById(R.id.tv_common_issue);
        assertEquals(context.getString(R.string.no_common_issue), text.getText().toString());
        assertEquals(context.getResources().getColor(R.color.second_text_color), text.getCurrentTextColor());

        issues.add("Crack in the wall");
        // The old row is passed back as convertView. The recycled view must take the issue text
        // and also return to the primary text colour.
        adapter.getView(0, row, parent);
        assertEquals("Crack in the wall", text.getText().toString());
        assertEquals(context.getResources().getColor(R.color.theme_primary_text), text.getCurrentTextColor());
    }

    private static StatisticsTask task(StatisticsTaskIssueState state) {
        StatisticsTask task = new StatisticsTask();
        task.setName("Block A");
        task.setIssueState(state);
        return task;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
