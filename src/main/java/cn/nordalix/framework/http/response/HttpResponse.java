package cn.nordalix.framework.http.response;

/**
 * The server's JSON envelope {result, message, data}; result 0 means success.
 */
public class HttpResponse<T> {

    private int result;
    private String message;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
