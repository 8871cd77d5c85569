/*
 * Stores the local greenDAO records for house handover: one info row per area, change logs, meter
 * readings and team settings. Each record or mark method stamps the info with calibrated time and
 * saves it. It then builds a log with createLog and passes it to saveLog, which also updates the
 * info's upload flag and flags the owning task for update. buildUploadList later reads logs and
 * meter records with upload flag 1 or 2 and turns them into upload objects. applySyncChanges
 * writes server data back, splitting rows by their deleted field, and the status checks read
 * sign_status and status codes on an info.
 */
package cn.nordalix.buildingqm.biz.data;

import android.text.TextUtils;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionInfoDao;
import cn.nordalix.buildingqm.db.model.RepossessionLog;
import cn.nordalix.buildingqm.db.model.RepossessionLogDao;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecordDao;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.buildingqm.db.model.TeamSettingDao;
import cn.nordalix.buildingqm.domain.dto.IdRange;
import cn.nordalix.buildingqm.domain.upload.UploadMeterRecord;
import cn.nordalix.buildingqm.domain.upload.UploadRepossessionInfo;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收房信息仓库
 */
public class RepossessionRepository {
    /**
     * Created lazily by getInstance and shared by every caller, so lastLogId below is shared as
     * well.
     */
    private static RepossessionRepository instance;
    /**
     * Last id handed out by createLog; it starts at 0, so the first id in a process is simply the
     * current time in milliseconds.
     */
    private long lastLogId;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RepossessionRepository() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RepossessionRepository getInstance() {
        if (instance == null) {
            instance = new RepossessionRepository();
        }
        return instance;
    }

    /**
     * Each DAO getter asks DatabaseManager for its session on every call instead of caching the
     * DAO, so callers always use whichever session the manager currently holds.
     */
    public RepossessionInfoDao getRepossessionInfoDao() {
        return DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao();
    }

    public RepossessionLogDao getRepossessionLogDao() {
        return DatabaseManager.getInstance().getDaoSession().getRepossessionLogDao();
    }

    public RepossessionMeterRecordDao getRepossessionMeterRecordDao() {
        return DatabaseManager.getInstance().getDaoSession().getRepossessionMeterRecordDao();
    }

    public TeamSettingDao getTeamSettingDao() {
        return DatabaseManager.getInstance().getDaoSession().getTeamSettingDao();
    }

    /**
     * greenDAO load looks the row up by primary key and yields null when no row has that id.
     */
    public RepossessionInfo loadRepossessionInfo(Long id) {
        return getRepossessionInfoDao().load(id);
    }

    public RepossessionMeterRecord loadMeterRecord(Long id) {
        return getRepossessionMeterRecordDao().load(id);
    }

    /**
     * insertOrReplace overwrites a row with the same id as a whole, so the info passed in must
     * carry every field that should survive.
     */
    public void saveRepossessionInfo(RepossessionInfo info) {
        getRepossessionInfoDao().insertOrReplace(info);
    }

    public void saveMeterRecord(RepossessionMeterRecord record) {
        getRepossessionMeterRecordDao().insertOrReplace(record);
    }

    /**
     * Writes the log, sets the info's upload flag to 2 unless it is already 1, and marks the log's
     * task as needing update. The info is loaded by the log's repossession id and read without a
     * null check, so it must already exist; every record and mark method below therefore saves the
     * info before calling this.
     */
    public void saveLog(RepossessionLog log) {
        getRepossessionLogDao().insertOrReplace(log);
        RepossessionInfo info = RepossessionRepository.getInstance().loadRepossessionInfo(log.getRepossession_id());
        // Example: a flag of 0 becomes 2, while a flag of 1 stays 1; buildUploadList turns meter
        // flag 1 into is_new 1 and flag 2 into is_new 0.
        if (info.getUpload_flag() != 1) {
            info.setUpload_flag(2);
            saveRepossessionInfo(info);
        }
        CheckTask task = CheckTaskManager.getInstance().loadTask(log.getTask_id());
        CheckTaskManager.getInstance().setNeedUpdate(task, true);
    }

    /**
     * Returns every meter record of one info, in no set order.
     */
    public List<RepossessionMeterRecord> queryMeterRecordsByRepossessionId(Long info_id) {
        return getRepossessionMeterRecordDao().queryBuilder()
                .where(RepossessionMeterRecordDao.Properties.Repossession_id.eq(info_id))
                .build()
                .list();
    }

    /**
     * The three conditions are ANDed, and the first match is returned, or null when none matches.
     * The query sets no order, so if several rows match, which one comes back depends on the
     * database.
     */
    public RepossessionInfo findRepossessionInfo(Long task_id, Long area_id, Long project_id) {
        List<RepossessionInfo> repossessionInfos = getRepossessionInfoDao().queryBuilder()
                .where(RepossessionInfoDao.Properties.Task_id.eq(task_id))
                .where(RepossessionInfoDao.Properties.Area_id.eq(area_id))
                .where(RepossessionInfoDao.Properties.Project_id.eq(project_id))
                .build()
                .list();

        if (repossessionInfos == null || repossessionInfos.isEmpty()) {
            return null;
        }

        return repossessionInfos.get(0);
    }

    /**
     * IdRange is reused here: its start id is matched as the task id, and its end id is matched
     * inside the area path. When both are null, every info is returned.
     */
    public List<RepossessionInfo> queryRepossessionInfos(IdRange range) {
        QueryBuilder<RepossessionInfo> query = getRepossessionInfoDao().queryBuilder();

        if (range.getStartId() != null) {
            query.where(RepossessionInfoDao.Properties.Task_id.eq(range.getStartId()));
        }
        if (range.getEndId() != null) {
            // The slashes on both sides keep partial numbers from matching: an end id of 12
            // matches a path containing "/3/12/45/" but not "/3/112/".
            query.where(RepossessionInfoDao.Properties.Area_path_and_id.like("%/" + range.getEndId() + "/%"));
        }

        return query.build().list();
    }

    public boolean isSigned(RepossessionInfo repossessionInfo) {
        // Counts as signed only when sign_status is 2; a null info or a null status gives false.
        return repossessionInfo != null && repossessionInfo.getSign_status() != null && repossessionInfo.getSign_status().equals(2);
    }

    /**
     * Completed means status 2 or sign_status 1; note that isSigned tests sign_status 2 instead,
     * so a signed info is not completed by this test unless its status is 2.
     */
    public boolean isCompleted(RepossessionInfo repossessionInfo) {
        if (repossessionInfo == null) {
            return false;
        }
        if (repossessionInfo.getStatus() != null && repossessionInfo.getStatus().equals(2)) {
            return true;
        }
        if (repossessionInfo.getSign_status() != null && repossessionInfo.getSign_status().equals(1)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是待联系人签字状态
     */
    public boolean isAccompanySignPending(RepossessionInfo info) {
        // True only when an accompanying signature list has been stored but the info is neither
        // signed nor completed.
        return info != null && !isSigned(info) && !isCompleted(info) && !TextUtils.isEmpty(info.getAccompany_sign_md5_list());
    }

    public boolean isActive(RepossessionInfo info) {
        // For a non-null info this is exactly the negation of isCompleted, since nulls pass both
        // checks; for a null info both isActive and isCompleted return false.
        return info != null &&
                (info.getStatus() == null || info.getStatus() != 2) &&
                (info.getSign_status() == null || info.getSign_status() != 1);
    }

    /**
     * Returns the logs of one task that still wait for upload (flag 1 or 2); the whereOr group is
     * ANDed with the task condition, and a null area id means the whole task.
     */
    public List<RepossessionLog> listLogs(Long task_id, Long area_id) {
        QueryBuilder<RepossessionLog> query = getRepossessionLogDao().queryBuilder();
        query
                .where(RepossessionLogDao.Properties.Task_id.eq(task_id))
                .whereOr(RepossessionLogDao.Properties.Upload_flag.eq(1), RepossessionLogDao.Properties.Upload_flag.eq(2), new WhereCondition[0]);
        if (area_id != null) {
            query.where(RepossessionLogDao.Properties.Area_id.eq(area_id));
        }

        return query.build().list();
    }

    /**
     * Same filtering as listLogs, but for meter records. Sorting by area first and then by write
     * time is what lets buildUploadList group consecutive records of one area.
     */
    public List<RepossessionMeterRecord> listMeterRecords(Long task_id, Long area_id) {
        QueryBuilder<RepossessionMeterRecord> query = getRepossessionMeterRecordDao().queryBuilder();
        query.where(RepossessionMeterRecordDao.Properties.Task_id.eq(task_id));
        if (area_id != null) {
            query.where(RepossessionMeterRecordDao.Properties.Area_id.eq(area_id));
        }
        query
                .whereOr(RepossessionMeterRecordDao.Properties.Upload_flag.eq(1), RepossessionMeterRecordDao.Properties.Upload_flag.eq(2), new WhereCondition[0])
                .orderAsc(RepossessionMeterRecordDao.Properties.Area_id, RepossessionMeterRecordDao.Properties.Client_write_at);
        return query.build().list();
    }

    /**
     * Builds the upload payload for a task, optionally limited to one area. It adds one entry per
     * pending log, then one entry of report type 6 per group of same-area meter records.
     * Millisecond timestamps become seconds by integer division; for example, 1500000000123
     * becomes 1500000000.
     */
    public List<UploadRepossessionInfo> buildUploadList(CheckTask task, Long area_id) {
        Long task_id = task.getId();
        List<UploadRepossessionInfo> result = new ArrayList<>();

        List<RepossessionLog> logs = listLogs(task_id, area_id);
        for (RepossessionLog log : logs) {
            UploadRepossessionInfo info = new UploadRepossessionInfo();
            info.setInfo_id(log.getRepossession_id());
            info.setLog_id(log.getId());
            info.setProject_id(log.getProject_id());
            info.setTask_id(log.getTask_id());
            info.setArea_id(log.getArea_id());
            info.setArea_path_and_id(log.getArea_path_and_id());
            info.setReport_type(log.getReport_type());
            info.setHas_take_key(log.getHas_take_key());
            // Optional fields are copied only when set on the log, so an unset field keeps the
            // upload object's default instead of being sent as null or empty.
            if (log.getTrust_key_count() != null) {
                info.setTrust_key_count(log.getTrust_key_count());
            }
            if (log.getKey_client_update_at() != null) {
                info.setKey_client_update_at(log.getKey_client_update_at() / 1000);
            }
            if (!TextUtils.isEmpty(log.getAccompany_sign_md5_list())) {
                info.setAccompany_sign_md5_list(log.getAccompany_sign_md5_list());
            }
            if (log.getAccompany_sign_client_update_at() != null) {
                info.setAccompany_sign_client_update_at(log.getAccompany_sign_client_update_at() / 1000);
            }
            if (log.getSign_status() != null) {
                info.setSign_status(log.getSign_status());
            }
            if (!TextUtils.isEmpty(log.getSign_comment())) {
                info.setSign_comment(log.getSign_comment());
            }
            if (!TextUtils.isEmpty(log.getSign_md5_list())) {
                info.setSign_md5_list(log.getSign_md5_list());
            }
            if (log.getSign_client_update_at() != null) {
                info.setSign_client_update_at(log.getSign_client_update_at() / 1000);
            }
            if (log.getRepair_status() != null) {
                info.setRepair_status(log.getRepair_status());
            }
            if (!TextUtils.isEmpty(log.getRepair_sign_md5_list())) {
                info.setRepair_sign_md5_list(log.getRepair_sign_md5_list());
            }
            if (log.getRepair_client_update_at() != null) {
                info.setRepair_client_update_at(log.getRepair_client_update_at() / 1000);
            }
            if (!TextUtils.isEmpty(log.getRemark())) {
                info.setRemark(log.getRemark());
            }
            if (log.getExpect_date() != null) {
                info.setExpect_date(log.getExpect_date() / 1000);
            }
            if (log.getRepossession_status() != null) {
                info.setRepossession_status(log.getRepossession_status());
            }
            if (log.getStatus_client_update_at() != null) {
                info.setStatus_client_update_at(log.getStatus_client_update_at() / 1000);
            }

            result.add(info);
        }

        List<RepossessionMeterRecord> records = listMeterRecords(task_id, area_id);
        // The inner loop collects the following records until one's area differs from the outer
        // record's, and it advances i for each one taken. With areas A, A, B, the first pass takes
        // indexes 0 and 1 and leaves i at 1, the loop's increment moves to 2, and the second pass
        // takes B alone.
        for (int i = 0; i < records.size(); i++) {
            List<RepossessionMeterRecord> temp = new ArrayList<>();
            RepossessionMeterRecord record_outer = records.get(i);
            temp.add(record_outer);
            for (int j = i + 1; j < records.size(); j++) {
                RepossessionMeterRecord record_inner = records.get(j);
                if (record_inner.getArea_id() != record_outer.getArea_id()) {
                    break;
                } else {
                    temp.add(record_inner);
                    i++;
                }
            }

            // The group's project id and area path come from the info of its first record only.
            RepossessionInfo info = loadRepossessionInfo(record_outer.getRepossession_id());
            UploadRepossessionInfo uploadRepossessionInfo = new UploadRepossessionInfo();
            uploadRepossessionInfo.setProject_id(info.getProject_id());
            uploadRepossessionInfo.setTask_id(record_outer.getTask_id());
            uploadRepossessionInfo.setArea_id(record_outer.getArea_id());
            uploadRepossessionInfo.setArea_path_and_id(info.getArea_path_and_id());
            // Type 6 marks a meter upload, and it is never produced by createLog.
            uploadRepossessionInfo.setReport_type(6);
            List<UploadMeterRecord> uploadMeterRecords = new ArrayList<>();
            for (RepossessionMeterRecord record : temp) {
                UploadMeterRecord oneUploadMeterRecord = new UploadMeterRecord();
                // listMeterRecords returns only flags 1 and 2, so each record gets is_new 1 or 0
                // here.
                if (record.getUpload_flag() == 1) {
                    oneUploadMeterRecord.setIs_new(1);
                } else if (record.getUpload_flag() == 2) {
                    oneUploadMeterRecord.setIs_new(0);
                }
                oneUploadMeterRecord.setId(record.getId());
                oneUploadMeterRecord.setMeter_type(record.getMeter_type());
                oneUploadMeterRecord.setContent(record.getContent());
                oneUploadMeterRecord.setDrawing_md5_list(record.getDrawing_md5_list());
                oneUploadMeterRecord.setClient_write_at(record.getClient_write_at() / 1000);
                uploadMeterRecords.add(oneUploadMeterRecord);
            }
            uploadRepossessionInfo.setMeter_record(uploadMeterRecords);
            result.add(uploadRepossessionInfo);
        }

        return result;
    }

    /**
     * Applies server changes. In each list, an item whose deleted field is positive becomes a key
     * to delete, and any other item is inserted or replaced. A null or empty list is skipped.
     */
    public void applySyncChanges(List<RepossessionInfo> repossessionInfos, List<RepossessionMeterRecord> meterRecords, List<TeamSetting> teamSettings) {
        List<RepossessionInfo> infos_save = new ArrayList<>();
        List<Long> infos_delete = new ArrayList<>();
        if (repossessionInfos != null && !repossessionInfos.isEmpty()) {
            for (RepossessionInfo item : repossessionInfos) {
                if (item.getDeleted() > 0) {
                    infos_delete.add(item.getId());
                } else {
                    infos_save.add(item);
                }
            }
        }

        List<RepossessionMeterRecord> records_save = new ArrayList<>();
        List<Long> records_delete = new ArrayList<>();
        if (meterRecords != null && !meterRecords.isEmpty()) {
            for (RepossessionMeterRecord item : meterRecords) {
                if (item.getDeleted() > 0) {
                    records_delete.add(item.getId());
                } else {
                    records_save.add(item);
                }
            }
        }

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

        // Writes run in the order infos, meter records, team settings, saving before deleting
        // within each kind. Every call is its own transaction, so a failure in a later call leaves
        // the earlier ones committed.
        if (infos_save.size() > 0) {
            getRepossessionInfoDao().insertOrReplaceInTx(infos_save);
        }
        if (infos_delete.size() > 0) {
            getRepossessionInfoDao().deleteByKeyInTx(infos_delete);
        }
        if (records_save.size() > 0) {
            getRepossessionMeterRecordDao().insertOrReplaceInTx(records_save);
        }
        if (records_delete.size() > 0) {
            getRepossessionMeterRecordDao().deleteByKeyInTx(records_delete);
        }
        if (teamSettings_save.size() > 0) {
            getTeamSettingDao().insertOrReplaceInTx(teamSettings_save);
        }
        if (teamSettings_delete.size() > 0) {
            getTeamSettingDao().deleteByKeyInTx(teamSettings_delete);
        }
    }

    /**
     * Returns the team's rows with the fixed refused-handover-cause key, in no set order.
     */
    public List<TeamSetting> listRefusedAcceptCauses(long team_id) {
        return getTeamSettingDao().queryBuilder()
                .where(TeamSettingDao.Properties.Team_id.eq(team_id))
                .where(TeamSettingDao.Properties.Key.eq("refused_accept_build_cause"))
                .list();
    }

    /**
     * Ids come from the current time in milliseconds, one past the last id when two logs fall in
     * the same millisecond (one change can write two logs, and a shared id would replace the
     * first), and new logs start at upload flag 1. Report
     * types used in this class: 1 key, 2 accompany sign, 3 sign, 4 repair, 5 remark and 7 status.
     * Type 6 is used for meter uploads.
     */
    public synchronized RepossessionLog createLog(RepossessionInfo info, int report_type) {
        RepossessionLog log = new RepossessionLog();
        // Example: if lastLogId is 1000 and the clock reads 1000, the id becomes 1001; if the
        // clock reads 1005, the id becomes 1005. Because the method is synchronized, two threads
        // cannot take the same id.
        lastLogId = Math.max(System.currentTimeMillis(), lastLogId + 1);
        log.setId(lastLogId);
        // Copying the task, area and project ids from the info lets listLogs filter and
        // buildUploadList fill the upload without loading the info again.
        log.setRepossession_id(info.getId());
        log.setReport_type(report_type);
        log.setUpload_flag(1);
        log.setProject_id(info.getProject_id());
        log.setTask_id(info.getTask_id());
        log.setArea_id(info.getArea_id());
        log.setArea_path_and_id(info.getArea_path_and_id());
        return log;
    }

    /**
     * Only the update time is set here; has_take_key and trust_key_count are copied from the info,
     * so the caller must set them before calling.
     */
    public void markKeyTaken(RepossessionInfo info) {
        info.setKey_client_update_at(TimeCalibration.getCalibratedTime());
        saveRepossessionInfo(info);
        RepossessionLog log = createLog(info, 1);
        log.setHas_take_key(info.getHas_take_key());
        log.setTrust_key_count(info.getTrust_key_count());
        log.setKey_client_update_at(info.getKey_client_update_at());
        saveLog(log);
    }

    /**
     * Unlike the other record methods, this one sets no update time; it copies only the remark and
     * the expected date, in milliseconds, which buildUploadList later divides by 1000.
     */
    public void recordRemark(RepossessionInfo repossessionInfo) {
        saveRepossessionInfo(repossessionInfo);
        RepossessionLog log = createLog(repossessionInfo, 5);
        log.setRemark(repossessionInfo.getRemark());
        log.setExpect_date(repossessionInfo.getExpect_date());
        saveLog(log);
    }

    /**
     * The info's status is copied into the log's repossession_status field, which buildUploadList
     * sends as repossession_status.
     */
    public void recordStatusChange(RepossessionInfo repossessionInfo) {
        repossessionInfo.setStatus_client_update_at(TimeCalibration.getCalibratedTime());
        saveRepossessionInfo(repossessionInfo);
        RepossessionLog log = createLog(repossessionInfo, 7);
        log.setRepossession_status(repossessionInfo.getStatus());
        log.setStatus_client_update_at(repossessionInfo.getStatus_client_update_at());
        saveLog(log);
    }

    public boolean hasUnuploadedSignLog(RepossessionInfo info) {
        // Returns true when the info has no sign list at all. Otherwise it returns true only if a
        // log of this info with flag 1 holds exactly the same comma-separated list string.
        return TextUtils.isEmpty(info.getSign_md5_list()) || getRepossessionLogDao().queryBuilder()
                .where(RepossessionLogDao.Properties.Repossession_id.eq(info.getId()))
                .where(RepossessionLogDao.Properties.Sign_md5_list.eq(info.getSign_md5_list()))
                .where(RepossessionLogDao.Properties.Upload_flag.eq(1))
                .list().size() > 0;
    }

    /**
     * getInstance returns this same singleton, so these calls behave as plain createLog and
     * saveLog. The steps are to stamp the time, save the info, then log it.
     */
    public void recordSign(RepossessionInfo repossessionInfo) {
        repossessionInfo.setSign_client_update_at(TimeCalibration.getCalibratedTime());
        saveRepossessionInfo(repossessionInfo);
        RepossessionLog log = getInstance().createLog(repossessionInfo, 3);
        log.setSign_comment(repossessionInfo.getSign_comment());
        log.setSign_md5_list(repossessionInfo.getSign_md5_list());
        log.setSign_status(repossessionInfo.getSign_status());
        log.setSign_client_update_at(repossessionInfo.getSign_client_update_at());
        getInstance().saveLog(log);
    }

    /**
     * Same sequence as recordSign, for the accompanying person's signature, with report type 2.
     */
    public void recordAccompanySign(RepossessionInfo repossessionInfo) {
        repossessionInfo.setAccompany_sign_client_update_at(TimeCalibration.getCalibratedTime());
        saveRepossessionInfo(repossessionInfo);
        RepossessionLog log = getInstance().createLog(repossessionInfo, 2);
        log.setAccompany_sign_md5_list(repossessionInfo.getAccompany_sign_md5_list());
        log.setAccompany_sign_client_update_at(repossessionInfo.getAccompany_sign_client_update_at());
        getInstance().saveLog(log);
    }

    /**
     * Same sequence for the repair signature, with report type 4, copying the repair status and
     * signature list.
     */
    public void recordRepair(RepossessionInfo info) {
        info.setRepair_client_update_at(TimeCalibration.getCalibratedTime());
        saveRepossessionInfo(info);
        RepossessionLog log = getInstance().createLog(info, 4);
        log.setRepair_sign_md5_list(info.getRepair_sign_md5_list());
        log.setRepair_client_update_at(info.getRepair_client_update_at());
        log.setRepair_status(info.getRepair_status());
        getInstance().saveLog(log);
    }

    /**
     * Bulk deletes skip per-entity removal from greenDAO's cache, so entities already loaded in
     * memory may still be returned by load afterwards. Infos are loaded first so that their photo
     * hashes can be logged before the rows go.
     */
    public void deleteByTaskIds(List<Long> taskIds) {
        // Delete repossession logs
        getRepossessionLogDao().queryBuilder().where(RepossessionLogDao.Properties.Task_id.in(taskIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Delete repossession meter records
        getRepossessionMeterRecordDao().queryBuilder().where(RepossessionMeterRecordDao.Properties.Task_id.in(taskIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Delete repossession infos
        List<RepossessionInfo> repossessionInfos = getRepossessionInfoDao().queryBuilder().where(RepossessionInfoDao.Properties.Task_id.in(taskIds)).list();
        List<String> md5List = new ArrayList<>();
        for (RepossessionInfo repossessionInfo : repossessionInfos) {
            if (!TextUtils.isEmpty(repossessionInfo.getSign_md5_list())) {
                // Each list is split on commas, so "a,b" adds a and b. Hashes shared by several
                // infos are added more than once.
                md5List.addAll(Arrays.asList(repossessionInfo.getSign_md5_list().split(",")));
            }
            if (!TextUtils.isEmpty(repossessionInfo.getAccompany_sign_md5_list())) {
                md5List.addAll(Arrays.asList(repossessionInfo.getAccompany_sign_md5_list().split(",")));
            }
            if (!TextUtils.isEmpty(repossessionInfo.getRepair_sign_md5_list())) {
                md5List.addAll(Arrays.asList(repossessionInfo.getRepair_sign_md5_list().split(",")));
            }
        }
        // Logs the photo hashes through FileResourceManager before the infos that reference them
        // are deleted.
        FileResourceManager.getInstance().logPhotoDeletes(md5List);
        getRepossessionInfoDao().deleteInTx(repossessionInfos);
    }

    /**
     * The three delete-by-id methods each remove all given keys in one transaction.
     */
    public void deleteInfosByIds(List<Long> infoIds) {
        getRepossessionInfoDao().deleteByKeyInTx(infoIds);
    }

    public void deleteLogsByIds(List<Long> logIds) {
        getRepossessionLogDao().deleteByKeyInTx(logIds);
    }

    public void deleteMeterRecordsByIds(List<Long> meterRecordIds) {
        getRepossessionMeterRecordDao().deleteByKeyInTx(meterRecordIds);
    }
}
