/*
 * Ties auto update to sync results: execute subscribes a SyncEndListener to the base data sync's
 * result subject and a SyncStateListener to the task sync's. Both subscriptions stay in the
 * inherited fields until AutoUpdateSyncManager.stop calls unsubscribe.
 */
package cn.nordalix.buildingqm.biz.sync;

import cn.nordalix.buildingqm.biz.sync.photo.SubscriptionTask;

class AutoUpdateSubscriptionTask extends SubscriptionTask {
    final AutoUpdateSyncManager manager;

    AutoUpdateSubscriptionTask(AutoUpdateSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void execute() {
        secondSubscription = BaseDataSyncManager.getInstance()
                .getResultSubject().subscribe(new SyncEndListener(manager));
        thirdSubscription = TaskSyncManager.getInstance()
                .getResultSubject().subscribe(new SyncStateListener(manager));
    }
}
