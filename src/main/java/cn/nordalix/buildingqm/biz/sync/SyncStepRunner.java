/*
 * Runs the base data sync steps on the thread that startSync creates, which stays busy until the
 * run ends.
 */
package cn.nordalix.buildingqm.biz.sync;

class SyncStepRunner implements Runnable {
    final BaseDataSyncManager manager;

    SyncStepRunner(BaseDataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.runSyncSteps();
    }
}
