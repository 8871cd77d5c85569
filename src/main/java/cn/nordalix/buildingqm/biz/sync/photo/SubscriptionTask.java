package cn.nordalix.buildingqm.biz.sync.photo;

/**
 * Holds up to three subscriptions that unsubscribe() releases together; each may be null.
 */
public abstract class SubscriptionTask {

    protected rx.i subscription;
    protected rx.i secondSubscription;
    protected rx.i thirdSubscription;

    public abstract void execute();

    public void unsubscribe() {
        if (subscription != null && !subscription.c()) {
            subscription.b();
        }
        if (secondSubscription != null && !secondSubscription.c()) {
            secondSubscription.b();
        }
        if (thirdSubscription != null && !thirdSubscription.c()) {
            thirdSubscription.b();
        }
    }

}
