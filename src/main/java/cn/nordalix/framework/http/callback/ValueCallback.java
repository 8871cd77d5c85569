/*
 * Subtype of RxJava's Action1 that adds no methods, so any one-argument lambda fits.
 */
package cn.nordalix.framework.http.callback;

import rx.functions.Action1;

public interface ValueCallback<T> extends Action1<T> {
}
