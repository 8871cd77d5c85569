/*
 * Builds and caches area trees for inspection tasks on top of the greenDAO Area table, and derives
 * drawing geometry from each area's location string of "x,y|x,y|..." pairs. buildAreaTree gathers
 * the leaf area ids named by one task, or by all active tasks. It adds every id on their paths,
 * loads those rows and links them into parent and child nodes. The roots are cached per task id,
 * or in rootNodes for the all-tasks case. Once a tree is cached, saveAreas does not touch it, so
 * clearCache must run before a rebuilt tree can show saved changes. The remaining lookups query
 * the database on every call, except getPathIds, which has its own cache.
 */
package cn.nordalix.buildingqm.biz.data;

import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.AreaDao;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.domain.dto.PointMark;
import cn.nordalix.buildingqm.domain.sort.AreaParentTreeNodeComparator;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.util.ImageUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.inspectionframework.collection.CollectionUtils;
import cn.nordalix.inspectionframework.utils.PointConverter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

public class AreaTreeCache {

    private static AreaTreeCache instance = null;
    /**
     * Root lists keyed by task id, filled by buildAreaTree when it is given a task.
     */
    private HashMap<Long, List<SimpleTreeNode<Area>>> areaNodesByTask = new HashMap<>();
    /**
     * Roots of the tree built by buildAreaTree(null) from all active tasks; null means it has not
     * been built yet.
     */
    private List<SimpleTreeNode<Area>> rootNodes = null;
    @Deprecated
    private HashMap<Long, LongSparseArray<Integer>> pointIndexByTask = new HashMap<>();
    private HashMap<Long, List<Integer>> checkItemIdsByTask = new HashMap<>();
    /**
     * getPathIds results keyed by area id, kept until clearCache.
     */
    private LongSparseArray<List<Long>> pathIdsByNode = new LongSparseArray<>();


    public void putAreaNodes(Long taskId, List<SimpleTreeNode<Area>> areaNodes) {
        areaNodesByTask.put(taskId, areaNodes);
    }

    public List<SimpleTreeNode<Area>> getAreaNodes(Long taskId) {
        return areaNodesByTask.get(taskId);
    }

    public List<SimpleTreeNode<Area>> getRootNodes() {
        return rootNodes;
    }

    public void setRootNodes(List<SimpleTreeNode<Area>> rootNodes) {
        this.rootNodes = rootNodes;
    }

    public void putCheckItemIds(Long taskId, List<Integer> checkItemIds) {
        checkItemIdsByTask.put(taskId, checkItemIds);
    }

    public List<Integer> getCheckItemIds(Long taskId) {
        return checkItemIdsByTask.get(taskId);
    }

    /**
     * Empties every cache, including the deprecated point index, so the next buildAreaTree and
     * getPathIds calls reload from the database.
     */
    public void clearCache() {
        areaNodesByTask.clear();
        rootNodes = null;
        pointIndexByTask.clear();
        checkItemIdsByTask.clear();
        pathIdsByNode.clear();
    }

    public static AreaTreeCache getInstance() {
        if (instance == null) {
            instance = new AreaTreeCache();
        }
        return instance;
    }

    private AreaTreeCache() {}

    public AreaDao getAreaDao() {
        return DatabaseManager.getInstance().getDaoSession().getAreaDao();
    }

    /**
     * Rows with deleted > 0 are removed by key and the others inserted or replaced, each group in
     * its own transaction. A null or empty list does nothing.
     */
    public void saveAreas (List<Area> areaList) {
        if (areaList == null || areaList.isEmpty()) {
            return;
        }
        // 删除已标记删除的数据，保存其他数据
        List<Area> areasToBeSaved = new ArrayList<>();
        List<Long> areaIdsToBeDeleted = new ArrayList<>();
        for (Area area : areaList) {
            if (area.getDeleted() > 0) {
                areaIdsToBeDeleted.add(area.getId());
            } else {
                areasToBeSaved.add(area);
            }
        }
        if (areasToBeSaved.size() > 0) {
            getAreaDao().insertOrReplaceInTx(areasToBeSaved);
        }
        if (areaIdsToBeDeleted.size() > 0) {
            getAreaDao().deleteByKeyInTx(areaIdsToBeDeleted);
        }
    }

    /**
     * 创建指定检查项的区域树
     *
     * @param checkTask 检查项
     */
    public List<SimpleTreeNode<Area>> buildAreaTree(CheckTask checkTask) {
        // A cached result wins, looked up by task id or from rootNodes; an empty cached list also
        // counts as already built.
        List<SimpleTreeNode<Area>> rootNodeList = null;
        if (checkTask != null) {
            rootNodeList = getAreaNodes(checkTask.getId());
        } else {
            rootNodeList = getRootNodes();
        }
        if (rootNodeList != null) {
            return rootNodeList;
        }
        // Ancestor ids are included along with the leaves so the linking pass below can reach all
        // the way up to the roots.
        HashSet<Long> areaIdSet = collectAreaIds(checkTask);
        // 创建区域树
        List<Area> areaList = queryAreasByIds(new ArrayList<>(areaIdSet));
        rootNodeList = new ArrayList<>();
        LongSparseArray<SimpleTreeNode<Area>> nodeMap = new LongSparseArray<>();
        for (Area area : areaList) {
            SimpleTreeNode<Area> childNode = new SimpleTreeNode<>(area);
            nodeMap.put(area.getId(), childNode);
            // A father id of 0 marks a root.
            if (area.getFather_id() == 0) {
                rootNodeList.add(childNode);
            }
        }
        // Second pass: each non-root node is attached to its parent if the parent was loaded. A
        // node whose parent is missing is neither a root nor a child, so it drops out of the
        // result. Example: leaf 7 with path nodes 1 and 4 yields nodes 1, 4 and 7; 4 goes under 1,
        // 7 under 4, and the roots are [1].
        for (int i = 0; i < nodeMap.size(); i++) {
            SimpleTreeNode<Area> childNode = nodeMap.valueAt(i);
            if (childNode.getData().getFather_id() == 0) {
                continue;
            }
            SimpleTreeNode<Area> parent = nodeMap.get(childNode.getData().getFather_id());
            if (parent != null) {
                parent.addChildNode(childNode);
            }
        }
        if (checkTask != null) {
            putAreaNodes(checkTask.getId(), rootNodeList);
        } else {
            setRootNodes(rootNodeList);
        }

        return rootNodeList;
    }

    /**
     * A null task means all active tasks from CheckTaskManager. Each task's area_ids string is
     * parsed into leaf ids and the leaf rows are loaded. Each leaf's own id and every id in its
     * path node array go into the set, which merges duplicates. Leaf ids with no row add nothing.
     */
    private HashSet<Long> collectAreaIds(@Nullable CheckTask task) {
        List<CheckTask> taskList = new ArrayList<>();
        if (task != null) {
            taskList.add(task);
        } else {
            taskList = CheckTaskManager.getInstance().queryActiveTasks();
        }
        // 遍历检查项，查询区域树，获取所有区域（包括叶子区域和路由区域）的ID
        HashSet<Long> areaIdSet = new HashSet<>();
        List<Long> leafAreaIds = new ArrayList<>();
        for (CheckTask checkTask : taskList) {
            List<Long> longList = CollectionUtils.parseLongList(checkTask.getArea_ids());
            leafAreaIds.addAll(longList);
        }
        List<Area> leafAreas = queryAreasByIds(leafAreaIds);
        for (Area area : leafAreas) {
            areaIdSet.add(area.getId());
            areaIdSet.addAll(Arrays.asList(area.getPathNodeIdArray()));
        }
        return areaIdSet;
    }

    /**
     * Loads children lazily, only when the node has an id and no children yet, so repeated calls
     * do not add the same children twice.
     */
    public void loadChildren(SimpleTreeNode<Area> parentNode) {
        if (parentNode != null && parentNode.getData().getId() != null && parentNode.getChildren().isEmpty()) {
            List<Area> childAreas = queryChildAreas(parentNode.getData().getId());
            parentNode.addChildren(childAreas);
        }
    }

    /**
     * CollectionUtils.partition splits the ids into chunks. One IN query runs per chunk, and the
     * results are appended in chunk order.
     */
    public List<Area> queryAreasByIds(List<Long> ids) {
        List<Area> areaList = new ArrayList<>();

        List<List<Long>> idsList = CollectionUtils.partition(ids);
        for (List<Long> partitionIds : idsList) {
            QueryBuilder<Area> builder = getAreaDao().queryBuilder();
            builder.where(AreaDao.Properties.Id.in(partitionIds));
            areaList.addAll(builder.build().list());
        }

        return areaList;
    }

    public List<Area> queryChildAreas(long areaId) {
        return getAreaDao().queryBuilder()
                .where(AreaDao.Properties.Father_id.eq(areaId))
                .build()
                .list();
    }

    public Area getArea(Long id) {
        return getAreaDao().load(id);
    }

    /**
     * 获取某一区域下一级所有子区域的<br/>
     * 外键:子区域id<br/>
     * 值:为区域的边界ArrayList
     */
    public HashMap<Long, ArrayList<PointF>> getChildAreaPoints(long areaId) {

        HashMap<Long, ArrayList<PointF>> result = new HashMap<>();
        Area parentArea = getAreaDao().load(areaId);
        // Returns an empty map when the parent has no row or no drawing md5. Otherwise the drawing
        // file's pixel size on disk becomes the reference size for converting each vertex.
        if (parentArea != null && !StringUtils.isEmpty(parentArea.getDrawing_md5())) {

            String path = FileResourceManager.getInstance().getDiskPath(parentArea.getDrawing_md5());
            Point referencePoint = ImageUtils.getImageSize(path);

            List<Area> areas = getAreaDao()
                    .queryBuilder()
                    .where(AreaDao.Properties.Father_id.eq(areaId))
                    .build()
                    .list();
            // This loop has no try/catch, so a pair without a comma, or a value that is not a
            // number, makes the whole call throw.
            for (Area area : areas) {

                String location = area.getLocation();
                if (StringUtils.isEmpty(location)) {
                    continue;
                }

                String[] coordinate;
                // The "|" is escaped because String.split takes a regular expression.
                String[] pointSplit = location.split("\\|");

                ArrayList<PointF> points = new ArrayList<>();

                for (String point : pointSplit) {
                    coordinate = point.split(",");
                    PointF tempPoint = new PointF(Float.valueOf(coordinate[0]), Float.valueOf(coordinate[1]));
                    points.add(PointConverter.toReferencePointF(tempPoint, referencePoint));
                }
                result.put(area.getId(), points);
            }
        }

        return result;
    }

    /**
     * The TreeSets sort the coordinates, so first() and last() give the minimum and maximum. The
     * result stays (0,0) when the area is missing or its location is empty. A parse error is
     * caught, and any coordinate not yet set stays 0.
     */
    public Point getAreaCenter(long areaId, boolean isCentralization) {
        Point areaCenterPoint = new Point();
        Area area = getAreaDao().load(areaId);

        if (area != null) {

            String location = area.getLocation();
            if (StringUtils.isEmpty(location)) {
                return areaCenterPoint;
            }
            try {
                String[] coordinate;
                String[] pointSplit = location.split("\\|");
                TreeSet<Float> pointHorizons = new TreeSet<>(); //水平横轴
                TreeSet<Float> pointVerticals = new TreeSet<>(); //水平竖轴

                for (String point : pointSplit) {
                    coordinate = point.split(",");
                    pointHorizons.add(Float.valueOf(coordinate[0]));
                    pointVerticals.add(Float.valueOf(coordinate[1]));
                }
                // Example with x values 100 and 300: centralized gives (100+300)/2 = 200;
                // otherwise the ends are cut to int first and a quarter of the width is added,
                // giving 200 + 200/4 = 250. y is always the plain midpoint.
                if (isCentralization) {
                    float f = pointHorizons.first();  //最小区域
                    areaCenterPoint.x = (int) ((pointHorizons.last() + f) / 2); //区域中心坐标
                } else {
                    int first = pointHorizons.first().intValue();  //最小区域
                    int last = pointHorizons.last().intValue();  //最大区域
                    areaCenterPoint.x = (first + last) / 2 + (Math.abs(first - last) / 4);
                }

                float first = pointVerticals.first();
                areaCenterPoint.y = (int) ((pointVerticals.last() + first) / 2); //区域中心坐标

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return areaCenterPoint;
    }

    /**
     * 将区域图纸像素宽高的一半转换为屏幕坐标
     */
    public Point getAreaCenterPoint(Area area) {

        Point areaCenterPoint = new Point();

        if (area != null) {
            String path = FileResourceManager.getInstance().getDiskPath(area.getDrawing_md5());
            if (!StringUtils.isEmpty(path)) {
                // 获取区域图纸的中心点像素
                Point referencePoint = ImageUtils.getImageSize(path);
                areaCenterPoint.x = referencePoint.x / 2;
                areaCenterPoint.y = referencePoint.y / 2;
                areaCenterPoint = PointConverter.toScreenPoint(new PointF(areaCenterPoint.x, areaCenterPoint.y), referencePoint);
            }
        }

        return areaCenterPoint;
    }

    /**
     * Each area with both a location and a name gets one marker, placed at the center of its
     * bounding box after conversion against referencePoint. markType holds the converted box
     * width, and colorValue holds markerPoint.x minus half that width, the box's left edge.
     * Example: x values from 100 to 300 give center x 200 and a width of 200 before conversion. An
     * area whose location fails to parse is skipped by the catch.
     */
    public List<PointMark> buildAreaMarkers(List<Area> areaList, Point referencePoint) {
        List<PointMark> pointMarks = new ArrayList<>();
        if (areaList != null) {
            for (Area area : areaList) {
                if (TextUtils.isEmpty(area.getLocation()) || TextUtils.isEmpty(area.getName())) {
                    continue;
                }
                String areaPoints = area.getLocation();
                PointMark pointMark = new PointMark();
                String[] pointList = areaPoints.split("\\|");
                TreeSet<Float> pointHorizons = new TreeSet<>(); //区域横轴坐标
                TreeSet<Float> pointVerticals = new TreeSet<>(); //区域竖轴坐标
                try {
                    for (String point : pointList) {
                        String[] coordinate = point.split(",");
                        pointHorizons.add(Float.valueOf(coordinate[0]));
                        pointVerticals.add(Float.valueOf(coordinate[1]));
                    }

                    Point areaCenterPoint = new Point();
                    float f = pointHorizons.first();  //最左边区域坐标
                    areaCenterPoint.x = (int) ((pointHorizons.last() + f) / 2); //区域中心坐标

                    f = pointVerticals.first();   //上方区域坐标
                    areaCenterPoint.y = (int) ((pointVerticals.last() + f) / 2); //区域中心坐标
                    PointF markerPoint = PointConverter.toReferencePoint(areaCenterPoint, referencePoint);
                    pointMark.setPoint(markerPoint);
                    pointMark.setMarkType((int) PointConverter.toReferenceSize(Math.abs(pointHorizons.first() - pointHorizons.last()), referencePoint));

                    pointMark.setColorValue((int) (markerPoint.x - pointMark.getMarkType() / 2));
                    pointMark.setLabel(area.getName());

                    pointMarks.add(pointMark);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return pointMarks;
    }

    /**
     * Returns "" when the child, its parent row or the parent's drawing md5 is missing.
     */
    public String getParentDrawingMd5(long childAreaId) {
        String parentDrawingMd5 = "";
        Area childArea = getArea(childAreaId);
        if (childArea != null) {
            Area parentArea = getArea(childArea.getFather_id());
            if (parentArea != null && !TextUtils.isEmpty(parentArea.getDrawing_md5())) {
                parentDrawingMd5 = parentArea.getDrawing_md5();
            }
        }

        return parentDrawingMd5;
    }

    /**
     * Walks father ids upward, putting each ancestor's name and "-" in front, so root A, then B,
     * then C gives "A-B-C". The walk stops at father id 0 or at a missing row.
     */
    public String getAreaPath(Area area) {

        StringBuilder areaPath = new StringBuilder();
        if (area != null) {
            areaPath.append(area.getName());
            long fatherId = area.getFather_id();
            while (fatherId != 0) {
                Area tmpArea = getArea(fatherId);
                if (tmpArea != null) {
                    areaPath.insert(0, tmpArea.getName() + "-");
                    fatherId = tmpArea.getFather_id();
                } else {
                    fatherId = 0;
                }
            }
        }

        return areaPath.toString();
    }

    public String getAreaPathById(Long areaId) {
        return getAreaPath(getArea(areaId));
    }

    /**
     * The list starts with the area's own id, followed by every area whose path string contains
     * that id between slashes. The list is cached per id until clearCache, and the cached list
     * itself is returned, so editing it changes the cache.
     */
    public List<Long> getPathIds(SimpleTreeNode<Area> areaTreeNode){
        List<Long> pathIdList;
        if (pathIdsByNode.get(areaTreeNode.getData().getId()) == null){
            pathIdList = new ArrayList<>();
            Long areaId = areaTreeNode.getData().getId();
            pathIdList.add(areaId);
            QueryBuilder builder = getAreaDao().queryBuilder();
            builder.where(AreaDao.Properties.Path.like("%/" + areaId + "/%"));
            List<Area> childAreas = builder.list();
            for (Area tmpArea : childAreas){
                pathIdList.add(tmpArea.getId());
            }
            pathIdsByNode.put(areaTreeNode.getData().getId(), pathIdList);
        } else {
            pathIdList = pathIdsByNode.get(areaTreeNode.getData().getId());
        }
        return pathIdList;
    }

    /**
     * Groups the given areas under their root area, the first id in each one's path node array, in
     * two-level trees. Every checked area becomes a direct child of its root, so ids 7 (path 1, 4,
     * 7) and 9 (path 1, 9) both sit under node 1. Roots and children are sorted with
     * AreaParentTreeNodeComparator.
     */
    public ArrayList<SimpleTreeNode<Area>> buildNodeTrees(Collection<Long> areaIds){
        AreaParentTreeNodeComparator areaParentTreeNodeCmp = new AreaParentTreeNodeComparator();
        HashMap<Long, SimpleTreeNode<Area>> parentMap = new HashMap<>();
        for (Long areaId : areaIds){
            Area checkedArea = getArea(areaId);
            Area rootArea = getArea(checkedArea.getPathNodeIdArray()[0]);
            SimpleTreeNode<Area> rootAreaTreeNode = parentMap.get(rootArea.getId());
            if (rootAreaTreeNode == null){
                rootAreaTreeNode = new SimpleTreeNode<>(rootArea);
            }
            rootAreaTreeNode.addChild(checkedArea);
            // Storing the node again after each addition is harmless; it matters only the first
            // time a root appears.
            parentMap.put(rootArea.getId(), rootAreaTreeNode);
        }
        ArrayList<SimpleTreeNode<Area>> rootAreaNodeList = new ArrayList<>(parentMap.values());
        Collections.sort(rootAreaNodeList, areaParentTreeNodeCmp);
        for (SimpleTreeNode<Area> areaTreeNode : rootAreaNodeList){
            Collections.sort(areaTreeNode.getChildren(), areaParentTreeNodeCmp);
        }
        return rootAreaNodeList;
    }

    /**
     * 根据 areaId 获取其父节点树及同层节点
     */
    public SimpleTreeNode<Area> getParentNode(long areaId) {

        Area childArea = getArea(areaId);
        SimpleTreeNode<Area> parentNode = null;

        if (childArea != null) {

            Area parentArea = getArea(childArea.getFather_id());
            if (parentArea != null) {
                parentNode = new SimpleTreeNode<>(parentArea);
                List<Area> areaList = queryChildAreas(parentArea.getId());
                if (areaList != null) {
                    for (Area brotherArea : areaList) {
                        parentNode.addChild(brotherArea);
                    }
                }
            }
        }

        return parentNode;
    }

    /**
     * Same shape for the area itself: a new node with its direct children, queried on every call
     * and never cached.
     */
    public SimpleTreeNode<Area> getAreaNode(long areaId) {
        Area area = getArea(areaId);
        if (area == null){
            return null;
        }
        SimpleTreeNode<Area> areaNode = new SimpleTreeNode<>(area);
        List<Area> areaList = queryChildAreas(area.getId());
        if (areaList != null){
            for(Area subArea: areaList){
                areaNode.addChild(subArea);
            }
        }
        return areaNode;
    }
}
