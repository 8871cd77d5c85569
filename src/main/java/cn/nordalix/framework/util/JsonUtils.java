/*
 * Serializes any object to JSON with the shared Gson from GsonUtils.getGson(), including its
 * registered Point adapter.
 */
package cn.nordalix.framework.util;

public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.getGson().toJson(object);
    }
}
