/*
 * Lets the user pick a common issue description and returns it to the caller as the COMMON_ISSUE
 * extra with RESULT_OK. onCreate loads the descriptions for the check standard or check item given
 * in the intent into allIssues, then binds the list view to commonIssues, the filtered list the
 * adapter shows. Each search text change or submit refills commonIssues in place, and a tap reads
 * the tapped row from that same list.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.IssueDescLogManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.ui.adapter.CommonIssueAdapter;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonIssueActivity extends TitleActivity {
    private Context context;
    private ListView listView;
    private CommonIssueAdapter issueAdapter;
    private SearchView searchView;
    private Long checkItemId;
    private Long checkStandardId;
    List<String> commonIssues = new ArrayList<>();
    private List<String> allIssues = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_issue);
        setToolbarTitle(getResources().getString(R.string.common_issue));
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            // Both ids default to -1 when the extra is absent, and -1 is treated as not supplied.
            checkItemId = intent.getLongExtra("CHECK_ITEM_ID", -1);
            checkStandardId = intent.getLongExtra("CHECK_STANDARD_ID", -1);
        }
        loadIssues();
        initListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_action, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterIssues(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterIssues(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 加载问题描述
     */
    private void loadIssues() {
        allIssues.clear();
        commonIssues.clear();
        // A supplied standard takes precedence over the check item. With neither, a toast is shown
        // and both lists stay empty.
        if (checkStandardId != -1) {
            CheckStandard checkStandard = CheckItemManager.getInstance().loadCheckStandard(checkStandardId);
            allIssues.addAll(IssueDescLogManager.getInstance().getIssueDescsByStandard(checkStandard));
        } else if (checkItemId != -1) {
            CheckItem checkItem = CheckItemManager.getInstance().loadCheckItem(checkItemId);
            allIssues.addAll(IssueDescLogManager.getInstance().getIssueDescsByItem(checkItem));
        } else {
            ToastUtils.show(this, "没有可选择的常见问题");
        }
        // commonIssues starts as the full list, which matches an empty search.
        commonIssues.addAll(allIssues);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.lv_common_issue);
        // The adapter is given commonIssues; filterIssues changes that same list in place and then
        // notifies the adapter.
        issueAdapter = new CommonIssueAdapter(context, R.layout.item_common_issue, commonIssues);
        listView.setAdapter(issueAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered list, not allIssues. An empty list shows only
                // the placeholder row, which picks nothing.
                if (commonIssues.isEmpty()) {
                    return;
                }
                String commonIssue = commonIssues.get(position);
                Intent intent = new Intent();
                intent.putExtra("COMMON_ISSUE", commonIssue);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    final void filterIssues(String filterText) {
        commonIssues.clear();
        // An empty query restores every description.
        if (StringUtils.isEmpty(filterText)) {
            commonIssues.addAll(allIssues);
        } else {
            List<String> allIssuesCopy = new ArrayList<>();
            for (String desc : allIssues) {
                // Matching is a case-sensitive substring test. Example: with wall crack, floor
                // crack and door gap, the text crack keeps the first two, while Crack keeps none.
                if (desc.indexOf(filterText) > -1) {
                    allIssuesCopy.add(desc);
                }
            }
            commonIssues.addAll(allIssuesCopy);
        }
        issueAdapter.notifyDataSetChanged();
    }
}
