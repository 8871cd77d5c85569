/*
 * Holds one row of the AREA table in nullable wrapper fields and derives, from the slash-separated
 * path string, the list of node ids above the row. getPathNodeIdArray parses the path once and
 * caches the result in pathNodeIdArray. getRootBuildingId returns the first of those ids, or the
 * row's own id when the list is empty.
 */
package cn.nordalix.buildingqm.db.model;

import java.io.Serializable;

public class Area implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id = null;
    private Long project_id = null;
    private String name = null;
    private String path = null;
    private Integer type = null;
    private String drawing_md5 = null;
    private String location = null;
    private Long father_id = null;
    private Long order_by = null;
    private Long updated = null;
    private Long deleted = null;

    /**
     * Cache for getPathNodeIdArray, where null means not yet computed. It is filled on first use,
     * and setPath and setFather_id do not clear it, so it keeps the values seen at that first
     * call.
     */
    private Long[] pathNodeIdArray = null;

    public Area() {
    }

    public Area(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the order in which AreaDao.readEntity reads the columns.
     * pathNodeIdArray is left null and is computed later on demand.
     */
    public Area(Long id,
                Long project_id,
                String name,
                String path,
                Integer type,
                String drawing_md5,
                String location,
                Long father_id,
                Long order_by,
                Long updated,
                Long deleted) {
        this.id = id;
        this.project_id = project_id;
        this.name = name;
        this.path = path;
        this.type = type;
        this.drawing_md5 = drawing_md5;
        this.location = location;
        this.father_id = father_id;
        this.order_by = order_by;
        this.updated = updated;
        this.deleted = deleted;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDrawing_md5() {
        return drawing_md5;
    }

    public void setDrawing_md5(String drawing_md5) {
        this.drawing_md5 = drawing_md5;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getFather_id() {
        return father_id;
    }

    public void setFather_id(Long father_id) {
        this.father_id = father_id;
    }

    public Long getOrder_by() {
        return order_by;
    }

    public void setOrder_by(Long order_by) {
        this.order_by = order_by;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getDeleted() {
        return deleted;
    }

    public void setDeleted(Long deleted) {
        this.deleted = deleted;
    }

    private void generatePathNodeIdArray() {
        // The order of the checks matters: father_id is unboxed only when path is non-empty, so it
        // must be non-null in that case. A father_id of 0 yields an empty array whatever the path
        // holds.
        if (path == null || path.isEmpty() || father_id == 0)
            pathNodeIdArray = new Long[]{};
        else {
            // Drops the first character before splitting on slashes. For example, path "/12/34"
            // becomes "12/34", then ["12", "34"], then {12L, 34L}. A segment that is not a decimal
            // number makes Long.valueOf throw NumberFormatException.
            String trimmedPath = path.substring(1);
            String[] pathNodeIdStrArray = trimmedPath.split("\\/");
            pathNodeIdArray = new Long[pathNodeIdStrArray.length];
            for (int i = 0; i < pathNodeIdStrArray.length; ++i) {
                String nodeIdStr = pathNodeIdStrArray[i];
                pathNodeIdArray[i] = Long.valueOf(nodeIdStr);
            }
        }
    }

    public Long[] getPathNodeIdArray() {
        if (pathNodeIdArray == null)
            generatePathNodeIdArray();
        return pathNodeIdArray;
    }

    public long getRootBuildingId() {
        // With path "/12/34" and a non-zero father_id this returns 12. With an empty array it
        // returns id, which is unboxed and so must be non-null.
        if (getPathNodeIdArray().length > 0)
            return getPathNodeIdArray()[0];
        else
            return id;
    }
}
