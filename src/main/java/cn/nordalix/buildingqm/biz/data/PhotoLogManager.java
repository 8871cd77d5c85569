/*
 * Keeps download and upload photo log rows in the local database. Download rows are keyed by md5
 * and upload rows by local path, and Param1 holds the check task id in both tables. Download rows
 * are saved first; those without Url1 are found by queryPhotoDownloadLogs, updatePhotoUrls fills
 * up to three URLs per md5, and queryDownloadLogsWithUrl then returns the filled rows. Status
 * messages are written per row and rows are removed by key once handled.
 */
package cn.nordalix.buildingqm.biz.data;

import android.text.TextUtils;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLog;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLogDao;
import cn.nordalix.buildingqm.db.model.PhotoUploadLog;
import cn.nordalix.buildingqm.db.model.PhotoUploadLogDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoLogManager {
    private static PhotoLogManager instance = null;

    private PhotoLogManager() {
    }

    public static PhotoLogManager getInstance() {
        if (instance == null) {
            instance = new PhotoLogManager();
        }
        return instance;
    }

    private PhotoDownloadLogDao getPhotoDownloadLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getPhotoDownloadLogDao();
    }

    private PhotoUploadLogDao getPhotoUploadLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getPhotoUploadLogDao();
    }

    /**
     * insertOrReplace overwrites an existing row with the same md5, which resets any URLs already
     * stored for it.
     */
    public void savePhotoDownloadLogs(List<PhotoDownloadLog> logs) {
        if (logs != null && !logs.isEmpty()) {
            getPhotoDownloadLogDao().insertOrReplaceInTx(logs);
        }
    }

    public void savePhotoUploadLogs(List<PhotoUploadLog> logs) {
        if (logs != null && !logs.isEmpty()) {
            getPhotoUploadLogDao().insertOrReplaceInTx(logs);
        }
    }

    public List<PhotoDownloadLog> queryPhotoDownloadLogs(Long checkTaskId) {
        QueryBuilder<PhotoDownloadLog> qb = getPhotoDownloadLogDao().queryBuilder();
        // Param1 carries the check task id. This differs from queryDownloadLogsWithUrl only in the
        // Url1 condition.
        qb.where(PhotoDownloadLogDao.Properties.Param1.eq(checkTaskId));
        // A null Url1 means no URL has been filled in yet by updatePhotoUrls.
        qb.where(PhotoDownloadLogDao.Properties.Url1.isNull());
        List<PhotoDownloadLog> logs = qb.build().list();
        return logs;
    }

    /**
     * Map keys are md5 values and each value is that photo's URL list, in order.
     */
    public void updatePhotoUrls(Map<String, List<String>> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        List<String> md5List = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            md5List.add(entry.getKey());
        }
        QueryBuilder<PhotoDownloadLog> qb = getPhotoDownloadLogDao().queryBuilder();
        // A single IN query loads every stored row whose md5 is a key of the map; md5 values with
        // no stored row are skipped.
        qb.where(PhotoDownloadLogDao.Properties.Md5.in(md5List));
        List<PhotoDownloadLog> logs = qb.build().list();
        if (logs == null || logs.isEmpty()) {
            return;
        }
        List<PhotoDownloadLog> validLogs = new ArrayList<>();
        for (PhotoDownloadLog log : logs) {
            List<String> list = map.get(log.getMd5());
            if (list == null || list.isEmpty()) {
                continue;
            }
            // Only the first three URLs are stored, since the switch has no other cases; e.g. four
            // URLs set Url1 to Url3 and the fourth is ignored, while one URL leaves Url2 and Url3
            // as they were.
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        log.setUrl1(list.get(i));
                        break;
                    case 1:
                        log.setUrl2(list.get(i));
                        break;
                    case 2:
                        log.setUrl3(list.get(i));
                        break;
                }
            }
            // A row is written back if any of its three URLs is non-empty, counting values stored
            // before this call.
            if (!TextUtils.isEmpty(log.getUrl1()) || !TextUtils.isEmpty(log.getUrl2()) || !TextUtils.isEmpty(log.getUrl3())) {
                validLogs.add(log);
            }
        }
        if (!validLogs.isEmpty()) {
            // updateInTx needs rows that already exist, which holds because every row here came
            // from the query above.
            getPhotoDownloadLogDao().updateInTx(validLogs);
        }
    }

    public List<PhotoDownloadLog> queryDownloadLogsWithUrl(Long checkTaskId) {
        QueryBuilder<PhotoDownloadLog> qb = getPhotoDownloadLogDao().queryBuilder();
        qb.where(PhotoDownloadLogDao.Properties.Param1.eq(checkTaskId));
        qb.where(PhotoDownloadLogDao.Properties.Url1.isNotNull());
        List<PhotoDownloadLog> logs = qb.build().list();
        // Clearing the DAO cache after the query means later loads return new objects instead of
        // the ones in this list.
        getPhotoDownloadLogDao().detachAll();
        return logs;
    }

    public List<PhotoUploadLog> queryPhotoUploadLogs(Long checkTaskId) {
        QueryBuilder<PhotoUploadLog> qb = getPhotoUploadLogDao().queryBuilder();
        qb.where(PhotoUploadLogDao.Properties.Param1.eq(checkTaskId));
        // Only rows with a local path are returned, whatever their message.
        qb.where(PhotoUploadLogDao.Properties.Path.isNotNull());
        List<PhotoUploadLog> logs = qb.build().list();
        return logs;
    }

    /**
     * A row with this md5 must exist, because load returns null when it does not.
     */
    public void updatePhotoDownloadMsg(String md5, String msg) {
        PhotoDownloadLog log = getPhotoDownloadLogDao().load(md5);
        log.setMsg(msg);
        getPhotoDownloadLogDao().update(log);
    }

    /**
     * A row with this path must exist, for the same reason as in updatePhotoDownloadMsg.
     */
    public void updatePhotoUploadMsg(String path, String msg) {
        PhotoUploadLog log = getPhotoUploadLogDao().load(path);
        log.setMsg(msg);
        getPhotoUploadLogDao().update(log);
    }

    public void deletePhotoDownloadLog(String md5) {
        getPhotoDownloadLogDao().deleteByKey(md5);
    }

    public void deletePhotoUploadLog(String path) {
        getPhotoUploadLogDao().deleteByKey(path);
    }
}
