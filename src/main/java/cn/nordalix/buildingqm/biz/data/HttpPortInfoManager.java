/*
 * Stores, for each server port and optional extra parameter, the last update time reported by the
 * server. Times go in and come out in seconds but are held in milliseconds. Every save also passes
 * the new time to BuildingApplication as the server time.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.HttpPortInfo;
import cn.nordalix.buildingqm.db.model.HttpPortInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class HttpPortInfoManager {
    private static HttpPortInfoManager instance = null;

    private HttpPortInfoManager() {
    }

    public static HttpPortInfoManager getInstance() {
        if (instance == null) {
            instance = new HttpPortInfoManager();
        }
        return instance;
    }

    public HttpPortInfoDao getHttpPortInfoDao() {
        return DatabaseManager.getInstance().getDaoSession().getHttpPortInfoDao();
    }

    /**
     * Matches by port alone and leaves param1 unset on a new row.
     */
    public void saveUpdatedTime(Integer port_id, Long updated) {
        saveUpdatedTimeWithParam(port_id, updated, null);
    }

    /**
     * Stores the update time of a port; the given time is in seconds and kept in milliseconds.
     */
    public void saveUpdatedTimeWithParam(Integer port_id, Long updated, Long param1) {
        QueryBuilder<HttpPortInfo> query = getHttpPortInfoDao().queryBuilder();
        query.where(HttpPortInfoDao.Properties.Port_id.eq(port_id));

        if (param1 != null)
            query.where(HttpPortInfoDao.Properties.Param1.eq(param1));

        // unique() expects at most one row to match the port and optional param1 filter. With no
        // match, a new row is inserted; otherwise only its time is updated.
        HttpPortInfo httpPortInfo = query.build().unique();
        if (httpPortInfo == null) {
            httpPortInfo = new HttpPortInfo();
            httpPortInfo.setPort_id(port_id);
            httpPortInfo.setUpdated(updated * 1000);

            if (param1 != null) {
                httpPortInfo.setParam1(param1);
            }

            getHttpPortInfoDao().insertInTx(new HttpPortInfo[]{httpPortInfo});
        } else {
            httpPortInfo.setUpdated(updated * 1000);
            getHttpPortInfoDao().updateInTx(new HttpPortInfo[]{httpPortInfo});
        }

        // Runs for both inserts and updates, in milliseconds.
        BuildingApplication.setServerTime(updated * 1000);
    }

    public long getUpdated(Integer port_id) {
        return getUpdatedTime(port_id, null);
    }

    public long getUpdatedTime(Integer port_id, Long param1) {
        QueryBuilder<HttpPortInfo> query = getHttpPortInfoDao().queryBuilder();
        query.where(HttpPortInfoDao.Properties.Port_id.eq(port_id));

        if (param1 != null) {
            query.where(HttpPortInfoDao.Properties.Param1.eq(param1));
        }

        HttpPortInfo httpPortInfo = query.build().unique();
        // Returns 0 when nothing is stored. Integer division restores seconds, for example saving
        // 1500 stores 1500000 and reads back 1500.
        return httpPortInfo == null ? 0 : httpPortInfo.getUpdated() / 1000;
    }
}
