/*
 * Lists the top-level areas of a check task in a RecyclerView, with a per-area progress pair that
 * can be shown. onCreate loads the task by the ID from the intent. initToolbar builds the area
 * tree, wraps each root in an AreaTreeSnapshot and binds the adapter. On every onStart, loadCounts
 * recomputes each root's progress on a background thread and pushes the updated list back to the
 * adapter on the main thread. Tapping a row stores the chosen area node in the TaskInfo singleton
 * and opens the floor screen for the same task.
 */
package cn.nordalix.buildingqm.ui.activity.biz;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.binding.SelectNewHomeBuildingBinding;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.RepossessionStatusHelper;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.dto.AreaTreeSnapshot;
import cn.nordalix.buildingqm.ui.adapter.BuildingStateAdapter;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable.OnSubscribe;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SelectNewHomeBuildingActivity extends TitleActivity {
    private SelectNewHomeBuildingBinding binding;
    /**
     * Holds one snapshot per root area, in the same order as the tree list. The depth and index
     * fields are reused here to carry the two progress values from loadCounts.
     */
    List<AreaTreeSnapshot> treeItems;
    BuildingStateAdapter adapter;
    CheckTask checkTask;
    /**
     * Kept so the click listener can start the next screen without qualifying the outer activity.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_select_new_home_building, null, false);
        setContentView(binding.getRoot());

        Long taskId = getIntent().getLongExtra("CHECK_TASK_ID", AppConstants.INVALID_LONG_ID);
        checkTask = CheckTaskManager.getInstance().loadTask(taskId);
        // With no task, only a log line is written. initToolbar is skipped, treeItems stays null,
        // and loadCounts then returns at once, so the list stays empty.
        if (checkTask == null) {
            AppConfig.log("task is null");
        } else {
            initToolbar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, for example after the floor screen closes, so the
        // progress values are refreshed each time.
        loadCounts();
    }

    private void initToolbar() {
        setToolbarTitle(checkTask.getName());
        // The progress display depends only on the category held by TaskInfo, not on checkTask.
        boolean showProgress = TaskInfo.getInstance().getCategoryCls() == 6;
        final List<SimpleTreeNode<Area>> list = AreaTreeCache.getInstance().buildAreaTree(checkTask);
        treeItems = toTreeItems(list);
        adapter = new BuildingStateAdapter(SelectNewHomeBuildingActivity.this, treeItems);
        adapter.setShowProgress(showProgress);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(SelectNewHomeBuildingActivity.this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position can index the raw tree list because toTreeItems keeps a
                // one-to-one order. The chosen node is stored in TaskInfo before the floor screen
                // starts.
                TaskInfo.getInstance().setLastSelectedNode(list.get(position));
                SelectNewHomeFloorActivity.start(context,checkTask.getId());
            }
        });
    }

    /**
     * Each root is wrapped with an empty child list and depth and index set to 0. These are
     * placeholders until loadCounts overwrites them.
     */
    private List<AreaTreeSnapshot> toTreeItems(List<SimpleTreeNode<Area>> areaTree) {
        List<AreaTreeSnapshot> result = new ArrayList<>();
        for (SimpleTreeNode<Area> item : areaTree) {
            AreaTreeSnapshot snapshot = new AreaTreeSnapshot();
            snapshot.setRoot(item);
            snapshot.setChildren(new ArrayList<SimpleTreeNode<Area>>());
            snapshot.setDepth(0);
            snapshot.setIndex(0);
            result.add(snapshot);
        }
        return result;
    }

    private void loadCounts() {
        if ((null == treeItems) || treeItems.isEmpty()) {
            return;
        }
        // The progress queries run on a new thread, and the result is delivered on the Android
        // main thread, where the adapter may be touched.
        rx.Observable.create(new OnSubscribe<List<AreaTreeSnapshot>>() {
            @Override
            public void call(Subscriber<? super List<AreaTreeSnapshot>> subscriber) {
                for (AreaTreeSnapshot root : treeItems) {
                    Long areaId = root.getRoot().getData().getId();
                    // The helper returns two values: steps[0] is stored in depth and steps[1] in
                    // index. The same snapshot objects are updated in place, and the same list
                    // instance is emitted to setNewData.
                    int[] steps = RepossessionStatusHelper.getInstance().getRepossessionProgress(checkTask, areaId);
                    root.setDepth(steps[0]);
                    root.setIndex(steps[1]);
                }
                subscriber.onNext(treeItems);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorCallback<List<AreaTreeSnapshot>>() {
            @Override
            public void call(List<AreaTreeSnapshot> result) {
                adapter.setNewData(result);
            }
        });
    }

    /**
     * Puts the ID under "CHECK_TASK_ID", the key onCreate reads.
     */
    public static void start(@NonNull Context context,@NonNull Long taskId){
        Intent intent = new Intent(context, SelectNewHomeBuildingActivity.class);
        intent.putExtra("CHECK_TASK_ID", taskId);
        context.startActivity(intent);
    }

}
