/*
 * Groups a list of file resources under one title; the fields are package-private, so code in the
 * same package can also read them directly.
 */
package cn.nordalix.buildingqm.domain.dto;

import cn.nordalix.buildingqm.db.model.FileResource;

import java.util.List;

public class FileResourceGroup {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FileResource> getFiles() {
        return files;
    }

    public void setFiles(List<FileResource> files) {
        this.files = files;
    }

    String title;
    List<FileResource> files;
}
