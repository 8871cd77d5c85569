/*
 * Turns sync, upload and statistics requests into sorted string parameter maps and hands each one
 * to the matching BuildingApi call through a single shared HttpClient. Most methods start from
 * createBaseParams, which supplies the device id. They then add the login token read from
 * LoginPrefs at call time, the caller's last sync timestamp and the request's own keys. Several
 * statistics methods pick between two endpoint families by FlavorConfig.getFlavorType() and return
 * null for any other flavor type, so their callers must check for null. Photo and log uploads turn
 * the string map into multipart bodies plus a file part named userfile.
 */
package cn.nordalix.buildingqm.biz.sync.api;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.db.model.CustomLog;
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
import cn.nordalix.buildingqm.util.FlavorConfig;
import cn.nordalix.framework.http.HttpClient;
import cn.nordalix.framework.http.HttpClientImpl;
import cn.nordalix.framework.http.entity.HttpDownloadResult;
import cn.nordalix.framework.http.response.EmptyResponse;
import cn.nordalix.framework.http.util.HttpUtils;

import java.io.File;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Static facade over BuildingApi. Every call reads shared static state, so init must run before
 * any request method. Methods returning an Observable go through executeAsync. The rest return the
 * response directly from execute.
 */
public class BuildingApiService {

    /**
     * Built once from httpClient inside init. Every request method dereferences it, so it stays
     * null until init has run.
     */
    private static BuildingApi buildingApi;
    /**
     * Holds the base URL and runs both the blocking execute and the Observable executeAsync
     * requests. It is assigned only by the first init call that finds it null.
     */
    private static HttpClient httpClient;

    /**
     * Each field is built only while it is null, so a second call with a different baseUrl is
     * ignored and the first URL stays. httpClient is set up before buildingApi because the API
     * proxy is created from it.
     */
    public static void init(String baseUrl) {
        if (httpClient == null) {
            httpClient = new HttpClientImpl(baseUrl);
        }
        if (buildingApi == null) {
            buildingApi = httpClient.create(BuildingApi.class);
        }
    }

    /**
     * Returns the URL held by the client, which is the baseUrl passed to the first init call.
     */
    public static String getBaseUrl() {
        return httpClient.getBaseUrl();
    }

    /**
     * A fresh map is made per request, so callers can add keys without affecting other calls.
     * TreeMap keeps keys in alphabetical order; a login body iterates as device_id, password,
     * username.
     */
    private static TreeMap<String, String> createBaseParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("device_id", BuildingApplication.getAppDeviceId());
        return params;
    }

    /**
     * Hands its own baseUrl to the client instead of the one given to init, so a file can come
     * from another host. The result comes back directly rather than through an Observable.
     */
    public static HttpDownloadResult downloadFile(String baseUrl, String url) {
        return httpClient.download(baseUrl, url);
    }

    /**
     * user related api
     */

    public static Observable<LoginResponse> login(String userName, String password) {
        // The login body carries the device id and the credentials but no token, because none is
        // stored yet when this runs.
        TreeMap<String, String> body = createBaseParams();
        body.put("username", userName);
        body.put("password", password);
        return httpClient.executeAsync(buildingApi.doLoginIn(body), Schedulers.io());
    }

    public static Observable<EmptyResponse> logout() {
        // The token is read when logout is called, so it must still be stored in LoginPrefs at
        // that moment. The request is handed to executeAsync together with Schedulers.io().
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        return httpClient.executeAsync(buildingApi.doLoginOut(body), Schedulers.io());
    }

    /**
     * 修改密码
     */
    public static Observable<EmptyResponse> changePassword(String oldPassword, String newPassword, String newPasswordCfm) {
        // The new password goes out twice, under new_password and new_password_confirm. Nothing
        // here compares the two, so any mismatch is left for the server to reject.
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("password", oldPassword);
        body.put("new_password", newPassword);
        body.put("new_password_confirm", newPasswordCfm);
        return httpClient.executeAsync(buildingApi.doChangePassword(body), Schedulers.io());
    }

    /**
     * 项目信息
     */

    public static ProjectResponse getProjectList(long lastSyncAt) {
        // Unlike the Observable methods, this returns the response from execute directly, so the
        // calling thread waits for the request to finish.
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        // lastSyncAt is sent as its decimal text, so 12345 becomes "12345" and 0 becomes "0".
        body.put("timestamp", String.valueOf(lastSyncAt));
        return httpClient.execute(buildingApi.doGetProjectList(body));
    }

    /**
     * 项目参与人员
     */

    public static UserResponse getMemberList(long lastSyncAt, String projectCode) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        body.put("project_id", projectCode);
        return httpClient.execute(buildingApi.doGetMemberList(body));
    }

    /**
     * 检查项
     */

    public static CheckItemListResponse getCheckItemList(long lastSyncAt, Long categroyId) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        // String concatenation turns a null categroyId into the text "null" instead of throwing;
        // 42L becomes "42".
        body.put("team_id", categroyId + "");
        return httpClient.execute(buildingApi.doGetCheckItemList(body));
    }

    /**
     * 项目详情
     */

    public static ProjectDetailResponse getProjectDetail(long lastSyncAt, String projectCode) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        body.put("project_id", projectCode);
        return httpClient.execute(buildingApi.doGetProjectDetail(body));
    }

    //检查任务
    public static CheckTaskListResponse getCheckTaskList(long lastSyncAt, String projectCode) {
        // Uses the same token, timestamp and project_id keys as getProjectDetail and
        // getMemberList, differing only in the endpoint called.
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        body.put("project_id", projectCode);
        return httpClient.execute(buildingApi.doGetCheckTaskList(body));
    }

    //单个检查任务
    public static CheckTaskSingleResponse getCheckTaskSingle(Long task_id, long lastSyncAt) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        // task_id.toString() throws NullPointerException for a null task_id before any request is
        // made.
        body.put("task_id", task_id.toString());
        body.put("timestamp", String.valueOf(lastSyncAt));
        return httpClient.execute(buildingApi.doGetCheckTaskSingle(body));
    }

    public static ReportCheckTaskResponse reportCheckTask(String uuid, String dataCheckTask) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("data", dataCheckTask);
        body.put("report_uuid", uuid);
        // The whole body, token and data included, is passed to CustomLogManager before the
        // request runs. The log entry is therefore made even when execute then fails.
        CustomLogManager.getInstance().report("上传问题", "上传问题内容", body);
        return httpClient.execute(buildingApi.doReportChecktask(body));
    }

    /**
     * Looks up the outcome by report_uuid, the same key under which reportCheckTask and
     * uploadRepossessionInfo send their uuid.
     */
    public static ReportStatusResponse getReportStatus(String uuid) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("report_uuid", uuid);
        return httpClient.execute(buildingApi.doGetReportStatus(body));
    }

    /**
     * dataTaskIdAndTime is sent unchanged, so the caller must already have serialized the task ids
     * and times into one string.
     */
    public static CheckTaskUpdateResponse checkTaskUpdate(String dataTaskIdAndTime) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("task_id_and_time", dataTaskIdAndTime);
        return httpClient.execute(buildingApi.doCheckTaskUpdate(body));
    }

    /**
     * The TreeMap orders the keys device_id, project_id, timestamp, token, regardless of the order
     * of the put calls.
     */
    public static AssignInfoResponse getAssignInfo(String task_project_id, long lastSyncAt) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("project_id", task_project_id);
        body.put("timestamp", String.valueOf(lastSyncAt));
        return httpClient.execute(buildingApi.doAssignInfo(body));
    }

    public static RepossessionInfoResponse uploadRepossessionInfo(String uuid, String dataInfo) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("data", dataInfo);
        body.put("report_uuid", uuid);
        // As in reportCheckTask, the body is logged before the request, so a failed upload still
        // leaves a log entry.
        CustomLogManager.getInstance().report("上传验房报告", "上传验房报告内容", body);
        return httpClient.execute(buildingApi.doUploadRepossessionInfo(body));
    }

    public static RepossessionInfoResponse getRepossessionInfo(long lastSyncAt, Long dataRepossessionInfo) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        // A single Long is sent under the key task_ids. String.valueOf turns a null into "null",
        // and 7L becomes "7".
        body.put("task_ids", String.valueOf(dataRepossessionInfo));
        return httpClient.execute(buildingApi.doGetRepossessionInfo(body));
    }

    /**
     * team_id is a String passed straight through here, whereas getCheckItemList builds it from a
     * Long.
     */
    public static ProjAndTeamSettingResponse getProjAndTeamSetting(String project_id, String team_id, long lastSyncAt) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("timestamp", String.valueOf(lastSyncAt));
        body.put("project_id", project_id);
        body.put("team_id", team_id);
        return httpClient.execute(buildingApi.doGetProjAndTeamSetting(body));
    }

    /**
     * Sends no timestamp, unlike the other setting and detail fetches, so nothing in this request
     * depends on a last sync time.
     */
    public static ProjCustomSettingResponse getProjCustomSetting(String projectCode) {
        String token = LoginPrefs.getInstance().getToken();
        TreeMap<String, String> body = createBaseParams();
        body.put("token", token);
        body.put("project_id", projectCode);
        return httpClient.execute(buildingApi.doGetProjCustomSetting(body));
    }

    public static DownloadFileInfoResponse getFileUrl(List<String> md5List, boolean webpEnable) {
        // true maps to "1" and false to "0" in the webp field.
        int intWebpEnable = webpEnable ? 1 : 0;
        // Joins the hashes with commas, so [a1, b2] becomes "a1,b2". An empty list gives an empty
        // string.
        String md5s = TextUtils.join(",", md5List);
        // Built with new TreeMap instead of createBaseParams, so this request carries no
        // device_id.
        TreeMap<String, String> body = new TreeMap<>();
        String token = LoginPrefs.getInstance().getToken();
        body.put("token", token);
        body.put("md5_list", md5s);
        body.put("webp", String.valueOf(intWebpEnable));
        return httpClient.execute(buildingApi.doGetFileUrl(body));
    }

    public static UploadAuthResponse getUploadAuth() {
        // Only the token is sent, again without device_id.
        TreeMap<String, String> body = new TreeMap<>();
        String token = LoginPrefs.getInstance().getToken();
        body.put("token", token);
        return httpClient.execute(buildingApi.doGetUploadAuth(body));
    }

    public static UploadPhotoResponse uploadImage(String auth, String md5, Long user_id, File file) {
        TreeMap<String, String> paramMap = new TreeMap<>();
        String token = LoginPrefs.getInstance().getToken();
        paramMap.put("token", token);
        paramMap.put("auth", auth);
        paramMap.put("md5", md5);
        // The user_id argument goes out under the key project_id. A null user_id throws
        // NullPointerException here.
        paramMap.put("project_id", user_id.toString());
        // Each string value becomes its own RequestBody under the same key, so the text fields
        // travel as multipart parts next to the file.
        TreeMap<String, RequestBody> params = HttpUtils.toMultipartBodies(paramMap);
        // The image is attached as a part named userfile, the same part name that uploadCustomLog
        // uses.
        MultipartBody.Part part = HttpUtils.createFilePart("userfile", file);
        return httpClient.execute(buildingApi.doUploadImage(params, part));
    }

    public static EmptyResponse uploadCustomLog(CustomLog log) {
        String product = "";
        // product stays an empty string for any flavor type other than 2 or 3, and that empty
        // value is still sent.
        if (FlavorConfig.getFlavorType() == 2) {
            product = "gcgl";
        } else if (FlavorConfig.getFlavorType() == 3) {
            product = "ydyf";
        }

        // Log uploads carry no token. user_id and device_id identify the sender, and
        // client_create_at comes from the log's own creation time.
        TreeMap<String, String> paramMap = new TreeMap<>();
        paramMap.put("system", "android");
        paramMap.put("product", product);
        paramMap.put("user_id", LoginPrefs.getInstance().getUserId() + "");
        paramMap.put("mobile_model", Build.MODEL);
        paramMap.put("device_id", BuildingApplication.getAppDeviceId());
        paramMap.put("app_version", log.getApp_version());
        paramMap.put("system_version", log.getSystem_version());
        paramMap.put("primary_key", log.getPrimary_key());
        paramMap.put("secondary_key", log.getSecondary_key());
        paramMap.put("detail", log.getDetail());
        paramMap.put("client_create_at", log.getCreate_at() + "");

        String path = log.getPath();
        // Both checks are needed: an empty path, a missing file or a directory all fall through to
        // the plain request. Only a regular file that exists on disk is attached.
        if (!TextUtils.isEmpty(path)
                && ((new File(path)).isFile() && (new File(path)).exists())) {
            TreeMap<String, RequestBody> params = HttpUtils.toMultipartBodies(paramMap);
            MultipartBody.Part part = HttpUtils.createFilePart("userfile", new File(path));
            return httpClient.execute(buildingApi.doUploadCustomLog(params, part));
        } else {
            // Without a usable file, the same fields go through the doUploadCustomLog overload
            // that takes only the string map and no file part.
            return httpClient.execute(buildingApi.doUploadCustomLog(paramMap));
        }
    }

    /**
     * 统计模块
     */
    public static Observable<StatisticsProjectListResponse> getStatisticsProjectList(String categoryCls, long lastSyncAt) {
        // Filters by categoryCls and does not branch on flavor type, so this call never returns
        // null.
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("category_cls", categoryCls);
        params.put("timestamp", lastSyncAt + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsProjectList(params), Schedulers.io());
    }

    public static Observable<StatisticsTaskListResponse> getStatisticsTaskList(Long projectId, Long areaId, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("project_id", projectId + "");
        params.put("timestamp", lastSyncAt + "");
        // area_id is optional: a null areaId leaves the key out entirely, while a null projectId
        // above would be sent as the text "null".
        if (areaId != null) {
            params.put("area_id", areaId + "");
        }
        // Flavor types 3 and 2 each have their own task list endpoint, and they are checked in
        // that order.
        if (FlavorConfig.getFlavorType() == 3) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsYdyfTaskList(params), Schedulers.io());
        } else if (FlavorConfig.getFlavorType() == 2) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsGcjcTaskList(params), Schedulers.io());
        } else {
            // Any other flavor type yields null instead of an Observable, so a caller that
            // subscribes without checking gets a NullPointerException.
            return null;
        }
    }

    public static Observable<StatisticsProjectTotalStateResponse> getStatisticsProjectTotalState(Long projectId, Long areaId, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("project_id", projectId + "");
        params.put("timestamp", lastSyncAt + "");
        if (areaId != null) {
            params.put("area_id", areaId + "");
        }

        // Same flavor split as getStatisticsTaskList: a type 3 endpoint, a type 2 endpoint, and
        // null for anything else.
        if (FlavorConfig.getFlavorType() == 3) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsYdyfProjectTotalState(params), Schedulers.io());
        } else if (FlavorConfig.getFlavorType() == 2) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsGcjcProjectTotalState(params), Schedulers.io());
        } else {
            return null;
        }
    }

    /**
     * The caller's executorService is the only scheduler source in this method. It decides where
     * these requests run, and nothing here shuts the executor down.
     */
    public static Observable<StatisticsTaskIssueStateResponse> getStatisticsTaskIssueState(Long taskId, Long areaId, long lastSyncAt, ExecutorService executorService) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", lastSyncAt + "");
        if (areaId != null) {
            params.put("area_id", areaId + "");
        }
        if (FlavorConfig.getFlavorType() == 3) {
            // Unlike the other statistics calls, which pass Schedulers.io(), this one passes the caller's
            // executorService to j.a.
            return httpClient.executeAsync(buildingApi.doGetStatisticsYdyfTaskIssueState(params), Schedulers.from(executorService));
        } else if (FlavorConfig.getFlavorType() == 2) {
            // The type 2 branch uses the same caller-supplied executor as the type 3 branch.
            return httpClient.executeAsync(buildingApi.doGetStatisticsGcjcTaskIssueState(params), Schedulers.from(executorService));
        } else {
            return null;
        }
    }

    /**
     * Project-level repair statistics are split by flavor, while the task-level
     * getStatisticsTaskIssueRepair below uses a single endpoint.
     */
    public static Observable<StatisticsIssueRepairResponse> getStatisticsProjectIssueRepairs(Long projectId, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("project_id", projectId + "");
        params.put("timestamp", lastSyncAt + "");
        if (FlavorConfig.getFlavorType() == 3) {
            return httpClient.executeAsync(buildingApi.doGetStatisticYdyfProjectIssueRepairs(params), Schedulers.io());
        } else if (FlavorConfig.getFlavorType() == 2) {
            return httpClient.executeAsync(buildingApi.doGetStatisticGcjcProjectIssueRepairs(params), Schedulers.io());
        } else {
            return null;
        }
    }

    /**
     * No flavor check: one endpoint serves every flavor, so this never returns null.
     */
    public static Observable<StatisticsIssueRepairResponse> getStatisticsTaskIssueRepair(Long taskId, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", lastSyncAt + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsTaskIssueRepair(params), Schedulers.io());
    }

    public static Observable<StatisticsTaskIssueByCheckItemResponse> getStatisticsTaskIssueByCheckItem(Long taskId, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", lastSyncAt + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsTaskIssueByCheckItem(params), Schedulers.io());
    }

    public static Observable<StatisticsCheckerStateResponse> getStatisticsProjectCheckerState(Long projectId, Integer dateType, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("project_id", projectId + "");
        params.put("timestamp", lastSyncAt + "");
        // date_type is added only for a non-null dateType, so a null sends no date_type key at all
        // rather than "null".
        if (dateType != null) {
            params.put("date_type", dateType + "");
        }
        if (FlavorConfig.getFlavorType() == 3) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsYdyfProjectCheckerState(params), Schedulers.io());
        } else if (FlavorConfig.getFlavorType() == 2) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsGcjcProjectCheckerState(params), Schedulers.io());
        } else {
            return null;
        }
    }

    /**
     * Mirrors getStatisticsProjectCheckerState with the repairer endpoints, including the optional
     * date_type and the null result for other flavor types.
     */
    public static Observable<StatisticsRepairerStateResponse> getStatisticsProjectRepairerState(Long projectId, Integer dateType, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("project_id", projectId + "");
        params.put("timestamp", lastSyncAt + "");
        if (dateType != null) {
            params.put("date_type", dateType + "");
        }
        if (FlavorConfig.getFlavorType() == 3) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsYdyfProjectRepairerState(params), Schedulers.io());
        } else if (FlavorConfig.getFlavorType() == 2) {
            return httpClient.executeAsync(buildingApi.doGetStatisticsGcjcProjectRepairerState(params), Schedulers.io());
        } else {
            return null;
        }
    }

    /**
     * Task-level checker state has one endpoint for all flavors, unlike the project-level call, so
     * it never returns null.
     */
    public static Observable<StatisticsCheckerStateResponse> getStatisticsTaskCheckerState(Long taskId, Integer dateType, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", lastSyncAt + "");
        if (dateType != null) {
            params.put("date_type", dateType + "");
        }
        return httpClient.executeAsync(buildingApi.doGetStatisticsTaskCheckerState(params), Schedulers.io());
    }

    /**
     * Same shape as getStatisticsTaskCheckerState: one endpoint, an optional date_type, and never
     * null.
     */
    public static Observable<StatisticsRepairerStateResponse> getStatisticsTaskRepairerState(Long taskId, Integer dateType, long lastSyncAt) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", lastSyncAt + "");
        if (dateType != null) {
            params.put("date_type", dateType + "");
        }
        return httpClient.executeAsync(buildingApi.doGetStatisticsTaskRepairerState(params), Schedulers.io());
    }

    /**
     * Sends only the device id, the token and the given timestamp, with no project or task scope.
     */
    public static Observable<StatisticsDateRangeResponse> getStatisticsDateRange(long timestamp) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("timestamp", timestamp + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsDateRange(params), Schedulers.io());
    }

    /**
     * Scoped by project_id only, with no area_id and no flavor check.
     */
    public static Observable<StatisticsBuildingListResponse> getStatisticsBuildingList(Long projectId, long timestamp) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("timestamp", timestamp + "");
        params.put("project_id", projectId + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsBuildingList(params), Schedulers.io());
    }

    /**
     * Keyed by task_id instead of project_id, and it returns the house-building list type.
     */
    public static Observable<StatisticsHouseBuildingListResponse> getStatisticsTaskBuildingList(Long taskId, long timestamp) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("timestamp", timestamp + "");
        params.put("task_id", taskId + "");
        return httpClient.executeAsync(buildingApi.doGetStatisticsTaskBuildingList(params), Schedulers.io());
    }

    public static Observable<StatisticsTaskHouseOverviewResponse> getStatisticsTaskHouseOverview(int projectType, Long taskId, @Nullable Long areaId, long timestamp) {
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("task_id", taskId + "");
        params.put("timestamp", timestamp + "");
        if (areaId != null) {
            params.put("area_id", areaId + "");
        }

        // Two independent choices pick one of four endpoints. projectType 8 selects the Fhys pair
        // and any other value the Rhyf pair; then a null areaId selects the task overview and a
        // non-null one the building overview. For example, projectType 8 with areaId 5 sends
        // area_id "5" to doGetStatisticsFhysBuildingOverview, and projectType 2 with no areaId
        // goes to doGetStatisticsRhyfTaskOverview.
        if (projectType == 8) { // FHYS
            return areaId == null ? httpClient.executeAsync(buildingApi.doGetStatisticsFhysTaskOverview(params), Schedulers.io())
                    : httpClient.executeAsync(buildingApi.doGetStatisticsFhysBuildingOverview(params), Schedulers.io());
        } else {
            return areaId == null ? httpClient.executeAsync(buildingApi.doGetStatisticsRhyfTaskOverview(params), Schedulers.io())
                    : httpClient.executeAsync(buildingApi.doGetStatisticsRhyfBuildingOverview(params), Schedulers.io());
        }
    }

    /**
     * Notice Module
     */
    public static Observable<ModuleUpdateNoticeResponse> getModuleUpdateNotice(int version) {
        // The module name comes from the build flavor code, and ver is the caller's int as decimal
        // text, so 12 becomes "12".
        String module = FlavorConfig.getFlavorCode();
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("module", module);
        params.put("ver", version + "");
        return httpClient.executeAsync(buildingApi.doModuleUpdateNotcieCheck(params), Schedulers.io());
    }

    /**
     * Upgrade Module
     */
    public static Observable<ModuleVersionResponse> getModuleVersion(int version) {
        // Sends the same module and ver pair as getModuleUpdateNotice, but to the version check
        // endpoint.
        String module = FlavorConfig.getFlavorCode();
        TreeMap<String, String> params = createBaseParams();
        params.put("token", LoginPrefs.getInstance().getToken());
        params.put("module", module);
        params.put("ver", version + "");
        return httpClient.executeAsync(buildingApi.doModuleVersionCheck(params), Schedulers.io());
    }
}
