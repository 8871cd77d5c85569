/*
 * Declares, as a Retrofit service interface, the HTTP endpoints for login and logout, password
 * change, project, task, member and check-item lookups, issue and image upload, file download, log
 * upload, statistics, repossession data, module version checks and settings. Each method only
 * builds a Call<HttpResponse<T>>, and nothing goes over the network until the caller runs
 * execute() or enqueue() on it. A Call runs once, so a retry needs clone(). GET methods send their
 * TreeMap as query parameters, form POSTs send it as url-encoded fields, and multipart POSTs send
 * it as named parts plus one file part. Because the maps are TreeMaps with natural key order,
 * parameters go out in ascending key order: for example, keys uid, page and app are written as
 * app, page, uid.
 */
package cn.nordalix.buildingqm.biz.sync.api;

import cn.nordalix.buildingqm.domain.response.AssignInfoResponse;
import cn.nordalix.buildingqm.domain.response.CheckItemListResponse;
import cn.nordalix.buildingqm.domain.response.CheckTaskListResponse;
import cn.nordalix.buildingqm.domain.response.CheckTaskSingleResponse;
import cn.nordalix.buildingqm.domain.response.CheckTaskUpdateResponse;
import cn.nordalix.buildingqm.domain.response.DownloadFileInfoResponse;
import cn.nordalix.buildingqm.domain.response.LoginResponse;
import cn.nordalix.buildingqm.domain.response.ModuleUpdateNoticeResponse;
import cn.nordalix.buildingqm.domain.response.ModuleVersionResponse;
import cn.nordalix.buildingqm.domain.response.ProjAndTeamSettingResponse;
import cn.nordalix.buildingqm.domain.response.ProjCustomSettingResponse;
import cn.nordalix.buildingqm.domain.response.ProjectDetailResponse;
import cn.nordalix.buildingqm.domain.response.ProjectResponse;
import cn.nordalix.buildingqm.domain.response.ReportCheckTaskResponse;
import cn.nordalix.buildingqm.domain.response.ReportStatusResponse;
import cn.nordalix.buildingqm.domain.response.RepossessionInfoResponse;
import cn.nordalix.buildingqm.domain.response.UploadAuthResponse;
import cn.nordalix.buildingqm.domain.response.UploadPhotoResponse;
import cn.nordalix.buildingqm.domain.response.UserResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsBuildingListResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsCheckerStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsDateRangeResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsHouseBuildingListResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsIssueRepairResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsProjectListResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsProjectTotalStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsRepairerStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskHouseOverviewResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskIssueByCheckItemResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskIssueStateResponse;
import cn.nordalix.buildingqm.domain.response.statistics.StatisticsTaskListResponse;
import cn.nordalix.framework.http.response.EmptyResponse;
import cn.nordalix.framework.http.response.HttpResponse;

import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. The v3 paths keep their trailing slash as written. Retrofit
 * rejects a null key or value in a QueryMap, FieldMap or PartMap, and a naturally ordered TreeMap
 * already throws on a null key, so callers must leave such entries out rather than store null. In
 * a multipart method, each PartMap key names its part, while the MultipartBody.Part file argument
 * must carry its own name because the Part annotation gives none. Many statistics calls differ
 * only by a gcjc or ydyf path suffix and share one response type. /v2/api/log/report is declared
 * twice, as a multipart overload that carries a file and a form-encoded one that sends only
 * fields.
 */
public interface BuildingApi {

    // 报告状态
    @GET("/v2/api/report_status")
    Call<HttpResponse<ReportStatusResponse>> doGetReportStatus(@QueryMap TreeMap<String, String> params);

    // 检查任务列表
    @GET("/v2/api/project/check_task/list")
    Call<HttpResponse<CheckTaskListResponse>> doGetCheckTaskList(@QueryMap TreeMap<String, String> params);

    // 检查任务详情
    @GET("/v2/api/project/check_task/single/info")
    Call<HttpResponse<CheckTaskSingleResponse>> doGetCheckTaskSingle(@QueryMap TreeMap<String, String> params);

    // 检查任务更新检查
    @FormUrlEncoded
    @POST("/v2/api/project/check_task/single/check_update")
    Call<HttpResponse<CheckTaskUpdateResponse>> doCheckTaskUpdate(@FieldMap TreeMap<String, String> params);

    // 检查项
    @GET("/v2/api/team/category/list")
    Call<HttpResponse<CheckItemListResponse>> doGetCheckItemList(@QueryMap TreeMap<String, String> params);

    // 项目区域列表
    @GET("/v2/api/project/area/list")
    Call<HttpResponse<ProjectDetailResponse>> doGetProjectDetail(@QueryMap TreeMap<String, String> params);

    // 获取项目列表
    @GET("/v2/api/mine/teams_and_project")
    Call<HttpResponse<ProjectResponse>> doGetProjectList(@QueryMap TreeMap<String, String> params);

    // 获取项目的自定义设置
    @GET("/v3/api/project/setting/")
    Call<HttpResponse<ProjCustomSettingResponse>> doGetProjCustomSetting(@QueryMap TreeMap<String, String> params);

    // 登录
    @FormUrlEncoded
    @POST("/v2/api/login")
    Call<HttpResponse<LoginResponse>> doLoginIn(@FieldMap TreeMap<String, String> params);

    // 注销
    @FormUrlEncoded
    @POST("/v2/api/logout")
    Call<HttpResponse<EmptyResponse>> doLoginOut(@FieldMap TreeMap<String, String> params);

    // 修改密码
    @FormUrlEncoded
    @POST("/v2/api/change_password")
    Call<HttpResponse<EmptyResponse>> doChangePassword(@FieldMap TreeMap<String, String> params);

    // 项目人员
    @GET("/v2/api/permission")
    Call<HttpResponse<UserResponse>> doGetMemberList(@QueryMap TreeMap<String, String> params);

    // 上报检查任务数据
    @FormUrlEncoded
    @POST("/v2/api/project/check_task/issue/report")
    Call<HttpResponse<ReportCheckTaskResponse>> doReportChecktask(@FieldMap TreeMap<String, String> params);

    // 上传图片
    @Multipart
    @POST("/v2/api/project/report_image")
    Call<HttpResponse<UploadPhotoResponse>> doUploadImage(@PartMap TreeMap<String, RequestBody> params,
                                                             @Part MultipartBody.Part file);

    // 图片上传：获取上传参数
    @GET("/v2/api/project/upload_auth")
    Call<HttpResponse<UploadAuthResponse>> doGetUploadAuth(@QueryMap TreeMap<String, String> params);

    // 文件下载
    @FormUrlEncoded
    @POST("/v3/api/file/download/")
    Call<HttpResponse<DownloadFileInfoResponse>> doGetFileUrl(@FieldMap TreeMap<String, String> params);

    // 上传自定义日志（带文件）
    @Multipart
    @POST("/v2/api/log/report")
    Call<HttpResponse<EmptyResponse>> doUploadCustomLog(@PartMap TreeMap<String, RequestBody> params,
                                                           @Part MultipartBody.Part file);

    // 上传自定义日志
    @FormUrlEncoded
    @POST("/v2/api/log/report")
    Call<HttpResponse<EmptyResponse>> doUploadCustomLog(@FieldMap TreeMap<String, String> params);

    // 统计项目列表
    @GET("/v2/api/statistic/get_project_list")
    Call<HttpResponse<StatisticsProjectListResponse>> doGetStatisticsProjectList(@QueryMap TreeMap<String, String> params);

    // 统计日期选项
    @GET("/v2/api/statistic/get_daterange_options")
    Call<HttpResponse<StatisticsDateRangeResponse>> doGetStatisticsDateRange(@QueryMap TreeMap<String, String> params);

    // gcjc 的项目检查员统计
    @GET("/v2/api/statistic/project/checker_stat/gcjc")
    Call<HttpResponse<StatisticsCheckerStateResponse>> doGetStatisticsGcjcProjectCheckerState(@QueryMap TreeMap<String, String> params);

    // gcjc 的项目整改人统计
    @GET("/v2/api/statistic/project/repairer_stat/gcjc")
    Call<HttpResponse<StatisticsRepairerStateResponse>> doGetStatisticsGcjcProjectRepairerState(@QueryMap TreeMap<String, String> params);

    // gcjc 的项目总体统计
    @GET("/v2/api/statistic/project/task_stat/gcjc")
    Call<HttpResponse<StatisticsProjectTotalStateResponse>> doGetStatisticsGcjcProjectTotalState(@QueryMap TreeMap<String, String> params);

    // gcjc 的任务问题统计
    @GET("/v2/api/statistic/task/issues_stat")
    Call<HttpResponse<StatisticsTaskIssueStateResponse>> doGetStatisticsGcjcTaskIssueState(@QueryMap TreeMap<String, String> params);

    // gcjc 的项目任务统计列表
    @GET("/v2/api/statistic/project/get_task_list/gcjc")
    Call<HttpResponse<StatisticsTaskListResponse>> doGetStatisticsGcjcTaskList(@QueryMap TreeMap<String, String> params);

    // gcjc 的项目问题整改统计
    @GET("/v2/api/statistic/project/issue_repaire_stat/gcjc")
    Call<HttpResponse<StatisticsIssueRepairResponse>> doGetStatisticGcjcProjectIssueRepairs(@QueryMap TreeMap<String, String> params);

    // ydyf 的项目检查员统计
    @GET("/v2/api/statistic/project/checker_stat/ydyf")
    Call<HttpResponse<StatisticsCheckerStateResponse>> doGetStatisticsYdyfProjectCheckerState(@QueryMap TreeMap<String, String> params);

    // ydyf 的项目整改人统计
    @GET("/v2/api/statistic/project/repairer_stat/ydyf")
    Call<HttpResponse<StatisticsRepairerStateResponse>> doGetStatisticsYdyfProjectRepairerState(@QueryMap TreeMap<String, String> params);

    // ydyf 的项目总体统计
    @GET("/v2/api/statistic/project/task_stat/ydyf")
    Call<HttpResponse<StatisticsProjectTotalStateResponse>> doGetStatisticsYdyfProjectTotalState(@QueryMap TreeMap<String, String> params);

    // ydyf 的任务问题统计
    @GET("/v2/api/statistic/task/issues_stat/ydyf")
    Call<HttpResponse<StatisticsTaskIssueStateResponse>> doGetStatisticsYdyfTaskIssueState(@QueryMap TreeMap<String, String> params);

    // ydyf 的项目任务统计列表
    @GET("/v2/api/statistic/project/get_task_list/ydyf")
    Call<HttpResponse<StatisticsTaskListResponse>> doGetStatisticsYdyfTaskList(@QueryMap TreeMap<String, String> params);

    // ydyf 的项目问题整改统计
    @GET("/v2/api/statistic/project/issue_repaire_stat/ydyf")
    Call<HttpResponse<StatisticsIssueRepairResponse>> doGetStatisticYdyfProjectIssueRepairs(@QueryMap TreeMap<String, String> params);

    // 统计的任务问题按检查项统计
    @GET("/v2/api/statistic/task/checkitem_stat")
    Call<HttpResponse<StatisticsTaskIssueByCheckItemResponse>> doGetStatisticsTaskIssueByCheckItem(@QueryMap TreeMap<String, String> params);

    // 统计的任务问题整改统计
    @GET("/v2/api/statistic/task/issue_repaire_stat")
    Call<HttpResponse<StatisticsIssueRepairResponse>> doGetStatisticsTaskIssueRepair(@QueryMap TreeMap<String, String> params);

    // 统计的任务检查员统计
    @GET("/v2/api/statistic/task/checker_stat")
    Call<HttpResponse<StatisticsCheckerStateResponse>> doGetStatisticsTaskCheckerState(@QueryMap TreeMap<String, String> params);

    // 统计的任务整改人统计
    @GET("/v2/api/statistic/task/repairer_stat")
    Call<HttpResponse<StatisticsRepairerStateResponse>> doGetStatisticsTaskRepairerState(@QueryMap TreeMap<String, String> params);

    // 统计的项目建筑列表
    @GET("/v2/api/statistic/project/building/list")
    Call<HttpResponse<StatisticsBuildingListResponse>> doGetStatisticsBuildingList(@QueryMap TreeMap<String, String> params);

    // 统计的检查任务建筑列表
    @GET("/v2/api/statistic/task/building/list")
    Call<HttpResponse<StatisticsHouseBuildingListResponse>> doGetStatisticsTaskBuildingList(@QueryMap TreeMap<String, String> params);

    // 统计的检查任务按栋统计
    @GET("/v2/api/statistic/task/building/stat/fhys")
    Call<HttpResponse<StatisticsTaskHouseOverviewResponse>> doGetStatisticsFhysBuildingOverview(@QueryMap TreeMap<String, String> params);

    /**
     * Takes the same query shape and returns the same response type as the fhys building overview
     * above, but is served under the rhyf path suffix. The fhys and rhyf task overviews below are
     * paired the same way. A caller chooses the variant by which method it calls and parses either
     * result as StatisticsTaskHouseOverviewResponse.
     */
    @GET("/v2/api/statistic/task/building/stat/rhyf")
    Call<HttpResponse<StatisticsTaskHouseOverviewResponse>> doGetStatisticsRhyfBuildingOverview(@QueryMap TreeMap<String, String> params);

    // 统计的检查任务概览（fhys）
    @GET("/v2/api/statistic/task/stat/fhys")
    Call<HttpResponse<StatisticsTaskHouseOverviewResponse>> doGetStatisticsFhysTaskOverview(@QueryMap TreeMap<String, String> params);

    // 统计的检查任务概览（rhyf）
    @GET("/v2/api/statistic/task/stat/rhyf")
    Call<HttpResponse<StatisticsTaskHouseOverviewResponse>> doGetStatisticsRhyfTaskOverview(@QueryMap TreeMap<String, String> params);

    /**
     * Reads repossession information, sending the map as the query string. It returns the same
     * response type as the report call below, so both results can be handled the same way.
     */
    @GET("/v2/api/repossession/get")
    Call<HttpResponse<RepossessionInfoResponse>> doGetRepossessionInfo(@QueryMap TreeMap<String, String> params);

    /**
     * Sends repossession information as url-encoded form fields, where each map entry becomes one
     * field, so the caller must put the whole payload into the TreeMap. The answer is parsed into
     * RepossessionInfoResponse, the same type the get call returns.
     */
    @FormUrlEncoded
    @POST("/v2/api/repossession/report")
    Call<HttpResponse<RepossessionInfoResponse>> doUploadRepossessionInfo(@FieldMap TreeMap<String, String> params);

    // 获取指定模块的最新版本号
    @GET("/v3/api/common/module_version/")
    Call<HttpResponse<ModuleVersionResponse>> doModuleVersionCheck(@QueryMap TreeMap<String, String> params);

    // 获取指定模块的版本更新通知
    @GET("/v3/api/common/module_update_notice/")
    Call<HttpResponse<ModuleUpdateNoticeResponse>> doModuleUpdateNotcieCheck(@QueryMap TreeMap<String, String> params);

    // 获取检查项分配信息
    @GET("/v2/api/assign_check_item/get")
    Call<HttpResponse<AssignInfoResponse>> doAssignInfo(@QueryMap TreeMap<String, String> params);

    // 获取项目和团队设置
    @FormUrlEncoded
    @POST("/v2/api/team_and_project/setting")
    Call<HttpResponse<ProjAndTeamSettingResponse>> doGetProjAndTeamSetting(@FieldMap TreeMap<String, String> params);

}
