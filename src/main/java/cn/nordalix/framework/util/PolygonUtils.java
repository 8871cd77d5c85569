package cn.nordalix.framework.util;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PolygonUtils {

    /**
     * The id of the first polygon holding the point, or -1 when none does.
     */
    public static long getAreaIdAt(PointF point, HashMap<Long, ArrayList<PointF>> polygons) {
        for (Map.Entry<Long, ArrayList<PointF>> entry : polygons.entrySet()) {
            if (contains(entry.getValue(), point)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /**
     * Even-odd rule: a ray from the point crosses the outline an odd number of times.
     */
    private static boolean contains(ArrayList<PointF> polygon, PointF p) {
        if (polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            PointF a = polygon.get(i);
            PointF b = polygon.get(j);
            if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
