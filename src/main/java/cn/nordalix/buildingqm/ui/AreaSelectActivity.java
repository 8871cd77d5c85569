/*
 * Lets the user drill down through a tree of areas and either open the check screen for an area or
 * return a chosen area to the caller. The tree's root nodes are built off the main thread, and the
 * list views are then set up. Each click on a node with children swaps the list to those children.
 * The node is pushed onto currentPath, and the previous list and the clicked position are pushed
 * onto pathStack and positions. The path card pops one level. The positions recorded on the way
 * down are cached per check task, so a later pick can replay the same clicks.
 */
package cn.nordalix.buildingqm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class AreaSelectActivity extends TitleActivity {

    /**
     * One entry per level descended: the adapter's item list as it was before that descent, popped
     * to restore it when going back up.
     */
    Stack<List<SimpleTreeNode<Area>>> pathStack = new Stack<>();
    //父区域条目的父级列表中条目的位置
    List<Integer> positions = new LinkedList<>();
    /**
     * Nodes descended into, root first; it gains and loses an entry together with pathStack, so
     * both always have the same size.
     */
    List<SimpleTreeNode<Area>> currentPath = new LinkedList<>();
    /**
     * Filled on the background thread, and read by initViews only after loading has finished.
     */
    List<SimpleTreeNode<Area>> areaNodes = new ArrayList<>();

    private TextView currentPathView;
    private CardView currentPathCard;

    CardView selectAllCard;
    private TextView selectAllView;

    private ListView areaListView;
    AreaAdapter adapter;
    /**
     * 1 opens the check screen for task-type areas, 2 returns a picked area, 3 only sets the
     * filter title and leaves areaTypes empty.
     */
    private int selectModel = 1;
    /**
     * 2 builds the tree from the current check task; any other value builds it with a null task.
     */
    private int dataSource = 2;
    /**
     * Stays empty in mode 3, so every type test fails and clicks only descend.
     */
    List<Integer> areaTypes = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);

        Intent intent = getIntent();
        if (intent != null) {
            selectModel = intent.getIntExtra("select_area_model", 1);
            dataSource = intent.getIntExtra("select_area_data_source", 2);
        }
        if (selectModel == 1 || selectModel == 2) {
            areaTypes = TaskInfo.getInstance().getCheckItemIds();
            AppConfig.log("check task area type = " + areaTypes);
            setToolbarTitleRes(R.string.title_activity_select_area);
        } else if (selectModel == 3) {
            setToolbarTitleRes(R.string.title_activity_select_filter_area);
        }

        //下面的代码将被异步执行
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance().show(AreaSelectActivity.this);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread; the views are not touched until onPostExecute.
                areaNodes.addAll(loadAreaNodes());
                return null;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onLoadFinished(result);
            }

            protected void onLoadFinished(Boolean result) {
                // The adapter and listeners exist only after this runs, so nothing reacts to
                // clicks during loading.
                initViews();
                LoadingDialog.getInstance().dismiss();
            }
        }.execute();
    }

    final void initViews() {
        // With no areas it returns before binding views, so adapter stays null and no path replay
        // happens.
        if (areaNodes.isEmpty()) {
            ToastUtils.show(AreaSelectActivity.this, getString(R.string.no_area_info));
            return;
        }

        currentPathCard = (CardView) findViewById(R.id.cv_current_area_path_root);
        currentPathView = (TextView) findViewById(R.id.tv_current_area_path);
        selectAllCard = (CardView) findViewById(R.id.cv_select_all_root);
        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        areaListView = (ListView) findViewById(R.id.lv_area);

        adapter = new AreaAdapter(AreaSelectActivity.this, areaNodes);
        areaListView.setAdapter(adapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                SimpleTreeNode<Area> areaNode = (SimpleTreeNode<Area>) adapter.getItem(position);
                handleNodeClick(areaNode, position);
            }
        });

        currentPathCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving up a level hides the select-all card, since it is only shown after
                // descending into a matching node.
                selectAllCard.setVisibility(View.GONE);
                // On an empty stack nothing is removed, and the text refresh just hides the path
                // card.
                if (!pathStack.isEmpty()) {
                    currentPath.remove(currentPath.size() - 1);
                }
                refreshPathText();
                if (!pathStack.isEmpty()) {
                    List<SimpleTreeNode<Area>> nodes = pathStack.pop();
                    positions.remove(positions.size() - 1);
                    adapter.setAreasWithFilter(nodes, areaTypes);
                }
            }
        });

        selectAllCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the deepest node on the current path, the one whose children are now
                // listed.
                if (currentPath.size() > 0) {
                    SimpleTreeNode<Area> areaNode = currentPath.get(currentPath.size() - 1);
                    finishWithArea(areaNode.getData());
                }
            }
        });
        // Must follow setAdapter, since the replayed clicks resolve their items through the
        // adapter.
        initToolbar();
    }

    private void handleNodeClick(SimpleTreeNode<Area> areaNode, int position) {
        // Children are loaded on demand, so this must come before getChildren.
        AreaTreeCache.getInstance().loadChildren(areaNode);
        List<SimpleTreeNode<Area>> children = areaNode.getChildren();
        //选择任务区域
        if (selectModel == 1 && areaTypes.contains(areaNode.getData().getType())) {
            openCheckActivity(areaNode);
        } else {
            if (selectModel == 2) {//选择后返回
                // A matching leaf returns at once. A matching node with children shows select-all
                // and still descends below, so either it or a child can be chosen.
                if (areaTypes.contains(areaNode.getData().getType())) {
                    if (children.isEmpty()) {
                        finishWithArea(areaNode.getData());
                        return;
                    } else {
                        selectAllCard.setVisibility(View.VISIBLE);
                    }
                }
                SimpleTreeNode<Area> parentNode = areaNode.getParent();
                // For example, if the parent is of a listed type, a child of any type is returned
                // directly without descending further.
                if (parentNode != null && areaTypes.contains(parentNode.getData().getType())) {
                    finishWithArea(areaNode.getData());
                    return;
                }
            }
            //进入子路径
            if (!children.isEmpty()) {
                currentPath.add(areaNode);
                refreshPathText();
                // Saving the shown list before replacing it lets the path card restore it. The
                // clicked index is recorded so the same descent can be replayed later.
                pathStack.push(adapter.getItems());
                positions.add(position);
                adapter.setAreasWithFilter(children, areaTypes);
            }
        }
    }

    /**
     * Rebuilds the path as names joined by "/". For a path of [Block A, Floor 2] it shows "Block
     * A" in the secondary colour and "/Floor 2" in the primary colour. An empty path hides the
     * card.
     */
    final void refreshPathText() {
        if (this.currentPath.size() > 0) {
            currentPathCard.setVisibility(View.VISIBLE);
            currentPathView.setText("");
            SimpleTreeNode<Area> areaTreeNode;
            for (int i = 0; i < this.currentPath.size(); i++) {
                areaTreeNode = this.currentPath.get(i);
                String areaName = areaTreeNode.getData().getName();
                if (i != 0) {
                    areaName = "/" + areaName;
                }
                if (i == this.currentPath.size() - 1) {
                    SpannableString spannableString = new SpannableString(areaName);
                    spannableString.setSpan(new ForegroundColorSpan(getResources()
                                    .getColor(R.color.theme_primary_text)), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    currentPathView.append(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(areaName);
                    spannableString.setSpan(new ForegroundColorSpan(getResources()
                                    .getColor(R.color.theme_secondary_text)), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    currentPathView.append(spannableString);
                }
            }
        } else {
            currentPathCard.setVisibility(View.GONE);
        }
    }

    // Replays the cached item positions to restore the previously opened area path
    public void initToolbar() {
        // Only in return mode with task-based data.
        if (selectModel == 2 && dataSource == 2) {
            List<Integer> checkItemIds = AreaTreeCache.getInstance().getCheckItemIds(TaskInfo.getInstance().getCheckTaskId());
            if (checkItemIds != null && checkItemIds.size() > 0) {
                for (Integer checkItemId : checkItemIds) {
                    // Each stored index is clicked in turn; each click descends one level, so the
                    // next index refers to the child list now shown.
                    areaListView.performItemClick(areaListView, checkItemId, checkItemId);
                }
            }
        }
    }

    /**
     * Called from doInBackground, so it runs off the main thread.
     */
    final List<SimpleTreeNode<Area>> loadAreaNodes() {
        List<SimpleTreeNode<Area>> areaNodeList;
        if (dataSource == 2) {
            areaNodeList = AreaTreeCache.getInstance().buildAreaTree(TaskInfo.getInstance().getCheckTask());
        } else {
            areaNodeList = AreaTreeCache.getInstance().buildAreaTree(null);
        }
        return areaNodeList;
    }

    private void openCheckActivity(SimpleTreeNode<Area> areaNode) {
        Intent intent = new Intent(this, CheckActivity.class);
        // Children are loaded before the node is stored as the last selected one, so the check
        // screen can use them.
        AreaTreeCache.getInstance().loadChildren(areaNode);
        // 设置最后一次访问的区域
        TaskInfo.getInstance().setLastSelectedNode(areaNode);
        startActivity(intent);
    }

    private void finishWithArea(Area area) {
        // Stores the descent positions under the task id for replay by initToolbar. Nothing is
        // stored when no level was entered or there is no task id.
        if (positions.size() > 0 && TaskInfo.getInstance().getCheckTaskId() != null) {
            AreaTreeCache.getInstance().putCheckItemIds(TaskInfo.getInstance().getCheckTaskId(), positions);
        }
        Intent intent = new Intent();
        // The returned extra is the cache's Area for this id, not the object passed in.
        intent.putExtra("area", AreaTreeCache.getInstance().getArea(area.getId()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Mode 1 with task data, started without waiting for a result.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, AreaSelectActivity.class);
        starter.putExtra("select_area_model", 1);
        starter.putExtra("select_area_data_source", 2);
        activity.startActivity(starter);
    }

    /**
     * Mode 2 with task data; the picked area comes back under "area" with request code 12 and
     * RESULT_OK.
     */
    public static void startForResult(Activity activity) {
        Intent starter = new Intent(activity, AreaSelectActivity.class);
        starter.putExtra("select_area_model", 2);
        starter.putExtra("select_area_data_source", 2);
        activity.startActivityForResult(starter, 12);
    }
}
