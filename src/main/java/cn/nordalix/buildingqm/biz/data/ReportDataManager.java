/*
 * Records each upload batch as a ReportData row that holds the batch serialized to JSON, plus one
 * ReportDataDetail row per distinct local record the batch refers to, keyed by the same
 * report_uid. The create methods write the parent first and then the details in one transaction.
 * The detail rows are later read back to find the pending data ids of a task, or to delete the
 * referenced records together with the report. Data types 1 to 5 tie each detail to the delete
 * call that removes its record in deleteReportData.
 */
package cn.nordalix.buildingqm.biz.data;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.ReportData;
import cn.nordalix.buildingqm.db.model.ReportDataDao;
import cn.nordalix.buildingqm.db.model.ReportDataDetail;
import cn.nordalix.buildingqm.db.model.ReportDataDetailDao;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskBO;
import cn.nordalix.buildingqm.domain.upload.UploadCheckTaskInfo;
import cn.nordalix.buildingqm.domain.upload.UploadMeterRecord;
import cn.nordalix.buildingqm.domain.upload.UploadRepossessionInfo;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import com.google.gson.Gson;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ReportDataManager {

    /**
     * Lazily created on the first getInstance call and then shared by every caller.
     */
    private static ReportDataManager instance;

    private ReportDataManager() {
    }

    public static ReportDataManager getInstance() {
        if (instance == null) {
            instance = new ReportDataManager();
        }
        return instance;
    }

    /**
     * Looked up through the DatabaseManager session on each call rather than cached in a field.
     */
    private ReportDataDao getReportDataDao() {
        return DatabaseManager.getInstance().getDaoSession().getReportDataDao();
    }

    private ReportDataDetailDao getReportDataDetailDao() {
        return DatabaseManager.getInstance().getDaoSession().getReportDataDetailDao();
    }

    public ReportData loadReportData(String key) {
        return getReportDataDao().load(key);
    }

    public void saveReportData(ReportData reportData) {
        // An existing row with the same report_uid is overwritten, not duplicated.
        getReportDataDao().insertOrReplace(reportData);
    }

    /**
     * 创建质量巡检ReportData
     *
     * @param taskId               云端任务ID（local task id)
     * @param uploadCheckTaskBOList 待上传的数据
     * @return ReportData 对象
     */
    public ReportData createCheckTaskReport(Long taskId, List<UploadCheckTaskBO> uploadCheckTaskBOList) {

        // The 36-character canonical UUID loses its four hyphens, leaving a 32-character hex key
        // used as the primary key of ReportData and as the link from each detail row.
        String reportUId = UUID.randomUUID().toString().replace("-", "");

        // 生成ReportData
        ReportData reportData = new ReportData();
        reportData.setReport_uid(reportUId);
        // Port 9 marks quality-check reports, so queryReportData can filter on it; repossession
        // reports use 21.
        reportData.setPort_id(9);
        reportData.setTask_id(taskId);
        reportData.setData(new Gson().toJson(uploadCheckTaskBOList));
        reportData.setCreate_at(TimeCalibration.getCalibratedTime());

        // The parent row is stored before any detail rows, so details are only written once their
        // report_uid exists.
        ReportDataManager.getInstance().saveReportData(reportData);

        // 创建ReportDataDetail
        Set<Long> issueIds = new HashSet<>();
        Set<Long> issueLogIds = new HashSet<>();
        for (UploadCheckTaskBO uCTBO : uploadCheckTaskBOList) {
            UploadCheckTaskInfo checkTaskInfo = uCTBO.getUploadCheckTaskInfo();
            issueIds.add(checkTaskInfo.getIssue_id());
            issueLogIds.add(checkTaskInfo.getIssue_log_id());
        }

        List<ReportDataDetail> detailList = new ArrayList<>();
        for (Long issue_id : issueIds) {
            ReportDataDetail reportDataDetail = new ReportDataDetail();
            reportDataDetail.setReport_uid(reportUId);
            reportDataDetail.setData_type(1);
            reportDataDetail.setData_id(issue_id);
            reportDataDetail.setCreate_at(TimeCalibration.getCalibratedTime());

            detailList.add(reportDataDetail);
        }

        for (Long issue_log_id : issueLogIds) {
            ReportDataDetail reportDataDetail = new ReportDataDetail();
            reportDataDetail.setReport_uid(reportUId);
            reportDataDetail.setData_type(2);
            reportDataDetail.setData_id(issue_log_id);
            reportDataDetail.setCreate_at(TimeCalibration.getCalibratedTime());

            detailList.add(reportDataDetail);
        }

        // With an empty upload list no detail rows are written, but the ReportData row has already
        // been saved.
        if (detailList.size() > 0) {
            getReportDataDetailDao().insertInTx(detailList);
        }

        return reportData;
    }

    /**
     * 创建退房ReportData
     *
     * @param taskId               云端任务ID（local task id)
     * @param uploadList 待上传的数据
     * @return ReportData 对象
     */
    public ReportData createRepossessionReport(Long taskId, List<UploadRepossessionInfo> uploadList) {

        // Same 32-character hex key scheme as the check-task report.
        String reportUId = UUID.randomUUID().toString().replace("-", "");

        // 生成ReportData
        ReportData reportData = new ReportData();
        reportData.setReport_uid(reportUId);
        reportData.setPort_id(21);
        reportData.setTask_id(taskId);
        reportData.setData(new Gson().toJson(uploadList));
        reportData.setCreate_at(TimeCalibration.getCalibratedTime());

        ReportDataManager.getInstance().saveReportData(reportData);

        // 创建ReportDataDetail
        Set<Long> infoIds = new HashSet<>();
        Set<Long> logIds = new HashSet<>();
        Set<Long> meterIds = new HashSet<>();
        for (UploadRepossessionInfo uRI : uploadList) {
            // An info_id or log_id of 0 is treated as absent and gets no detail row.
            if(uRI.getInfo_id()!=0L){
                infoIds.add(uRI.getInfo_id());
            }
            if(uRI.getLog_id()!=0L){
                logIds.add(uRI.getLog_id());
            }
            List<UploadMeterRecord> meterList = uRI.getMeter_record();
            // Items without meter records are skipped; meter ids are added without the zero check
            // used for info and log ids.
            if (uRI.getMeter_record() != null) {
                for (UploadMeterRecord uMR : meterList) {
                    meterIds.add(uMR.getId());
                }
            }
        }

        List<ReportDataDetail> detailList = new ArrayList<>();
        for (Long info_id : infoIds) {
            ReportDataDetail reportDataDetail = new ReportDataDetail();
            reportDataDetail.setReport_uid(reportUId);
            // Types 3, 4 and 5 here match the info, log and meter-record branches that
            // deleteReportData uses to delete these records.
            reportDataDetail.setData_type(3);
            reportDataDetail.setData_id(info_id);
            reportDataDetail.setCreate_at(TimeCalibration.getCalibratedTime());

            detailList.add(reportDataDetail);
        }

        for (Long log_id : logIds) {
            ReportDataDetail reportDataDetail = new ReportDataDetail();
            reportDataDetail.setReport_uid(reportUId);
            reportDataDetail.setData_type(4);
            reportDataDetail.setData_id(log_id);
            reportDataDetail.setCreate_at(TimeCalibration.getCalibratedTime());

            detailList.add(reportDataDetail);
        }

        for (Long meter_record_id : meterIds) {
            ReportDataDetail reportDataDetail = new ReportDataDetail();
            reportDataDetail.setReport_uid(reportUId);
            reportDataDetail.setData_type(5);
            reportDataDetail.setData_id(meter_record_id);
            reportDataDetail.setCreate_at(TimeCalibration.getCalibratedTime());

            detailList.add(reportDataDetail);
        }

        if (detailList.size() > 0) {
            getReportDataDetailDao().insertInTx(detailList);
        }

        return reportData;
    }

    /**
     * 按照任务ID和汇报端口获取ReportData
     *
     * @param portId 汇报端口，如果为null查询所有端口
     * @param taskId 待查询的task_id
     * @return 数据库查询符合要求的reportData列表
     */
    public List<ReportData> queryReportData(Integer portId, Long taskId) {

        // Each where call adds a condition joined by AND, so with a port the result is rows
        // matching both task and port.
        QueryBuilder<ReportData> reportDataQuery = getReportDataDao().queryBuilder();

        reportDataQuery.where(ReportDataDao.Properties.Task_id.eq(taskId));

        if (portId != null) {
            reportDataQuery.where(ReportDataDao.Properties.Port_id.eq(portId));
        }

        reportDataQuery.build();

        // list runs the query and returns the matching rows, or an empty list when none match.
        return reportDataQuery.list();
    }

    /**
     * 删除ReportData及关联明细和其他不再需要的数据
     *
     * @param reportData 需要删除的ReportData
     */
    public void deleteReportData(ReportData reportData) {
        // The details come from the to-many relation on ReportData, so they must already be stored
        // with this report_uid.
        List<ReportDataDetail> reportDataDetailList = reportData.getReportDataDetailList();

        List<Long> issueIds = new ArrayList<>();
        List<Long> issueLogIds = new ArrayList<>();

        List<Long> stuffInfoIds = new ArrayList<>();
        List<Long> stuffLogIds = new ArrayList<>();
        List<Long> meterRecordIds = new ArrayList<>();

        // Sorts the referenced ids by data type so each group can be removed with one batch call.
        for (ReportDataDetail detail : reportDataDetailList) {
            switch (detail.getData_type()) {
                case 1:
                    issueIds.add(detail.getData_id());
                    break;
                case 2:
                    issueLogIds.add(detail.getData_id());
                    break;
                case 3:
                    stuffInfoIds.add(detail.getData_id());
                    break;
                case 4:
                    stuffLogIds.add(detail.getData_id());
                    break;
                case 5:
                    meterRecordIds.add(detail.getData_id());
                    break;
                // Unknown types are ignored, so their records stay, while their detail rows are
                // still deleted below.
                default:
                    // 暂时不做处理
            }
        }

        // Each delete call is made only for a non-empty group.
        if (!issueIds.isEmpty()) {
            IssueManager.getInstance().deleteIssues(issueIds);
        }

        if (!issueLogIds.isEmpty()) {
            IssueManager.getInstance().deleteIssueLogs(issueLogIds);
        }
        // Types 3 to 5 come from repossession reports and are removed through
        // RepossessionRepository.
        if(!stuffInfoIds.isEmpty()){
            RepossessionRepository.getInstance().deleteInfosByIds(stuffInfoIds);
        }

        if(!stuffLogIds.isEmpty()){
            RepossessionRepository.getInstance().deleteLogsByIds(stuffLogIds);
        }
        if(!meterRecordIds.isEmpty()){
            RepossessionRepository.getInstance().deleteMeterRecordsByIds(meterRecordIds);
        }

        // 删除ReportDataDetail
        if (reportDataDetailList != null && reportDataDetailList.size() > 0) {
            getReportDataDetailDao().deleteInTx(reportDataDetailList);
        }

        // 删除ReportData
        getReportDataDao().deleteByKey(reportData.getReport_uid());
    }

    /**
     * 根据ID删除ReportData
     *
     * @param reportDataId ReportData report_uid
     */
    public void deleteReportDataById(String reportDataId) {
        ReportData reportData = loadReportData(reportDataId);
        if (reportData.getReportDataDetailList() != null) {
            getReportDataDetailDao().deleteInTx(reportData.getReportDataDetailList());
        }
        // 删除ReportData
        getReportDataDao().deleteByKey(reportDataId);
    }

    /**
     * 根据一组Task删除其数据包括ReportData、ReportDataDetail
     *
     * @param taskIds Task Ids
     */
    public void deleteReportDataByTaskIds(List<Long> taskIds) {
        if (taskIds != null && !taskIds.isEmpty()) {
            List<ReportData> reportDataList = new ArrayList<>();
            for (Long taskId : taskIds) {
                // A null port makes queryReportData match every port, so reports of both kinds are
                // gathered for each task.
                reportDataList.addAll(queryReportData(null, taskId));
            }

            for (ReportData reportData : reportDataList) {
                // Detail rows are removed per report, and then all parent rows in one transaction;
                // the referenced records are not deleted.
                getReportDataDetailDao().deleteInTx(reportData.getReportDataDetailList());
            }
            if (reportDataList.size() > 0) {
                getReportDataDao().deleteInTx(reportDataList);
            }
        }
    }

    /**
     * 获取任务下指定类型的ReportDataDetail数据ID
     *
     * @param taskId 任务ID
     * @param type   ReportDataDetail的data_type
     * @return 符合类型的数据ID列表
     */
    public List<Long> getDataIdsByType(Long taskId, int type) {
        // Despite the name, this list holds data ids of whatever type is passed in, not only issue
        // ids.
        List<Long> issueIds = new ArrayList<>();
        // 查询还没有同步成功的数据
        List<ReportData> dataList = ReportDataManager.getInstance().queryReportData(null, taskId);
        // 汇总所有ReportDataDetail
        List<ReportDataDetail> dataDetailList = new ArrayList<>();
        // Reports whose detail list is null or empty add nothing.
        for (ReportData rD : dataList) {
            List<ReportDataDetail> detailList = rD.getReportDataDetailList();
            if (detailList != null && !detailList.isEmpty()) {
                dataDetailList.addAll(detailList);
            }
        }

        for (ReportDataDetail rDD : dataDetailList) {
            // For example, type 5 on a task with two repossession reports returns the meter-record
            // ids of both. An id listed in both reports appears twice, since nothing removes
            // duplicates across reports.
            if (rDD.getData_type() == type) {
                issueIds.add(rDD.getData_id());
            }
        }
        return issueIds;
    }
}
