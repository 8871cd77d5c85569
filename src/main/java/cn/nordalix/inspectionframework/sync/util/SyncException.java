/*
 * Unchecked sync error carrying a string code, an optional interface id, a display message that
 * starts empty, a map of extra diagnostic entries and an optional wrapped cause. The cause is kept
 * in its own field rather than in the exception's standard cause. Every printStackTrace variant
 * prints that cause's trace when it is set and falls back to this exception's own trace otherwise.
 */
package cn.nordalix.inspectionframework.sync.util;

import android.text.TextUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.HashMap;

public class SyncException extends RuntimeException {
    /**
     * 错误代码
     */
    private String code;
    /**
     * 发生错误的接口id
     */
    private Integer portId;
    /**
     * 如果是网络请求异常，显示请求返回的错误信息
     */
    private String showMsg = "";
    private HashMap<String, String> errorMsgMap = new HashMap<>();
    private Throwable exception;

    public SyncException(String code) {
        this.code = code;
    }

    public SyncException(String code, Integer portId) {
        this.code = code;
        this.portId = portId;
    }

    public void putErrorMsg(String key, String value) {
        this.errorMsgMap.put(key, value);
    }

    /**
     * Returns the live map, so changes made by the caller alter this exception's entries.
     */
    public HashMap<String, String> getErrorMsgs() {
        return this.errorMsgMap;
    }

    public String getCode() {
        return code;
    }

    public Integer getPortId() {
        return portId;
    }

    public void setPortId(Integer portId) {
        this.portId = portId;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        // Builds the code, the interface id, the display message only when it is non-empty, then
        // the map, each followed by a space; a missing port id prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("错误码:").append(this.getCode()).append(" ");
        sb.append("接口ID:").append(this.getPortId()).append(" ");
        if (!TextUtils.isEmpty(showMsg)) {
            sb.append("显示的错误信息:").append(showMsg).append(" ");
        }
        sb.append("错误参数:").append(this.errorMsgMap.toString()).append(" ");
        return sb.toString();
    }

    @Override
    public void printStackTrace() {
        if (this.exception != null) {
            this.exception.printStackTrace();
        } else {
            super.printStackTrace();
        }
    }

    @Override
    public void printStackTrace(PrintStream s) {
        if (this.exception != null) {
            this.exception.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        if (this.exception != null) {
            this.exception.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }
}
