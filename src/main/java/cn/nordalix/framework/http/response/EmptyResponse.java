package cn.nordalix.framework.http.response;

/**
 * Payload of the calls that answer no data.
 */
public class EmptyResponse extends BaseBizResponse {
}
