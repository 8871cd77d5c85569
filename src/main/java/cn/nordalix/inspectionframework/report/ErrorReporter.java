/*
 * Base for error reporting: subclasses implement send, and report and reportSyncException pass to
 * it with a null URL. A SyncException is flattened into an insertion-ordered map of its error
 * messages, plus a stackTrace entry when it wraps a cause.
 */
package cn.nordalix.inspectionframework.report;

import cn.nordalix.inspectionframework.sync.util.SyncException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ErrorReporter {

    public abstract void send(String code, String message, Object obj, String url);

    public void report(String code, String message, Object obj) {
        this.send(code, message, obj, null);
    }

    public void reportSyncException(SyncException syncException) {
        Map<String, String> account = new LinkedHashMap<>();
        if (syncException.getErrorMsgs() != null && !syncException.getErrorMsgs().isEmpty()) {
            account.putAll(syncException.getErrorMsgs());
        }
        if (syncException.getException() != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // SyncException overrides this to print the wrapped cause's trace, so the map holds
            // the underlying failure's trace rather than the wrapper's.
            syncException.printStackTrace(pw);
            account.put("stackTrace", sw.toString());
        }
        this.report("错误", "错误", account);
    }

}
