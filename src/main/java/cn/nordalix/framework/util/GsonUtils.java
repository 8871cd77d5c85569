package cn.nordalix.framework.util;

import android.graphics.Point;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.nordalix.framework.http.gson.PointTypeAdapter;

/**
 * The shared Gson: default field naming (JSON keys are the field names), Points as "x,y".
 */
public class GsonUtils {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Point.class, new PointTypeAdapter())
                    .create();
        }
        return gson;
    }
}
