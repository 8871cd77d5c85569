package cn.nordalix.inspectionframework.ui.base;

/**
 * Callback that receives a single long timestamp value.
 */
public interface LongCallback {

    void onTimestamp(long timestamp);
}
