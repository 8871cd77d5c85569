/*
 * Stores project custom attributes as a two-level tree: top-level rows have parent_id 0 and child
 * rows carry their parent's id. saveCustomSettings replaces the whole table with the rows not
 * marked deleted. The query methods read by project, by id or by parent, and getSettingDisplayName
 * joins a top-level value with a second-level value into one label.
 */
package cn.nordalix.buildingqm.biz.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.buildingqm.db.model.ProjCustomSettingDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProjCustomSettingManager {
    private static ProjCustomSettingManager instance;

    private ProjCustomSettingManager() {
    }

    public static ProjCustomSettingManager getInstance() {
        if (instance == null) {
            instance = new ProjCustomSettingManager();
        }
        return instance;
    }

    public ProjCustomSettingDao getProjCustomSettingDao() {
        return DatabaseManager.getInstance().getDaoSession().getProjCustomSettingDao();
    }

    /**
     * With isParent set, only top-level rows with parent_id 0 are returned; otherwise all rows of
     * the project are returned.
     */
    public List<ProjCustomSetting> queryCustomSettings(long projectId, boolean isParent) {
        QueryBuilder<ProjCustomSetting> qb = getProjCustomSettingDao().queryBuilder();
        qb.where(ProjCustomSettingDao.Properties.Project_id.eq(projectId));
        if (isParent) {
            qb.where(ProjCustomSettingDao.Properties.Parent_id.eq(0));
        }
        return qb.build().list();
    }

    public void saveCustomSettings(List<ProjCustomSetting> datas) {
        // The table is cleared before the null check, so null or empty input leaves it empty, and
        // the settings of every project are replaced by this list.
        getProjCustomSettingDao().deleteAll();
        if (datas != null && !datas.isEmpty()) {
            List<ProjCustomSetting> valid = new ArrayList<>();
            for (ProjCustomSetting row : datas) {
                // Rows with delete_at above zero are dropped instead of stored.
                if (row.getDelete_at() <= 0) {
                    valid.add(row);
                }
            }
            if (valid.size() > 0) {
                getProjCustomSettingDao().insertOrReplaceInTx(valid);
            }
        }
    }

    @Nullable
    public ProjCustomSetting queryCustomSetting(Long settingId) {
        QueryBuilder<ProjCustomSetting> qb = getProjCustomSettingDao().queryBuilder();
        qb.where(ProjCustomSettingDao.Properties.Id.eq(settingId));
        // Ids are unique keys, so limit(1) only ends the query early; null is returned when no row
        // matches.
        qb.limit(1);
        List<ProjCustomSetting> list = qb.list();
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<ProjCustomSetting> queryChildSettings(Long parentId) {
        QueryBuilder<ProjCustomSetting> qb = getProjCustomSettingDao().queryBuilder();
        qb.where(ProjCustomSettingDao.Properties.Parent_id.eq(parentId));
        return qb.list();
    }

    /**
     * Returns the children's values in query order, or an empty list when the parent has no
     * children.
     */
    public List<String> queryChildValues(Long parentId){
        List<String> valueList = new ArrayList<>();
        List<ProjCustomSetting> list = queryChildSettings(parentId);
        for (ProjCustomSetting setting : list) {
            valueList.add(setting.getValue());
        }
        return valueList;
    }

    /**
     * 获取自定义属性的显示名
     * customSettingId         一级自定义属性的ID
     * customSettingSubValue   二级自定义属性的值
     */
    public String getSettingDisplayName(Long customSettingId, String customSettingSubValue) {
        // e.g. a setting with value "A" and sub-value "B" gives "A-B"; a null or unknown id with
        // "B" gives "-B"; both missing give "".
        StringBuilder sb = new StringBuilder();
        if (customSettingId != null) {
            ProjCustomSetting customSetting = ProjCustomSettingManager.getInstance().queryCustomSetting(customSettingId);
            if (customSetting != null) {
                sb.append(customSetting.getValue());
            }
        }
        if (!TextUtils.isEmpty(customSettingSubValue)) {
            sb.append("-").append(customSettingSubValue);
        }
        return sb.toString();
    }
}
