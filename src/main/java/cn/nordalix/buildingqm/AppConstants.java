/*
 * Holds shared sentinel IDs, the statistics page URL, local storage folders and package names. The
 * URL and the directories are computed once, when the class first loads, so
 * BuildingApiService.init and the application context must be in place before anything touches
 * this class.
 */
package cn.nordalix.buildingqm;

import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.framework.util.AppUtils;

import java.io.File;

public class AppConstants {

    public static final Long ZERO_LONG = 0L;
    public static final Integer INVALID_ID = -1;
    public static final Long INVALID_LONG_ID = -1L;

    public static String STATISTICS_INDEX_URL = BuildingApiService.getBaseUrl() + "/mobile/v2/proj/statistic/inspection/index";

    public static String SMART_INSPECTOR_DIR = File.separator + "smartinspector";

    /**
     * Each directory is storage root + separator + "smartinspector" + separator + subfolder +
     * separator; with "/" as the separator that is root + "/smartinspector/img/".
     */
    public static String IMAGE_DIR = AppUtils.getStorageRoot(BuildingApplication.getContext()) + SMART_INSPECTOR_DIR + File.separator + "img" + File.separator;
    public static String USER_SIGN_DIR = AppUtils.getStorageRoot(BuildingApplication.getContext()) + SMART_INSPECTOR_DIR + File.separator + "usersign" + File.separator;
    public static String METER_DIR = AppUtils.getStorageRoot(BuildingApplication.getContext()) + SMART_INSPECTOR_DIR + File.separator + "meter" + File.separator;

    public static String HOUSE_QM_PACKAGE = "cn.nordalix.houseqm3";
    public static String BUILDING_QM_PACKAGE = "cn.nordalix.buildingqm3";

    public static String YES_TEXT = "是";
}
