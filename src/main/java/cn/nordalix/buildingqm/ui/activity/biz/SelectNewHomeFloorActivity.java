/*
 * Shows the floors of one building and their rooms for a check task, colouring each room by its
 * repossession state and its issue state and letting the user filter by either. onCreate loads the
 * task and the building node that TaskInfo holds, then calls initToolbar to build the tabs, filter
 * bars, side bar and list. It then calls loadData, which walks the area tree on a worker thread.
 * Results return to the main thread in floorList, which applyFilter, updateCounts and
 * refreshAreaStatus all read. Picking a room opens CheckActivity, and its result triggers a status
 * refresh for that one room.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.binding.SelectNewHomeFloorBinding;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.RepossessionStatusHelper;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.dto.AreaNodeRef;
import cn.nordalix.buildingqm.domain.dto.AreaTreeSnapshot;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.domain.sort.AreaParentTreeNodeComparator;
import cn.nordalix.buildingqm.domain.sort.AreaTreeNodeComparator;
import cn.nordalix.buildingqm.ui.CheckActivity;
import cn.nordalix.buildingqm.ui.adapter.FloorStateAdapter;
import cn.nordalix.buildingqm.ui.adapter.OnAreaSelectedListener;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ViewUtils;
import cn.nordalix.framework.http.callback.ErrorCallback;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.widget.OnSideBarItemSelectListener;
import cn.nordalix.inspectionframework.widget.OnSortTypeChangeListener;
import cn.nordalix.inspectionframework.widget.OnToggleItemSelectListener;
import cn.nordalix.inspectionframework.widget.SideBarItem;
import cn.nordalix.inspectionframework.widget.SortTab;
import cn.nordalix.inspectionframework.widget.ToggleFilterItem;
import cn.nordalix.inspectionframework.widget.ToggleFilterOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable.OnSubscribe;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SelectNewHomeFloorActivity extends TitleActivity {
  private Context context;
  SelectNewHomeFloorBinding binding;
  SimpleTreeNode<Area> areaTree;

  CheckTask checkTask;

  /**
   * Area types that count as rooms for this task; buildFloorList keeps only floor children whose
   * type is in this list.
   */
  private List<Integer> areaTypes;

  /**
   * Holds the active mode, the tab title compared in applyFilter; category 6 starts in
   * repossession mode, while the other categories are switched to "SHOW_MODEL_ISSUE" in
   * initToolbar.
   */
  String showModel = "SHOW_MODEL_REPOSSESSION";
  /**
   * Null means no filter; otherwise it holds the key "1" to "4" of the toggled filter item.
   */
  String filterValue;

  /**
   * Every floor with all its rooms, unfiltered; the adapter may hold this same list when no filter
   * is set.
   */
  List<AreaTreeSnapshot> floorList;
  private FloorStateAdapter adapter;
  private LinearLayoutManager layoutManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_select_new_home_floor, null, false);

    setContentView(binding.getRoot());
    // The id arrives through the extra that start() puts under the same key.
    Long checkTaskId = getIntent().getLongExtra(
            "CHECK_TASK_ID", AppConstants.INVALID_LONG_ID);
    checkTask = CheckTaskManager.getInstance().loadTask(checkTaskId);
    // On a missing task or building the activity stays on its empty layout, with no toolbar,
    // adapter or data load.
    if (checkTask == null) {
      AppConfig.logError("task is null");
      return;
    }
    // Must be set before loadData, because buildFloorList reads areaTypes to pick the rooms.
    areaTypes = CheckTaskManager.getInstance().getAreaTypes(checkTask);

    TaskInfo taskInfo = TaskInfo.getInstance();
    // The building picked in SelectNewHomeBuildingActivity.
    areaTree = taskInfo.getLastSelectedNode();
    if (areaTree == null) {
      AppConfig.logError("area is null");
      return;
    }

    initToolbar();

    loadData();
  }

  private void initToolbar() {

    setToolbarTitle(areaTree.getData().getName());

    // Category 6 gets both the repossession and the issue views; every other category gets only
    // the issue filter.
    int categoryCode = TaskInfo.getInstance().getCategoryCls();
    // category 6 shows both the repossession and the issue tabs
    if (categoryCode == 6) {
      binding.showModelBar.addTab(binding.showModelBar.createTab(
              "SHOW_MODEL_REPOSSESSION", R.string.receive_info));
      binding.showModelBar.addTab(binding.showModelBar.createTab(
              "SHOW_MODEL_ISSUE", R.string.issue_info));
      // Switching tabs swaps the visible filter bar and resets both bars. It also clears
      // filterValue, so a key chosen in one mode is never applied to the other status field.
      binding.showModelBar.setOnSortTypeChangeListener(new OnSortTypeChangeListener() {
        @Override
        public void onSortTypeChanged(SortTab sortTab) {
          showModel = sortTab.getTitle();
          if (showModel.equals("SHOW_MODEL_REPOSSESSION")) {
            binding.receiveFilterBar.setVisibility(View.VISIBLE);
            binding.issueFilterBar.setVisibility(View.GONE);
            updateTabIndicator(0);
          } else {
            binding.receiveFilterBar.setVisibility(View.GONE);
            binding.issueFilterBar.setVisibility(View.VISIBLE);
            updateTabIndicator(1);
          }
          binding.receiveFilterBar.refresh();
          binding.issueFilterBar.refresh();
          filterValue = null;
          applyFilter();
        }
      });
      binding.showModelBar.selectTab("SHOW_MODEL_REPOSSESSION");
      binding.tabIndicatorLayout.setVisibility(View.VISIBLE);
      updateTabIndicator(0);

      // The option keys "1" to "4" are compared in applyFilter with String.valueOf of each room's
      // depth, which holds the repossession status.
      binding.receiveFilterBar.addItem(binding.receiveFilterBar.createOption(
              String.valueOf(1), R.string.wait_receive, R.color.apartment_repossession_state_wait));
      binding.receiveFilterBar.addItem(binding.receiveFilterBar.createOption(
              String.valueOf(2), R.string.already_receive, R.color.apartment_repossession_state_receive));
      binding.receiveFilterBar.addItem(binding.receiveFilterBar.createOption(
              String.valueOf(3), R.string.only_see_house, R.color.apartment_repossession_state_see));
      binding.receiveFilterBar.addItem(binding.receiveFilterBar.createOption(
              String.valueOf(4), R.string.other, R.color.apartment_repossession_state_reject));
      binding.receiveFilterBar.setOnFilterChangeListener(new OnToggleItemSelectListener() {
        @Override
        public void onToggleItemSelected(ToggleFilterItem item) {
          filterValue = item != null ? item.getTitle() : null;
          applyFilter();
        }
      });

    } else {
      binding.showModelBar.setVisibility(View.GONE);
      showModel = "SHOW_MODEL_ISSUE";
      binding.issueFilterBar.setVisibility(View.VISIBLE);
    }

    // These item keys are matched against each room's order, which holds the issue status, and
    // they line up with the issue counts in updateCounts.
    ToggleFilterItem notCheckItem = binding.issueFilterBar.createItem(
            String.valueOf(1), R.string.not_check);
    // Category 6 uses the no_color variants of each icon, and other categories use the coloured
    // ones.
    notCheckItem.setSecondaryId(categoryCode == 6
            ? R.drawable.ic_area_check_no_color : R.drawable.ic_area_check_color);
    ToggleFilterItem waitRepairItem = binding.issueFilterBar.createItem(
            String.valueOf(2), R.string.wait_repair);
    waitRepairItem.setSecondaryId(categoryCode == 6
            ? R.drawable.ic_area_repair_no_color : R.drawable.ic_area_repair_color);
    ToggleFilterItem waitVerifyItem = binding.issueFilterBar.createItem(
            String.valueOf(3), R.string.wait_audit);
    waitVerifyItem.setSecondaryId(categoryCode == 6
            ? R.drawable.ic_area_audit_no_color : R.drawable.ic_area_audit_color);
    ToggleFilterItem pendingVerifyItem = binding.issueFilterBar.createItem(
            String.valueOf(4), R.string.all_audit);
    pendingVerifyItem.setSecondaryId(categoryCode == 6
            ? R.drawable.ic_area_ok_no_color : R.drawable.ic_area_ok_color);
    binding.issueFilterBar.addItem(notCheckItem);
    binding.issueFilterBar.addItem(waitRepairItem);
    binding.issueFilterBar.addItem(waitVerifyItem);
    binding.issueFilterBar.addItem(pendingVerifyItem);
    binding.issueFilterBar.setOnFilterChangeListener(new OnToggleItemSelectListener() {
      @Override
      public void onToggleItemSelected(ToggleFilterItem item) {
        filterValue = item != null ? item.getTitle() : null;
        applyFilter();
      }
    });

    binding.sideBar.setTextSize(30);
    binding.sideBar.setTextColor(R.color.second_text_color);
    // Each side bar key is a floor's area id in text form (see refreshTabs), so it parses back to
    // a Long for scrollToArea.
    binding.sideBar.setOnTouchItemChangedListener(new OnSideBarItemSelectListener() {
      @Override
      public void onSideBarItemSelected(SideBarItem selectItem) {
        Long areaId = Long.parseLong(selectItem.getKey());
        scrollToArea(areaId);
      }
    });

    // Starts with an empty list; loadData later supplies the real data through applyFilter.
    adapter = new FloorStateAdapter(this, Collections.<AreaTreeSnapshot>emptyList(),
            new OnAreaSelectedListener() {
              @Override
              public void onAreaSelected(SimpleTreeNode<Area> areaTree) {
                openCheckActivity(areaTree);
              }
            });
    layoutManager = new LinearLayoutManager(this);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Rebuilds the strip under the mode tabs with one child per tab. Each child has MATCH_PARENT
   * size (-1) and weight 1, so the children share the width equally. The triangle image marks the
   * selected index, and the other slots get the no-select layout.
   */
  private void updateTabIndicator(int selectIndex) {
    binding.tabIndicatorLayout.removeAllViews();
    for (int index = 0; index < binding.showModelBar.getTabCount(); index++) {
      if (index == selectIndex) {
        ImageView selectImage = new ImageView(this);
        selectImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
        selectImage.setImageResource(R.drawable.ic_triangle);
        selectImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.tabIndicatorLayout.addView(selectImage);
      } else {
        LinearLayout nonSelectImage = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.item_tab_indicate_no_select, null);
        nonSelectImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
        binding.tabIndicatorLayout.addView(nonSelectImage);
      }
    }
  }

  /**
   * Turns the building's children into floor snapshots. For each floor it loads the floor's
   * children, sorts them, and keeps as rooms only those whose type is in areaTypes. For example, a
   * floor with a stairwell and three flats keeps only the flats if only the flat type is listed. A
   * floor with no matching child is left out entirely.
   */
  private List<AreaTreeSnapshot> buildFloorList(List<SimpleTreeNode<Area>> areas) {
    AreaTreeCache areaTreeCache = AreaTreeCache.getInstance();
    List<AreaTreeSnapshot> floorList = new ArrayList<>();
    for (SimpleTreeNode<Area> areaTree : areas) {
      areaTreeCache.loadChildren(areaTree);
      List<SimpleTreeNode<Area>> snapshot = areaTree.getChildren();
      Collections.sort(snapshot, new AreaTreeNodeComparator());

      List<AreaNodeRef> showNodes = new ArrayList<>();
      for (SimpleTreeNode<Area> areaNode : snapshot) {
        Integer areaType = areaNode.getData().getType();
        boolean isRoomAreaFlag = areaTypes.contains(areaType);
        if (isRoomAreaFlag) {
          AreaNodeRef areaNodeRef = new AreaNodeRef();
          areaNodeRef.setNode(areaNode);
          // Order and depth stay null here; loadData fills them with the issue and repossession
          // status before the list reaches the UI.
          areaNodeRef.setOrder(null);
          areaNodeRef.setDepth(null);
          showNodes.add(areaNodeRef);
        }
      }

      if (!showNodes.isEmpty()) {
        AreaTreeSnapshot floor = new AreaTreeSnapshot();
        floor.setRoot(areaTree);
        floor.setChildren(snapshot);
        floor.setNodes(showNodes);
        floorList.add(floor);
      }
    }
    return floorList;
  }

  /**
   * Builds the status query for one room: the ids of its loaded children plus the room's own id,
   * the task id as position, and the group id from TaskInfo.
   */
  private CheckItemFilter buildTaskParam(SimpleTreeNode<Area> area) {
    AreaTreeCache areaTreeCache = AreaTreeCache.getInstance();
    areaTreeCache.loadChildren(area);
    List<Long> userIds = new ArrayList<>();
    for (SimpleTreeNode<Area> areaNode : area.getChildren()) {
      userIds.add(areaNode.getData().getId());
    }
    userIds.add(area.getData().getId());

    CheckItemFilter taskParam = new CheckItemFilter();
    taskParam.setPosition(checkTask.getId());
    taskParam.setUserIds(userIds);
    taskParam.setSortOrder(TaskInfo.getInstance().getGroupId());
    return taskParam;
  }

  /**
   * Does the tree walk and the status lookups on a new thread while a loading dialog shows. The
   * result is delivered on the main thread, where it becomes floorList and drives the list, the
   * side bar and the filter counts.
   */
  private void loadData() {
    LoadingDialog.getInstance().show(this);
    rx.Observable.create(new OnSubscribe<List<AreaTreeSnapshot>>() {
      @Override
      public void call(Subscriber<? super List<AreaTreeSnapshot>> subscriber) {

        long startTime = System.currentTimeMillis();
        AreaTreeCache areaTreeCache = AreaTreeCache.getInstance();
        areaTreeCache.loadChildren(areaTree);
        List<SimpleTreeNode<Area>> areas = areaTree.getChildren();
        // Floors are sorted before buildFloorList, so the list and the side bar follow this
        // comparator's order.
        Collections.sort(areas, new AreaParentTreeNodeComparator());
        List<AreaTreeSnapshot> floorList = buildFloorList(areas);

        for (AreaTreeSnapshot floor : floorList) {
          List<AreaNodeRef> availableAreas = floor.getNodes();
          for (AreaNodeRef ref : availableAreas) {
            // Order gets the issue status and depth gets the repossession status; the filters and
            // counts depend on this mapping.
            ref.setOrder(RepossessionStatusHelper.getInstance().getIssueStatus(buildTaskParam(ref.getNode())));
            ref.setDepth(RepossessionStatusHelper.getInstance().getRepossessionStatus(checkTask, ref.getNode().getData().getId()));
          }
        }
        // Logs how many milliseconds the status lookups took.
        AppConfig.logInfo("test_\u6237\u72b6\u6001\uff1a" + (System.currentTimeMillis() - startTime) + "ms");

        subscriber.onNext(floorList);
      }
    }).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ErrorCallback<List<AreaTreeSnapshot>>() {
      @Override
      public void call(List<AreaTreeSnapshot> floorList) {

        // Stored before applyFilter and updateCounts, which both read the field.
        SelectNewHomeFloorActivity.this.floorList = floorList;
        applyFilter();

        updateCounts();

        LoadingDialog.getInstance().dismiss();
      }
    });
  }

  /**
   * Builds one side bar item per visible floor, about 50 px high each. If they overflow the list
   * height, every second item is dropped until they fit. For example, 12 floors need 600 px in a
   * 400 px list; keeping indices 0, 2, …, 10 leaves 6 items at 300 px, which fits, so the bar is
   * sized to 300.
   */
  private void refreshTabs(List<AreaTreeSnapshot> dataList) {
    List<SideBarItem> tabs = new ArrayList<>();
    for (AreaTreeSnapshot snapshot : dataList) {
      Area data = snapshot.getRoot().getData();
      tabs.add(binding.sideBar.createItem(String.valueOf(data.getId()), data.getName()));
    }
    int visibleNum = tabs.size();
    int height = binding.listLayout.getHeight();
    // keep every second item until all side bar items fit into the list height; before the list
    // is laid out (height 0) all items are kept
    while (height > 0 && visibleNum > 1 && 50 * visibleNum > height) {
      List<SideBarItem> visibleTabs = new ArrayList<>();
      for (int i = 0; i < tabs.size(); i++) {
        if (i % 2 == 0) {
          visibleTabs.add(tabs.get(i));
        }
      }
      tabs = visibleTabs;
      visibleNum = tabs.size();
    }
    ViewUtils.setHeight(binding.sideBar, visibleNum * 50);
    binding.sideBar.setItems(tabs);
  }

  /**
   * Shows either floorList as it is or a filtered copy. The filtered copy compares filterValue
   * with depth in repossession mode and with order in issue mode, then drops floors left with no
   * rooms. Nodes are removed only from the snapshots returned by copy(), not by iterating
   * floorList itself.
   */
  final void applyFilter() {
    List<AreaTreeSnapshot> filterList;
    if (filterValue == null) {
      filterList = floorList;
    } else {
      filterList = new ArrayList<>(floorList.size());
      for (AreaTreeSnapshot snapshot : floorList) {
        filterList.add(snapshot.copy());
      }

      for (AreaTreeSnapshot snapshot : filterList) {
        Iterator<AreaNodeRef> iterator = snapshot.getNodes().iterator();
        while (iterator.hasNext()) {
          AreaNodeRef ref = iterator.next();
          if (showModel.equals("SHOW_MODEL_REPOSSESSION")) {
            if (!filterValue.equals(String.valueOf(ref.getDepth()))) {
              iterator.remove();
            }
          } else {
            if (!filterValue.equals(String.valueOf(ref.getOrder()))) {
              iterator.remove();
            }
          }
        }
      }

      Iterator<AreaTreeSnapshot> iterator = filterList.iterator();
      while (iterator.hasNext()) {
        AreaTreeSnapshot snapshot = iterator.next();
        if (snapshot.getNodes().isEmpty()) {
          iterator.remove();
        }
      }
    }

    // The adapter and the side bar always receive the same list, so side bar keys match adapter
    // positions in scrollToArea.
    adapter.setNewData(filterList);
    refreshTabs(filterList);
  }

  /**
   * Counts rooms per status value across the full floorList, not the filtered list, so the badges
   * stay the same while a filter is active. Status values outside 1 to 4 are not counted.
   */
  final void updateCounts() {
    int receivedCount = 0;
    int alreadyReceiveCount = 0;
    int soSeeCount = 0;
    int otherCount = 0;

    int notCheckCount = 0;
    int unsubmittedCount = 0;
    int pendingVerifyCount = 0;
    int verifyPassCount = 0;

    for (AreaTreeSnapshot floor : floorList) {
      List<AreaNodeRef> areaRefs = floor.getNodes();
      for (AreaNodeRef areaRef : areaRefs) {
        switch (areaRef.getDepth()) {
          case 1:
            receivedCount++;
            break;
          case 2:
            alreadyReceiveCount++;
            break;
          case 3:
            soSeeCount++;
            break;
          case 4:
            otherCount++;
            break;
          default:
        }
        switch (areaRef.getOrder()) {
          case 1:
            notCheckCount++;
            break;
          case 2:
            unsubmittedCount++;
            break;
          case 3:
            pendingVerifyCount++;
            break;
          case 4:
            verifyPassCount++;
            break;
          default:
        }
      }
    }

    List<ToggleFilterOption> options = new ArrayList<>();
    options.add(binding.receiveFilterBar.createCountOption(
            String.valueOf(1), receivedCount));
    options.add(binding.receiveFilterBar.createCountOption(
            String.valueOf(2), alreadyReceiveCount));
    options.add(binding.receiveFilterBar.createCountOption(
            String.valueOf(3), soSeeCount));
    options.add(binding.receiveFilterBar.createCountOption(
            String.valueOf(4), otherCount));
    // The same options list is then cleared and refilled for the issue bar.
    binding.receiveFilterBar.setCounts(options);

    options.clear();
    options.add(binding.issueFilterBar.createCountOption(
            String.valueOf(1), notCheckCount));
    options.add(binding.issueFilterBar.createCountOption(
            String.valueOf(2), unsubmittedCount));
    options.add(binding.issueFilterBar.createCountOption(
            String.valueOf(3), pendingVerifyCount));
    options.add(binding.issueFilterBar.createCountOption(
            String.valueOf(4), verifyPassCount));
    binding.issueFilterBar.setCounts(options);
  }

  /**
   * Recomputes both statuses for the first room whose id equals areaId. If neither value changed,
   * it returns without rebuilding anything; otherwise the list, side bar and counts are redrawn.
   * An id matching no room does nothing.
   */
  private void refreshAreaStatus(Long areaId) {
    if (areaId == null) {
      return;
    }

    for (AreaTreeSnapshot floor : floorList) {
      for (AreaNodeRef area : floor.getNodes()) {
        if (area.getNode().getData().getId().equals(areaId)) {
          int prevStatus = area.getOrder();
          int prevDepth = area.getDepth();
          int order = RepossessionStatusHelper.getInstance().getIssueStatus(buildTaskParam(area.getNode()));
          int depth = RepossessionStatusHelper.getInstance().getRepossessionStatus(checkTask, area.getNode().getData().getId());
          if (prevStatus == order && prevDepth == depth) {
            return;
          }
          area.setOrder(order);
          area.setDepth(depth);
          applyFilter();
          updateCounts();
          return;
        }
      }
    }
  }

  /**
   * Searches the adapter's current, possibly filtered list for the floor with this id and puts it
   * at the top with offset 0; if the floor is filtered out, nothing scrolls.
   */
  private void scrollToArea(Long areaId) {
    int size = adapter.getItemCount();
    for (int i = 0; i < size; i++) {
      AreaTreeSnapshot floor = adapter.getItem(i);
      if (floor.getRoot().getData().getId().equals(areaId)) {
        layoutManager.scrollToPositionWithOffset(i, 0);
        return;
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 17 is the one openCheckActivity passes to startActivityForResult.
    switch (requestCode) {
      case 17:// 从巡检详情返回
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          // Bundle.getLong returns 0 when the key is absent, and that value goes on to the id
          // search like any other.
          refreshAreaStatus(bundle.getLong("SUB_AREA_ID"));
        }
        break;
    }
  }

  /**
   * Loads the room's children before handing over. Storing the room in TaskInfo replaces the
   * building node read in onCreate, while the areaTree field keeps its own reference.
   */
  private void openCheckActivity(SimpleTreeNode<Area> areaTree) {
    Intent intent = new Intent(context, CheckActivity.class);
    AreaTreeCache areaTreeCache = AreaTreeCache.getInstance();
    areaTreeCache.loadChildren(areaTree);
    // CheckActivity takes the last selected node as its current area.
    TaskInfo.getInstance().setLastSelectedNode(areaTree);
    startActivityForResult(intent, 17);
  }

  /**
   * The checkFloorId argument becomes the "CHECK_TASK_ID" extra that onCreate uses to load the
   * task.
   */
  public static void start(@NonNull Context context, @NonNull Long checkFloorId) {
    Intent intent = new Intent(context, SelectNewHomeFloorActivity.class);
    intent.putExtra("CHECK_TASK_ID", checkFloorId);
    context.startActivity(intent);
  }
}
