/*
 * Runs a base data sync on its own thread in three ordered steps: the project list, then check
 * tasks, then six tasks in parallel, followed by the house type image download. Each step sets a
 * fresh stepLatch and blocks until every task of the step counts it down once, whether the task
 * succeeds, is skipped or finds the run stopped. Success callbacks publish progress through
 * updateProgress and count the latch. Error callbacks pass a step tag to retryOnError, and onRetry
 * reruns the step method for that tag. Step 1 fills projectIds and userIds, and the later steps
 * read them.
 */
package cn.nordalix.buildingqm.biz.sync;

import android.os.Bundle;
import android.text.TextUtils;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.CustomLogManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.sync.photo.LogUploadTask;
import cn.nordalix.buildingqm.biz.sync.task.AssignInfoSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.CheckItemSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.CheckTaskListSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.CustomSettingSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.ProjectDetailSync;
import cn.nordalix.buildingqm.biz.sync.task.ProjectListSync;
import cn.nordalix.buildingqm.biz.sync.task.ProjectSettingSyncObservable;
import cn.nordalix.buildingqm.biz.sync.task.UserRoleSync;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.Team;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import rx.schedulers.Schedulers;

public class BaseDataSyncManager extends LogUploadTask {
    /**
     * Step tags given to retryOnError and switched on in onRetry. Each error callback passes one
     * of these values.
     */
    static final int PROJECT = 0;
    static final int USER = 1;
    static final int COMPANY_CHECK_ITEMS = 2;
    static final int PROJECT_DETAIL = 3;
    static final int CHECK_TASKS = 4;
    static final int REASSIGN = 7;
    static final int PROJECT_SETTINGS = 13;
    static final int CUSTOM_SETTINGS = 14;
    static BaseDataSyncManager instance;
    /**
     * Running total of published progress in units of 1/100000. Each startSync replaces it with a
     * new zero counter.
     */
    private AtomicInteger progressCounter;
    // 项目id（逗号分割）
    String projectIds = "";
    /**
     * Filled from ProjectTeamManager.getAllTeamIds after step 1. The two settings tasks run when
     * either this or projectIds is non-empty.
     */
    String userIds = "";
    /**
     * Kept so that restartSync starts the next run with the same dialog choice.
     */
    boolean showDialog;

    private BaseDataSyncManager() {
    }

    public static BaseDataSyncManager getInstance() {
        if (instance == null) {
            instance = new BaseDataSyncManager();
        }
        return instance;
    }

    /**
     * Returns null without starting when a run is already in progress. Otherwise it returns
     * resultSubject for the caller to observe.
     */
    public rx.subjects.PublishSubject<Bundle> startSync(boolean isShowDialog) {
        if (this.isRunning()) {
            AppConfig.logInfo("已经在同步中");
            return null;
        }
        this.showDialog = isShowDialog;
        this.startSync();
        // The counter is replaced before the first updateProgress, so each run counts from zero. A
        // run's shares are 0.01 here, 0.04 for the project list, 0.05 for check tasks, 0.05 for
        // each of the six step-3 tasks and 0.6 for house type images, which add up to 1.0.
        this.progressCounter = new AtomicInteger(0);
        updateProgress(0.01F);
        // The steps block on latches, so they run on a new thread and startSync returns at once.
        new Thread(new SyncStepRunner(this)).start();
        return resultSubject;
    }

    /**
     * Runs on the SyncStepRunner thread. An interrupt while waiting is only printed, and the next
     * step starts anyway.
     */
    final void runSyncSteps() {
        AppConfig.logInfo("开始step1");
        // syncProject or its success callback counts this one-count latch. The error callback does
        // not count it, so the step keeps waiting after a failure.
        stepLatch = new CountDownLatch(1);
        syncProject();
        try {
            stepLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        AppConfig.logInfo("step1完成,开始step2");
        // Step 2 reads projectIds, which step 1 sets, so it starts only after step 1's latch
        // opens.
        stepLatch = new CountDownLatch(1);
        syncCheckTasks();
        try {
            stepLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        AppConfig.logInfo("step2完成,开始step3");
        // the six tasks of step 3 run in parallel, each counts the latch down once
        stepLatch = new CountDownLatch(6);
        syncStaff();
        syncCompanyCheckItems();
        syncProjectDetails();
        syncReassignInfo();
        syncProjectSettings();
        syncCustomSettings();
        try {
            stepLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // A run stopped during the steps above ends here, without reporting success.
        if (!this.isRunning()) {
            return;
        }

        // The image download blocks this thread until it completes, so finishSuccess runs only
        // after it.
        syncHouseTypeImages();

        AppConfig.logInfo("同步基础数据成功");
        CustomLogManager.getInstance().report("同步环节", "同步基础数据", "同步基础数据成功");
        this.finishSuccess();
    }


    /**
     * Adds v to the counter and publishes a SINGLE_PROGRESS bundle. A v of exactly 1.0 publishes
     * 100000 whatever the total, a v above 1.0 publishes 99999, and anything smaller publishes the
     * running total; for example, 0.05F adds 5000.
     */
    public void updateProgress(double v) {
        // progress is counted in units of 1/100000
        int currentProgress = (int) (v * 100000);
        progressCounter.getAndAdd(currentProgress);
        Bundle bundle = new Bundle();
        if (currentProgress == 100000) {
            bundle.putInt("SINGLE_PROGRESS", 100000);
        } else if (currentProgress >= 100000) {
            bundle.putInt("SINGLE_PROGRESS", 99999);
        } else {
            bundle.putInt("SINGLE_PROGRESS", progressCounter.get());
        }
        this.publish(bundle);
    }

    /**
     * Observable.create is lazy, so nothing runs until subscribe, and subscribeOn then does the
     * work on the manager's executor.
     */
    private void syncProject() {
        rx.Observable syncProjectListTask = rx.Observable.create(new ProjectListSync(BaseDataSyncManager.this))
                .subscribeOn(Schedulers.from(this.getExecutor()));
        // A stopped run still counts its stepLatch share so that runSyncSteps does not wait
        // forever. Every step method below does the same.
        if (!this.isRunning()) {
            this.stepLatch.countDown();
            return;
        }
        syncProjectListTask.subscribe(new ProjectSyncSuccessCallback(this)
                , new ProjectSyncErrorCallback(this));
    }

    private void syncStaff() {
        // With no project ids there are no users to fetch, so the task counts its share and ends.
        if (TextUtils.isEmpty(projectIds)) {
            this.stepLatch.countDown();
            return;
        }

        rx.Observable syncUserRoleTask = rx.Observable.create(new UserRoleSync(this, projectIds))
                .subscribeOn(Schedulers.from(this.getExecutor()));
        if (!this.isRunning()) {
            this.stepLatch.countDown();
            return;
        }
        syncUserRoleTask.subscribe(new UserSyncSuccessCallback(this)
                , new UserSyncErrorCallback(this));
    }

    private void syncCompanyCheckItems() {
        // With no teams there is nothing to sync, so the share is counted at once.
        List<Team> teamList = ProjectTeamManager.getInstance().loadAllTeams();
        if (teamList.isEmpty()) {
            this.stepLatch.countDown();
            return;
        }

        // One count per team, shared by this run's success callbacks. For three teams, the third
        // success brings it to zero, and countItem then counts stepLatch.
        CountDownLatch countDownLatch = new CountDownLatch(teamList.size());
        for (Team team : teamList) {
            rx.Observable syncCheckItemsTask = rx.Observable.create(new CheckItemSyncObservable(this, team))
                    .subscribeOn(Schedulers.from(this.getExecutor()));
            if (!this.isRunning()) {
                // Counts this task's stepLatch share, as the early returns above do.
                this.stepLatch.countDown();
                return;
            }
            syncCheckItemsTask.subscribe(new TeamCheckItemSuccessCallback(this, countDownLatch)
                    , new TeamCheckItemErrorCallback(this));
        }
    }

    private void syncProjectDetails() {
        if (TextUtils.isEmpty(projectIds)) {
            this.stepLatch.countDown();
            return;
        }

        // Project details are fetched only while active check tasks exist.
        if (CheckTaskManager.getInstance().queryActiveTasks().isEmpty()) {
            this.stepLatch.countDown();
            return;
        }

        // Splits the comma list and trims each id, so "12, 15" gives projects 12 and 15. An id
        // that is not a number makes Long.parseLong throw NumberFormatException.
        List<String> projectIdList = Arrays.asList(projectIds.split(","));
        CountDownLatch countDownLatch = new CountDownLatch(projectIdList.size());
        for (String idStr : projectIdList) {
            Long projectId = Long.parseLong(idStr.trim());
            rx.Observable syncProjectDetailTask = rx.Observable.create(new ProjectDetailSync(BaseDataSyncManager.this, projectId, -1L))
                    .subscribeOn(Schedulers.from(this.getExecutor()));
            if (!this.isRunning()) {
                // Counts this task's stepLatch share, as the early returns above do.
                this.stepLatch.countDown();
                return;
            }
            syncProjectDetailTask.subscribe(new ProjectDetailSuccessCallback(this, countDownLatch)
                    , new ProjectDetailErrorCallback(this));
        }
    }

    private void syncCheckTasks() {
        // With no projects, every visible local check task is deleted, and the step counts down
        // without a network call.
        if (StringUtils.isEmpty(projectIds)) {
            List<CheckTask> taskList = CheckTaskManager.getInstance().queryVisibleTasks();
            if (taskList != null && !taskList.isEmpty()) {
                List<Long> idList = new ArrayList<>();
                for (CheckTask task : taskList) {
                    idList.add(task.getId());
                }
                CheckTaskManager.getInstance().deleteTasks(idList);
            }
            stepLatch.countDown();
            return;
        }

        rx.Observable syncCheckTaskListTask = rx.Observable.create(new CheckTaskListSyncObservable(BaseDataSyncManager.this, projectIds))
                .subscribeOn(Schedulers.from(this.getExecutor()));
        if (!this.isRunning()) {
            this.stepLatch.countDown();
            return;
        }
        syncCheckTaskListTask.subscribe(new CheckTaskSuccessCallback(this)
                , new CheckTaskErrorCallback(this));
    }

    private void syncReassignInfo() {
        if (TextUtils.isEmpty(projectIds)) {
            this.stepLatch.countDown();
            return;
        }

        List<String> projectIdList = Arrays.asList(projectIds.split(","));
        // One count per project id, released through countItem when the last project succeeds.
        CountDownLatch countDownLatch = new CountDownLatch(projectIdList.size());
        for (String idStr : projectIdList) {
            Long projectId = Long.parseLong(idStr.trim());
            rx.Observable syncAssignInfoTask = rx.Observable.create(new AssignInfoSyncObservable(this, projectId))
                    .subscribeOn(Schedulers.from(this.getExecutor()));
            if (!this.isRunning()) {
                // Counts this task's stepLatch share, as the early returns above do.
                this.stepLatch.countDown();
                return;
            }
            syncAssignInfoTask.subscribe(new AssignInfoSuccessCallback(this, countDownLatch)
                    , new AssignInfoErrorCallback(this));
        }
    }

    private void syncProjectSettings() {
        // Runs when either id list is non-empty. When both are empty, it counts its share and
        // skips the work.
        if (TextUtils.isEmpty(projectIds) && TextUtils.isEmpty(userIds)) {
            this.stepLatch.countDown();
            return;
        }

        rx.Observable syncProjectSettingTask = rx.Observable.create(new ProjectSettingSyncObservable(this, projectIds, userIds))
                .subscribeOn(Schedulers.from(this.getExecutor()));
        if (!this.isRunning()) {
            this.stepLatch.countDown();
            return;
        }
        syncProjectSettingTask.subscribe(new ProjectSettingSuccessCallback(this)
                , new ProjectSettingErrorCallback(this));
    }

    private void syncCustomSettings() {
        if (TextUtils.isEmpty(projectIds) && TextUtils.isEmpty(userIds)) {
            this.stepLatch.countDown();
            return;
        }

        rx.Observable syncCustomSettingTask = rx.Observable.create(new CustomSettingSyncObservable(this, projectIds))
                .subscribeOn(Schedulers.from(this.getExecutor()));
        if (!this.isRunning()) {
            this.stepLatch.countDown();
            return;
        }
        syncCustomSettingTask.subscribe(new CustomSettingSuccessCallback(this)
                , new CustomSettingErrorCallback(this));
    }

    /**
     * Counts one team or project of a step-3 task that runs per item. The item that completes its
     * run's latch adds the task's progress and counts stepLatch. A failed item's retry runs the
     * task again on a new latch, so the run it failed in never completes and never counts.
     */
    final void countItem(CountDownLatch latch, String doneMessage) {
        // Locking on the latch makes the decrement and the zero check one step, so exactly one
        // caller sees zero and counts stepLatch.
        synchronized (latch) {
            latch.countDown();
            if (latch.getCount() > 0) {
                return;
            }
        }
        AppConfig.logInfo(doneMessage);
        this.updateProgress(0.05F);
        this.stepLatch.countDown();
    }

    private void syncHouseTypeImages() {
        AppConfig.logInfo("开始户型图下载");
        // HouseTypeImageDoneCallback counts this latch when the download stream completes.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new HouseTypeImageDownloadRunner(this, countDownLatch)).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppConfig.logInfo("户型图下载成功");
    }

    @Override
    protected void restartSync() {
        // Reuses the saved dialog flag. startSync itself refuses to start while a run is still in
        // progress.
        startSync(showDialog);
    }

    @Override
    protected void onRetry(int stepTag, int retryCount) {
        // Reruns only the step method for the tag. The per-item methods make a fresh latch on each
        // run, and an unknown tag does nothing.
        switch (stepTag) {
            case PROJECT: {
                AppConfig.logInfo("重新同步项目，第" + retryCount + "次");
                syncProject();
            }
            break;
            case USER: {
                AppConfig.logInfo("重新同步用户与角色，第" + retryCount + "次");
                syncStaff();
            }
            break;
            case CHECK_TASKS: {
                AppConfig.logInfo("重新同步检查任务(一键同步)，第" + retryCount + "次");
                syncCheckTasks();
            }
            break;
            case PROJECT_DETAIL: {
                AppConfig.logInfo("重新同步项目详细信息，第" + retryCount + "次");
                syncProjectDetails();
            }
            break;
            case COMPANY_CHECK_ITEMS: {
                AppConfig.logInfo("重新同步公司检查项，第" + retryCount + "次");
                syncCompanyCheckItems();
            }
            break;
            case REASSIGN: {
                AppConfig.logInfo("重新同步整改分配信息，第" + retryCount + "次");
                syncReassignInfo();
            }
            break;
            case PROJECT_SETTINGS: {
                AppConfig.logInfo("重新同步项目设置信息，第" + retryCount + "次");
                syncProjectSettings();
            }
            break;
            case CUSTOM_SETTINGS: {
                AppConfig.logInfo("重新同步项目自定义设置信息，第" + retryCount + "次");
                syncCustomSettings();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onSyncSuccess() {
        // A v of exactly 1.0 publishes 100000 whatever the counter holds, so the last progress
        // bundle reads complete before the base class handles success.
        updateProgress(1.0F);
        super.onSyncSuccess();
    }
}
