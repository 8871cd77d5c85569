package cn.nordalix.buildingqm.domain.response;

import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.framework.http.response.BaseBizResponse;

import java.util.List;

/**
 * All custom settings of the requested projects.
 */
public class ProjCustomSettingResponse extends BaseBizResponse {
    private List<ProjCustomSetting> setting;

    public List<ProjCustomSetting> getSetting() {
        return setting;
    }
}
