package cn.nordalix.buildingqm.biz.setting;

import android.content.Context;

import cn.nordalix.buildingqm.db.model.ProjCustomSetting;

import java.util.List;

/**
 * Deadlines are reported through the view callbacks, not returned. Custom settings are returned as
 * a list.
 */
public interface ProjCustomSettingProvider {

    /**
     * 处理并展示截止时间
     *
     * @param type     截止类型，3、4、5 时只展示日期
     * @param dateLong deadline的时间戳
     */
    void showDeadline(Context context, Integer type, Long dateLong);

    /**
     * 展示定制化字段
     */
    List<ProjCustomSetting> getCustomSettings(long projectId);
}
