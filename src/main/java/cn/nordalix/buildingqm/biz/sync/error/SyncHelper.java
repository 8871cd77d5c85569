/*
 * Static helpers for the sync flow. They stop running base-data and task syncs, and they turn
 * comma-separated md5 lists on issue logs and repossession records into photo download or upload
 * rows stored through PhotoLogManager. They also show sync errors in a dialog whose login-required
 * branch sends the user back to the login screen. Each save method builds all its rows in memory
 * and hands them to PhotoLogManager in one call at the end. The methods keep no state of their own
 * and only call the singleton managers.
 */
package cn.nordalix.buildingqm.biz.sync.error;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.PhotoLogManager;
import cn.nordalix.buildingqm.biz.sync.BaseDataSyncManager;
import cn.nordalix.buildingqm.biz.sync.TaskSyncManager;
import cn.nordalix.buildingqm.biz.sync.callback.DialogCallback;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.db.model.PhotoDownloadLog;
import cn.nordalix.buildingqm.db.model.PhotoUploadLog;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.domain.upload.UploadMeterRecord;
import cn.nordalix.buildingqm.domain.upload.UploadRepossessionInfo;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.inspectionframework.sync.util.SyncErrorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理程序同步的错误
 */
public class SyncHelper extends SyncErrorHelper {

  /**
   * Cancels whichever of the two sync managers reports itself running. An idle manager is left
   * untouched, and when neither is running the call does nothing.
   */
  public static void cancelSync() {
    if (BaseDataSyncManager.getInstance().isRunning()) {
      BaseDataSyncManager.getInstance().cancel();
    }
    if (TaskSyncManager.getInstance().isRunning()) {
      TaskSyncManager.getInstance().cancel();
    }
  }

  /**
   * Queues a download row for each md5 in the attachment lists of issue logs not marked deleted,
   * each pointing at the image directory and tagged with param1. A null or empty input list stores
   * nothing, because the save call sits inside the guard.
   */
  public static void saveIssueAttachmentLogs(List<CheckTaskIssueLog> list, Long projectId, Long param1) {
    if (list != null && !list.isEmpty()) {
      List<PhotoDownloadLog> logList = new ArrayList<>();
      for (CheckTaskIssueLog log : list) {
        // A deleted value above zero marks the log as removed, so its attachments are not fetched.
        if (log.getDeleted() > 0) {
          continue;
        }
        String attachments = log.getAttachment_md5_list();
        // Splits on commas only, so "a1, ,b2" gives "a1", " ", "b2". The trim and emptiness check
        // below drop the blank piece and the surrounding spaces.
        List<String> attachmentList = Arrays.asList(attachments.split(","));
        if (attachmentList != null && !attachmentList.isEmpty()) {
          for (String md5 : attachmentList) {
            String trimMd5 = md5.trim();
            if (!StringUtils.isEmpty(trimMd5)) {
              PhotoDownloadLog downloadLog = new PhotoDownloadLog();
              downloadLog.setProject_id(projectId);
              downloadLog.setMd5(trimMd5);
              downloadLog.setPath(AppConstants.IMAGE_DIR);
              downloadLog.setParam1(param1);
              downloadLog.setExtension(2);
              logList.add(downloadLog);
            }
          }
        }
      }
      // Saved as one batch, even when every log was deleted and the list is empty.
      PhotoLogManager.getInstance().savePhotoDownloadLogs(logList);
    }
  }

  /**
   * Collects md5-to-path pairs for the three signature lists and the meter drawing lists of every
   * room being uploaded, then stores one upload row per distinct md5, tagged with photoReportId.
   * Signatures and drawings go into separate maps so their counts can be logged apart; both
   * produce the same kind of row.
   */
  public static void saveUploadPhotoLogs(Long projectId, Long photoReportId,
                                         List<UploadRepossessionInfo> uploadRepossessionRoomList) {
    List<PhotoUploadLog> logs = new ArrayList<>();
    // Keyed by trimmed md5, so a signature shared by two rooms or two signer roles yields a single
    // upload row. A later put replaces the path stored by an earlier one.
    Map<String, String> signMd5Map = new HashMap<>();
    Map<String, String> drawingMd5Map = new HashMap<>();
    for (UploadRepossessionInfo uploadRepossessionRoom : uploadRepossessionRoomList) {
      /* 代表陪同签名 */
      String accompany_sign_md5 = uploadRepossessionRoom.getAccompany_sign_md5_list();
      if (!TextUtils.isEmpty(accompany_sign_md5)) {
        // The raw comma list is resolved and the result is split the same way, so the i-th md5 is
        // paired with the i-th path by position: "m1,m2" resolving to "p1,p2" gives m1→p1 and
        // m2→p2.
        String accompanySignPaths = IssueManager.getInstance()
            .resolveNames(accompany_sign_md5);
        if (!TextUtils.isEmpty(accompanySignPaths)) {
          String[] md5Array = accompany_sign_md5.split(",");
          String[] accompanySignPathArray = accompanySignPaths.split(",");
          for (int i = 0; i < md5Array.length; i++) {
            signMd5Map.put(md5Array[i].trim(), accompanySignPathArray[i].trim());
          }
        }
      }
      /* 代表用户签名 */
      String userSignMd5 = uploadRepossessionRoom.getSign_md5_list();
      if (!TextUtils.isEmpty(userSignMd5)) {
        String userSignPaths = IssueManager.getInstance()
            .resolveNames(userSignMd5);
        if (!TextUtils.isEmpty(userSignPaths)) {
          String[] md5Array = userSignMd5.split(",");
          String[] userSignPathArray = userSignPaths.split(",");
          for (int i = 0; i < md5Array.length; i++) {
            signMd5Map.put(md5Array[i].trim(), userSignPathArray[i].trim());
          }
        }
      }
      /* 代表维修人员签名 */
      String repairSignMd5 = uploadRepossessionRoom.getRepair_sign_md5_list();
      if (!TextUtils.isEmpty(repairSignMd5)) {
        String repairSignPaths = IssueManager.getInstance()
            .resolveNames(repairSignMd5);
        if (!TextUtils.isEmpty(repairSignPaths)) {
          String[] md5Array = repairSignMd5.split(",");
          String[] repairSignPathArray = repairSignPaths.split(",");
          for (int i = 0; i < md5Array.length; i++) {
            signMd5Map.put(md5Array[i].trim(), repairSignPathArray[i].trim());
          }
        }
      }
      List<UploadMeterRecord> uploadMeterRecords = uploadRepossessionRoom.getMeter_record();
      if (uploadMeterRecords != null) {
        for (UploadMeterRecord uploadMeterRecord : uploadMeterRecords) {
          String drawingMd5s = uploadMeterRecord.getDrawing_md5_list();
          // Unlike the signature blocks, names are resolved before the emptiness check. Pairs are
          // added only when both the md5 list and the resolved paths are non-empty.
          String drawingPaths = IssueManager.getInstance()
              .resolveNames(drawingMd5s);
          if (!TextUtils.isEmpty(drawingMd5s) && !TextUtils.isEmpty(drawingPaths)) {
            String[] drawMd5Array = drawingMd5s.split(",");
            String[] drawPathArray = drawingPaths.split(",");
            for (int i = 0; i < drawMd5Array.length; i++) {
              drawingMd5Map.put(drawMd5Array[i].trim(), drawPathArray[i].trim());
            }
          }
        }
      }
    }
    // Rows follow HashMap iteration order, not the order of rooms or meter records.
    for (Map.Entry<String, String> entry : signMd5Map.entrySet()) {
      PhotoUploadLog log = new PhotoUploadLog();
      log.setProject_id(projectId);
      log.setMd5(entry.getKey());
      log.setPath(entry.getValue());
      log.setParam1(photoReportId);
      logs.add(log);
    }
    for (Map.Entry<String, String> entry : drawingMd5Map.entrySet()) {
      PhotoUploadLog log = new PhotoUploadLog();
      log.setProject_id(projectId);
      log.setMd5(entry.getKey());
      log.setPath(entry.getValue());
      log.setParam1(photoReportId);
      logs.add(log);
    }
    PhotoLogManager.getInstance().savePhotoUploadLogs(logs);
    // The two counts logged are the distinct md5s per kind, which together equal the number of
    // rows just saved.
    AppConfig.log("验房报告待上传签名图片数量：" + signMd5Map.size() + " "
        + "三表图片数量：" + drawingMd5Map.size());
  }

  /**
   * Queues download rows for the signatures of non-deleted rooms and the drawings of non-deleted
   * meter records. Unlike the upload path there is no deduplication or trimming: an md5 listed
   * twice yields two rows.
   */
  public static void saveRepossessionPhotoLogs(Long projectId, Long photoReportId,
                                               List<RepossessionInfo> repossessionRoomList,
                                               List<RepossessionMeterRecord> repossessionMeterRecordList) {
    List<PhotoDownloadLog> logs = new ArrayList<>();
    List<String> userSignMd5List = new ArrayList<>();
    for (RepossessionInfo repossessionRoom : repossessionRoomList) {
      if (repossessionRoom.getDeleted() > 0) {
        continue;
      }
      // All three signer lists are merged into one list, so they share the user signature
      // directory below.
      userSignMd5List.addAll(Arrays.asList(repossessionRoom.getSign_md5_list().split(",")));
      userSignMd5List.addAll(Arrays.asList(repossessionRoom.getAccompany_sign_md5_list().split(",")));
      userSignMd5List.addAll(Arrays.asList(repossessionRoom.getRepair_sign_md5_list().split(",")));
    }
    for (String userSignMd5 : userSignMd5List) {
      // Empty pieces come from inputs such as "" or "a,,b" and are skipped here. For "a,", split
      // itself already drops the trailing empty piece.
      if (TextUtils.isEmpty(userSignMd5)) {
        continue;
      }
      PhotoDownloadLog downloadLog = new PhotoDownloadLog();
      downloadLog.setProject_id(projectId);
      downloadLog.setMd5(userSignMd5);
      downloadLog.setPath(AppConstants.USER_SIGN_DIR);
      downloadLog.setParam1(photoReportId);
      downloadLog.setExtension(2);
      logs.add(downloadLog);
    }
    List<String> drawingMd5List = new ArrayList<>();
    // Meter records are filtered only by their own deleted value; the room list is not consulted.
    for (RepossessionMeterRecord repossessionMeterRecord : repossessionMeterRecordList) {
      if (repossessionMeterRecord.getDeleted() > 0) {
        continue;
      }
      drawingMd5List.addAll(Arrays.asList(repossessionMeterRecord.getDrawing_md5_list().split(",")));
    }
    for (String drawingMd5 : drawingMd5List) {
      if (TextUtils.isEmpty(drawingMd5)) {
        continue;
      }
      PhotoDownloadLog downloadLog = new PhotoDownloadLog();
      downloadLog.setProject_id(projectId);
      downloadLog.setMd5(drawingMd5);
      downloadLog.setPath(AppConstants.METER_DIR);
      downloadLog.setParam1(photoReportId);
      downloadLog.setExtension(2);
      logs.add(downloadLog);
    }
    PhotoLogManager.getInstance().savePhotoDownloadLogs(logs);
  }

  /**
   * 对同步登陆界面的错误处理
   */
  public static void handleSyncError(final Activity activity, final DialogCallback callback, Throwable t) {
    // Wraps the caller's callback in the framework's dialog callback and passes it, with the
    // throwable, to SyncErrorHelper's showErrorDialog, which decides which branch fires.
    cn.nordalix.inspectionframework.sync.dialog.DialogCallback dialogCallback = new cn.nordalix.inspectionframework.sync.dialog.DialogCallback() {
      @Override
      public void onConfirm(DialogInterface dialog) {
        // Confirm is forwarded to the app's own DialogCallback. The callback is not null-checked
        // here, so a null callback fails when confirm is pressed.
        callback.onDialogClick(dialog);
      }

      @Override
      public void onCancel(DialogInterface dialog) {
        // Cancel keeps the framework's default handling.
        super.onCancel(dialog);
      }

      @Override
      public void onLoginRequired() {
        // Marks the user as logged out before opening the login screen.
        LoginPrefs loginPrefs = LoginPrefs.getInstance();
        loginPrefs.setLoggedIn(false);

        Intent intent = new Intent(activity, LoginActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if LoginActivity is already in the task, the activities
        // above it are removed and that instance receives the intent instead of a new one being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Finishing the current activity keeps it from remaining behind the login screen when
        // login was not already below it in the stack.
        activity.finish();
      }
    };
    showErrorDialog(activity, t, dialogCallback);
  }
}
