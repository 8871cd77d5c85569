package cn.nordalix.framework.http.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Neither constructor passes a message or cause to RuntimeException: getMessage() is the message
 * to show (null until set) and getCause() is null. The wrapped throwable comes only from
 * getException().
 */
public class HttpException extends RuntimeException {

    private String showErrorMsg;
    private String url;
    private String code;
    private String postParam;
    private Throwable exception;

    public HttpException(String code, String url, String postParam) {
        this.code = code;
        this.url = url;
        this.postParam = postParam;
    }

    public HttpException(String code, String url, String postParam, Throwable exception) {
        this.code = code;
        this.url = url;
        this.postParam = postParam;
        this.exception = exception;
    }

    public String getUrl() {
        return url;
    }

    public String getPostParam() {
        return postParam;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * Null until setShowErrorMsg is called.
     */
    public String getShowErrorMsg() {
        return showErrorMsg;
    }

    public void setShowErrorMsg(String showErrorMsg) {
        this.showErrorMsg = showErrorMsg;
    }

    /**
     * The server's message, so that callers showing getMessage() show what the server said.
     */
    @Override
    public String getMessage() {
        return showErrorMsg != null ? showErrorMsg : super.getMessage();
    }

    /**
     * These overrides only delegate; output is the same as RuntimeException's.
     */

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
    }

}
