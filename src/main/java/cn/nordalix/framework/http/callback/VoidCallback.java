/*
 * Subtype of RxJava's Action0 that adds no methods, so any no-argument lambda fits.
 */
package cn.nordalix.framework.http.callback;

import rx.functions.Action0;

public interface VoidCallback extends Action0 {

}
