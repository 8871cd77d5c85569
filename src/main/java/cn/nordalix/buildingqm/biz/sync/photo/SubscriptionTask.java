/*
 * Base for tasks holding up to three RxJava subscriptions in protected fields. unsubscribe
 * releases each one that is set and still active, skipping null ones, so it can safely be called
 * more than once.
 */
package cn.nordalix.buildingqm.biz.sync.photo;

public abstract class SubscriptionTask {

    protected rx.Subscription subscription;
    protected rx.Subscription secondSubscription;
    protected rx.Subscription thirdSubscription;

    public abstract void execute();

    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (secondSubscription != null && !secondSubscription.isUnsubscribed()) {
            secondSubscription.unsubscribe();
        }
        if (thirdSubscription != null && !thirdSubscription.isUnsubscribed()) {
            thirdSubscription.unsubscribe();
        }
    }

}
