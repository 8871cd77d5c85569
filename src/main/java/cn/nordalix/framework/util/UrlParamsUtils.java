/*
 * Builds a URL query string from a map, in the map's iteration order, using UTF-8 form encoding.
 */
package cn.nordalix.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlParamsUtils {

    /**
     * "k1=v1&k2=v2", names and values URL-encoded; a null value is an empty one.
     */
    public static String toQuery(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder uses form encoding, so a map of q to "a b" and n to null gives q=a+b&n=.
            sb.append(encode(entry.getKey())).append('=')
                    .append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this throw is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
