/*
 * Reads and writes project and team settings in the local greenDAO store. getProjSettingValue
 * returns the value of the first row matching a project and key. The two save methods apply server
 * lists: deleting rows whose deleted field is positive, inserting or replacing the rest, deletes
 * first, each step in its own transaction. hasShowManualSetting checks whether any stored project
 * setting turns manual input on.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.ProjSetting;
import cn.nordalix.buildingqm.db.model.ProjSettingDao;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.buildingqm.db.model.TeamSettingDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置仓库
 */

public class SettingRepository {
    private static SettingRepository instance;

    private SettingRepository() {
    }

    /**
     * Creates the instance lazily and returns that same object on every call.
     */
    public static SettingRepository getInstance() {
        if (instance == null) {
            instance = new SettingRepository();
        }
        return instance;
    }

    public ProjSettingDao getProjSettingDao() {
        return DatabaseManager.getInstance().getDaoSession().getProjSettingDao();
    }

    /**
     * Same DAO lookup as RepossessionRepository.getTeamSettingDao.
     */
    public TeamSettingDao getTeamSettingDao() {
        return DatabaseManager.getInstance().getDaoSession().getTeamSettingDao();
    }

    /**
     * Project and key are ANDed. It returns the first matching row's value, in no set order, or
     * null when nothing matches or that value is itself null.
     */
    public String getProjSettingValue(Long project_id, String key) {
        List<ProjSetting> projSettings = getProjSettingDao().queryBuilder()
                .where(ProjSettingDao.Properties.Project_id.eq(project_id))
                .where(ProjSettingDao.Properties.Key.eq(key))
                .build()
                .list();
        if (projSettings.isEmpty()) {
            return null;
        }
        return projSettings.get(0).getValue();
    }

    /**
     * An item whose deleted field is positive is removed by id, and any other item is inserted or
     * replaced. A null or empty list changes nothing, and deletes run before saves.
     */
    public void saveProjSettings(List<ProjSetting> projSettings) {
        List<ProjSetting> projSettings_save = new ArrayList<>();
        List<Long> projSettings_delete = new ArrayList<>();
        if (projSettings != null && !projSettings.isEmpty()) {
            for (ProjSetting item : projSettings) {
                if (item.getDeleted() > 0) {
                    projSettings_delete.add(item.getId());
                } else {
                    projSettings_save.add(item);
                }
            }
        }

        if (projSettings_delete.size() > 0) {
            getProjSettingDao().deleteByKeyInTx(projSettings_delete);
        }
        if (projSettings_save.size() > 0) {
            getProjSettingDao().insertOrReplaceInTx(projSettings_save);
        }
    }

    /**
     * Same split and order as saveProjSettings. Note that RepossessionRepository.applySyncChanges
     * handles team settings the other way round, saving before deleting.
     */
    public void saveTeamSettings(List<TeamSetting> teamSettings) {
        List<TeamSetting> teamSettings_save = new ArrayList<>();
        List<Long> teamSettings_delete = new ArrayList<>();
        if (teamSettings != null && !teamSettings.isEmpty()) {
            for (TeamSetting item : teamSettings) {
                if (item.getDeleted() > 0) {
                    teamSettings_delete.add(item.getId());
                } else {
                    teamSettings_save.add(item);
                }
            }
        }

        if (teamSettings_delete.size() > 0) {
            getTeamSettingDao().deleteByKeyInTx(teamSettings_delete);
        }
        if (teamSettings_save.size() > 0) {
            getTeamSettingDao().insertOrReplaceInTx(teamSettings_save);
        }
    }

    /**
     * 查询是否已设置 显示手动输入
     *
     * @return true 已设置
     * false 未设置
     */
    public boolean hasShowManualSetting() {
        // No project condition is applied, so a matching row of any project makes this return
        // true.
        QueryBuilder<ProjSetting> query = getProjSettingDao().queryBuilder();
        query.where(ProjSettingDao.Properties.Key.eq("PROJ_GCGL_SHOW_MANUAL"));
        // The value must equal AppConstants.YES_TEXT exactly, and limit(1) is enough because only
        // the existence of a row matters.
        query.where(ProjSettingDao.Properties.Value.eq(AppConstants.YES_TEXT));
        query.limit(1);
        List<ProjSetting> result = query.list();
        return result.size() > 0;
    }
}
