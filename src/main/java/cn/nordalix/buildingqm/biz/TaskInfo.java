/*
 * Holds the currently open inspection task and the user's position in its area tree as a
 * process-wide singleton that screens read and write in turn. While no task is set, the
 * task-derived getters fall back to null, "", 0 or an empty list. The area helpers look only one
 * level below currentAreaNode, whose tree is built and set by callers. Issue id, group id and the
 * last selected node are plain holders.
 */
package cn.nordalix.buildingqm.biz;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.framework.structure.SimpleTreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskInfo implements Serializable {

    private static TaskInfo instance = null;
    /**
     * The node whose direct children are the areas currently listed. getCurrentAreas,
     * getCurrentAreaNodes and getCurrentAreaIds read only that one level.
     */
    private SimpleTreeNode<Area> currentAreaNode;
    private SimpleTreeNode<Area> lastSelectedNode;

    private CheckTask checkTask;
    private Long issueId;
    private Long groupId;

    private TaskInfo() {

    }

    public static TaskInfo getInstance() {
        if (instance == null) {
            instance = new TaskInfo();
        }
        return instance;
    }

    public CheckTask getCheckTask() {
        return checkTask;
    }

    public void setCheckTask(CheckTask task) {
        this.checkTask = task;
    }

    /**
     * Returns null rather than throwing when no task is set, so callers must check before
     * unboxing.
     */
    public Long getCheckTaskId() {
        return checkTask != null ? checkTask.getId() : null;
    }

    public Long getProjectId() {
        return checkTask != null ? checkTask.getProject_id() : null;
    }

    public String getCheckTaskName() {
        return checkTask != null ? checkTask.getName() : "";
    }

    public Long getIssueId() {
        return issueId;
    }

    public void setIssueId(Long issueId) {
        this.issueId = issueId;
    }

    /**
     * Asks CheckTaskManager again on every call. With no task, the immutable
     * Collections.EMPTY_LIST is returned, so callers must not add to the result.
     */
    public List<Integer> getCheckItemIds() {
        return checkTask != null ? CheckTaskManager.getInstance().getAreaTypes(checkTask) : Collections.EMPTY_LIST;
    }

    /**
     * checkItemId is autoboxed to Integer, so contains compares it by value with the list's
     * Integer entries.
     */
    public boolean hasCheckItem(int checkItemId) {
        return getCheckItemIds().contains(checkItemId);
    }

    public SimpleTreeNode<Area> getCurrentAreaNode() {
        return currentAreaNode;
    }

    public void setCurrentAreaNode(SimpleTreeNode<Area> areaNode) {
        this.currentAreaNode = areaNode;
    }

    public Area getCurrentArea() {
        return currentAreaNode != null ? currentAreaNode.getData() : null;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public int getCategoryCls(){
        return checkTask != null ? checkTask.getCategory_cls() : 0;
    }

    public List<Area> getCurrentAreas(){
        List<Area> areaList = new ArrayList<>();
        if (currentAreaNode != null){
            for(SimpleTreeNode<Area> node : currentAreaNode.getChildren()){
                areaList.add(node.getData());
            }
        }
        return areaList;
    }

    public List<SimpleTreeNode<Area>> getCurrentAreaNodes(){
        List<SimpleTreeNode<Area>> nodeList = new ArrayList<>();
        if (currentAreaNode != null){
            for(SimpleTreeNode<Area> node : currentAreaNode.getChildren()){
                nodeList.add(node);
            }
        }
        return nodeList;
    }

    /**
     * Unlike the other helpers, returns null instead of an empty list when no current node is set.
     * With includeRoot, the current node's own id comes after its children: children 5 and 6 under
     * node 3 give [5, 6, 3].
     */
    public List<Long> getCurrentAreaIds(boolean includeRoot) {
        List<Long> areaIdList = null;
        if (currentAreaNode != null) {
            areaIdList = new ArrayList<>();
            for (SimpleTreeNode<Area> node : currentAreaNode.getChildren()) {
                areaIdList.add(node.getData().getId());
            }
            if (includeRoot) {
                areaIdList.add(currentAreaNode.getData().getId());
            }
        }
        return areaIdList;
    }

    public SimpleTreeNode<Area> getLastSelectedNode() {
        return lastSelectedNode;
    }

    public void setLastSelectedNode(SimpleTreeNode<Area> lastSelectedNode) {
        this.lastSelectedNode = lastSelectedNode;
    }
}
