/*
 * Gson adapter that writes an Android Point as the string "x,y" and reads that form back, with
 * deserialize handing the work to parse.
 */
package cn.nordalix.framework.http.gson;

import android.graphics.Point;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PointTypeAdapter implements JsonDeserializer<Point>, JsonSerializer<Point> {
    @Override
    public Point deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parse(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Point src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(String.valueOf(src.x) + "," + src.y);
    }

    public Point parse(JsonElement json, Type t, JsonDeserializationContext context) throws JsonParseException {
        // A non-numeric part throws NumberFormatException out of deserialize, so "3, 4" fails on
        // the space while "3,4" gives (3,4).
        String[] values = json.getAsString().split(",");
        Point point = new Point();
        // With fewer than two parts, as in "5" or "", the point stays (0,0), and parts after the
        // second are ignored, so "1,2,3" gives (1,2).
        if (values.length > 1) {
            point.x = Integer.valueOf(values[0]);
            point.y = Integer.valueOf(values[1]);
        }
        return point;
    }
}
