package cn.nordalix.framework.http.gson;

import android.graphics.Point;

import com.google.gson.JsonParseException;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.l;
import com.google.gson.p;
import com.google.gson.q;
import com.google.gson.r;

import java.lang.reflect.Type;

public class PointTypeAdapter implements k, r<Point> {
    @Override
    public Object b(l json, Type typeOfT, j context) throws JsonParseException {
        return parse(json, typeOfT, context);
    }

    @Override
    public l a(Point src, Type typeOfSrc, q context) {
        // Writes "x,y", so (3, 4) becomes "3,4", the same form parse reads back.
        return new p(String.valueOf(src.x) + "," + src.y);
    }

    /**
     * Reads "x,y" text. Fewer than two comma parts leaves (0, 0), and parts past the second are
     * ignored. A non-integer part throws NumberFormatException.
     */
    public Point parse(l json, Type t, j context) throws JsonParseException {
        String[] values = json.b().split(",");
        Point point = new Point();
        if (values.length > 1) {
            point.x = Integer.valueOf(values[0]);
            point.y = Integer.valueOf(values[1]);
        }
        return point;
    }
}
