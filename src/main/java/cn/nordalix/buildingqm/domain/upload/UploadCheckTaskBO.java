/*
 * Bundles one upload: a project id, photo paths held in one String, and a single
 * UploadCheckTaskInfo with the item's details.
 */
package cn.nordalix.buildingqm.domain.upload;

public class UploadCheckTaskBO {

    /**
     * Boxed Long, so it is null until set, which a caller must check before unboxing.
     */
    private Long projectId;

    /**
     * Despite "List" in its name, this is one String; the class does not split or parse it.
     */
    private String photoPathList;

    private UploadCheckTaskInfo uploadCheckTaskInfo;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getPhotoPathList() {
        return photoPathList;
    }

    public void setPhotoPathList(String photoPathList) {
        this.photoPathList = photoPathList;
    }

    public UploadCheckTaskInfo getUploadCheckTaskInfo() {
        return uploadCheckTaskInfo;
    }

    public void setUploadCheckTaskInfo(UploadCheckTaskInfo uploadCheckTaskInfo) {
        this.uploadCheckTaskInfo = uploadCheckTaskInfo;
    }
}
