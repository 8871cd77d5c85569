/*
 * Keeps a local index of files by MD5 and removes those files from disk once they are no longer
 * needed. Records are saved by merging new fields into the stored row, and a file whose record is
 * removed is deleted from disk only if no other user's database still lists it. Photo deletions
 * are first logged by MD5 through logPhotoDeletes and carried out later by processDeleteLogs,
 * which hands the matching records to deleteResources. That method clears both the record and its
 * log entry.
 */
package cn.nordalix.buildingqm.biz.data;

import android.content.Context;
import android.text.TextUtils;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.db.ApplicationDBHelper;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.DaoSession;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.FileResourceDao;
import cn.nordalix.buildingqm.db.model.PhotoDeleteLog;
import cn.nordalix.buildingqm.db.model.PhotoDeleteLogDao;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FileResourceManager {
    private static FileResourceManager instance;

    private FileResourceManager() {
    }

    /**
     * Lazily created singleton; the null check is not synchronized.
     */
    public static FileResourceManager getInstance() {
        if (instance == null)
            instance = new FileResourceManager();
        return instance;
    }

    /**
     * The DAO is looked up on every call rather than cached in a field.
     */
    private FileResourceDao getFileResourceDao() {
        return DatabaseManager.getInstance().getDaoSession().getFileResourceDao();
    }

    private PhotoDeleteLogDao getPhotoDeleteLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getPhotoDeleteLogDao();
    }

    /**
     * Goes through the same merge-and-write path as a batch of one.
     */
    public void saveResource(FileResource resource) {
        List<FileResource> resources = new ArrayList<>();
        resources.add(resource);
        saveResources(resources);
    }

    /**
     * A null or empty list writes nothing.
     */
    public void saveResources(List<FileResource> resources) {
        List<FileResource> updateParams = new ArrayList<>();
        if (resources != null && !resources.isEmpty()) {
            for (FileResource res : resources) {
                // The file MD5 is the record's key, so at most one stored row can match.
                FileResource tmpRes = getFileResourceDao().load(res.getFile_md5());
                if (tmpRes != null) {
                    if (!StringUtils.isEmpty(res.getUrl()))
                        tmpRes.setUrl(res.getUrl());
                    if (!StringUtils.isEmpty(res.getDisk_path()))
                        tmpRes.setDisk_path(res.getDisk_path());
                    if (!StringUtils.isEmpty(res.getFile_name()))
                        tmpRes.setFile_name(res.getFile_name());
                    // Empty strings and null values in the incoming record never overwrite stored
                    // fields. Records not yet stored are written exactly as given.
                    if (res.getProject_id() != null)
                        tmpRes.setProject_id(res.getProject_id());
                }
                // A stored record gets the non-empty incoming fields merged in and is written back.
                updateParams.add(tmpRes != null ? tmpRes : res);
            }
        }

        if (!updateParams.isEmpty()) {
            // All merged and new records are written in one transaction.
            getFileResourceDao().insertOrReplaceInTx(updateParams);
        }
    }

    /**
     * Returns "" when the MD5 is empty or no record exists; otherwise it returns the stored path
     * as it is.
     */
    public String getDiskPath(String md5) {
        String diskPath = "";
        if (StringUtils.isEmpty(md5))
            return diskPath;

        FileResource fileResource = getFileResourceDao().load(md5);
        if (fileResource != null)
            diskPath = fileResource.getDisk_path();

        return diskPath;
    }

    /**
     * 加载指定文件资源
     */
    public FileResource loadResource(String md5) {
        if (StringUtils.isEmpty(md5))
            return null;

        return getFileResourceDao().load(md5);
    }


    public List<FileResource> loadAllResources() {
        return getFileResourceDao().loadAll();
    }

    /**
     * Opens a session on the named user database and reads every resource record held there.
     */
    public List<FileResource> loadUserResources(Context context, String databaseName) {
        DaoSession db_daoSession = ApplicationDBHelper.getUserDaoSession(context, databaseName);
        return db_daoSession.getFileResourceDao().loadAll();
    }

    /**
     * Collects the resources of every database named by getOtherUserDatabaseNames into one set.
     * Duplicates collapse, and the later contains check works, according to FileResource's equals
     * and hashCode.
     */
    public HashSet<FileResource> getAllUserResources(Context context) {
        HashSet<FileResource> fileResources = new HashSet<>();
        String[] userDBNames = ApplicationDBHelper.getOtherUserDatabaseNames(context);
        for (String dbName : userDBNames) {
            List<FileResource> userResources = loadUserResources(context, dbName);
            fileResources.addAll(userResources);
        }
        return fileResources;
    }

    /**
     * Each MD5 gets one log row stamped with the calibrated time. Because removeDeleteLog deletes
     * by MD5 as the key, logging an MD5 again replaces its row.
     */
    public void logPhotoDeletes(List<String> md5s) {
        if (md5s != null && !md5s.isEmpty()) {
            List<PhotoDeleteLog> deleteLogs = new ArrayList<>();
            for (String md5 : md5s) {
                PhotoDeleteLog deleteLog = new PhotoDeleteLog();
                deleteLog.setMd5(md5);
                deleteLog.setCreate_at(TimeCalibration.getCalibratedTime());
                deleteLogs.add(deleteLog);
            }

            getPhotoDeleteLogDao().insertOrReplaceInTx(deleteLogs);
        }
    }

    public void removeDeleteLog(String md5) {
        getPhotoDeleteLogDao().deleteByKey(md5);
    }

    /**
     * Logs whose resource record is still present are passed to deleteResources, which removes
     * those logs. Logs with no matching record are dropped right away.
     */
    public void processDeleteLogs() {
        List<PhotoDeleteLog> deleteLogs = getPhotoDeleteLogDao().loadAll();
        if (deleteLogs != null && !deleteLogs.isEmpty()) {
            List<FileResource> deleteResources = new ArrayList<>();
            for (PhotoDeleteLog deleteLog : deleteLogs) {
                String md5 = deleteLog.getMd5();
                FileResource res = loadResource(md5);
                if (res != null) {
                    deleteResources.add(res);
                } else {
                    removeDeleteLog(md5);
                }
            }

            deleteResources(deleteResources);
        }
    }

    /**
     * Removes every resource record of the current database and its file, keeping only files
     * listed by other users.
     */
    public void deleteAllResources() {
        List<FileResource> resources = loadAllResources();
        deleteResources(resources);
    }

    /**
     * A null or empty list does nothing.
     */
    public void deleteResources(List<FileResource> resources) {
        if (resources != null && !resources.isEmpty()) {
            long startTime = System.currentTimeMillis();
            // Files still referenced by other users' databases must stay on disk
            HashSet<FileResource> inUserFileResources = getInstance().getAllUserResources(BuildingApplication.getContext());
            int canNotDeleteNum = 0;
            int canDeleteNum = 0;
            for (FileResource res : resources) {
                // Entries that are null or have no disk path are skipped entirely, so their record
                // and any delete log stay.
                if (res != null && !TextUtils.isEmpty(res.getDisk_path())) {
                    if (!inUserFileResources.contains(res)) {
                        File resFile = new File(res.getDisk_path());
                        resFile.delete();
                        canDeleteNum += 1;
                    } else {
                        canNotDeleteNum += 1;
                    }
                    // In both branches the log and the record are removed; a file shared with
                    // another user is only kept on disk.
                    removeDeleteLog(res.getFile_md5());
                    getFileResourceDao().delete(res);
                }
            }
            long deleteResTime = System.currentTimeMillis();
            long allTime = deleteResTime - startTime;
            AppConfig.log("删除图片,能删除的:" + canDeleteNum + " 不能删除的:" + canNotDeleteNum + " 耗时:" + allTime + "ms");
        }
    }
}
