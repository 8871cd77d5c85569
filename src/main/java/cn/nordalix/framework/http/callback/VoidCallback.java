package cn.nordalix.framework.http.callback;

/**
 * Marker type: adds no members to the interface it extends.
 */
public interface VoidCallback extends rx.b.a_2 {

}
