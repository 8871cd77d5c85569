/*
 * Stores error reports as rows in a local log table. send writes an unsynced entry,
 * getUnsyncedLogs returns the pending ones oldest first, and markSynced flags one as uploaded.
 * purgeSyncedLogs removes synced entries older than 30 days; unsynced entries are never purged,
 * however old.
 */
package cn.nordalix.buildingqm.biz.data;

import android.os.Build;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CustomLog;
import cn.nordalix.buildingqm.db.model.CustomLogDao;
import cn.nordalix.inspectionframework.report.ErrorReporter;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import com.google.gson.GsonBuilder;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.List;

public class CustomLogManager extends ErrorReporter {
    private static CustomLogManager instance = null;


    private CustomLogManager() {

    }

    public static CustomLogManager getInstance() {
        if (instance == null) {
            instance = new CustomLogManager();
        }
        return instance;
    }

    private CustomLogDao getCustomLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getCustomLogDao();
    }

    public List<CustomLog> getUnsyncedLogs() {
        QueryBuilder<CustomLog> qb = this.getCustomLogDao().queryBuilder();
        qb.where(CustomLogDao.Properties.Sync_flag.eq(false));
        qb.orderAsc(CustomLogDao.Properties.Create_at);
        return qb.build().list();
    }

    @Override
    public void send(String primaryKey, String secondaryKey, Object detail, String path) {
        CustomLog customLog = new CustomLog();
        customLog.setApp_version("2.4.5");
        customLog.setSystem_version(Build.VERSION.RELEASE);
        customLog.setPrimary_key(primaryKey);
        customLog.setSecondary_key(secondaryKey);
        customLog.setDetail(new GsonBuilder().serializeNulls().create().toJson(detail));

        customLog.setCreate_at(TimeCalibration.getCalibratedTime());
        customLog.setSync_flag(false);
        customLog.setPath(path);
        getCustomLogDao().insert(customLog);
    }

    public void markSynced(Long logId) {
        // load returns null for an unknown id, so the id must exist or setSync_flag throws.
        CustomLog customLog = getCustomLogDao().load(logId);
        customLog.setSync_flag(true);
        getCustomLogDao().update(customLog);
    }

    public void purgeSyncedLogs() {
        // The cutoff comes from the device clock, while Create_at was stored in calibrated time,
        // so the two can differ by the calibration offset.
        Calendar _30DaysAgoCalendar = Calendar.getInstance();
        _30DaysAgoCalendar.add(Calendar.DATE, -30);

        QueryBuilder<CustomLog> qb = this.getCustomLogDao().queryBuilder();
        qb.where(CustomLogDao.Properties.Sync_flag.eq(true));
        // Only rows that are both synced and created before the cutoff are deleted. The bulk
        // delete does not detach entities already loaded in the session.
        qb.where(CustomLogDao.Properties.Create_at.lt(_30DaysAgoCalendar.getTimeInMillis()));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
