package cn.nordalix.framework.http.callback;

/**
 * Marker type: adds no members to the interface it extends.
 */
public interface ErrorCallback extends rx.b.b_2 {
}
