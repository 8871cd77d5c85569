/*
 * Runnable that hands one retry back to its owner's onRetry, with the interface id and attempt
 * number fixed at construction.
 */
package cn.nordalix.inspectionframework.sync;

class RetryTask implements Runnable {
    final SyncTask owner;
    //同步接口id
    final int taskId;
    //重试次数
    final Integer retryCount;

    RetryTask(SyncTask owner, int taskId, Integer retryCount) {
        this.owner = owner;
        this.taskId = taskId;
        this.retryCount = retryCount;
    }

    public void run() {
        this.owner.onRetry(this.taskId, this.retryCount);
    }
}
