package cn.nordalix.framework.http.response;

/**
 * Base of every response payload; keeps a back-reference to the envelope it came in.
 */
public class BaseBizResponse {

    private transient HttpResponse<?> httpResponse;

    public void setHttpResponse(HttpResponse<?> httpResponse) {
        this.httpResponse = httpResponse;
    }
}
