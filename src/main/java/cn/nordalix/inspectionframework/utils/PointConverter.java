/*
 * Converts between real screen pixels and a reference frame scaled by ratio = 1200 / screen width,
 * with y flipped to count up from the bottom; toScreenPoint undoes toReferencePointF.
 */
package cn.nordalix.inspectionframework.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class PointConverter {

    // 参考屏幕宽度
    public static final int REFERENCE_WIDTH = 1200;

    // 将真实屏幕下的 x 值转换为参考屏幕下的 x 值
    public static float toReferenceSize(float x, Point realScreenSize) {
        return x / ((float) REFERENCE_WIDTH / (float) realScreenSize.x);
    }

    // 将真实屏幕下的点坐标转换为参考屏幕下的点坐标
    public static PointF toReferencePoint(Point screenPoint, Point realScreenSize) {
        return toReferencePointF(
                new PointF(screenPoint.x, screenPoint.y),
                realScreenSize);
    }

    // 将真实屏幕下的点坐标转换为参考屏幕下的点坐标
    public static PointF toReferencePointF(PointF screenPoint, Point realScreenSize) {
        float ratio = (float) REFERENCE_WIDTH / (float) realScreenSize.x;
        float referenceX = screenPoint.x / ratio;
        // For a 600x1000 screen the ratio is 2, so screen point (300, 400) becomes (150, 1000 -
        // 200) = (150, 800). toScreenPoint then gives back (150*2, 2*(1000-800)) = (300, 400).
        float referenceY = realScreenSize.y - screenPoint.y / ratio;
        return new PointF(referenceX, referenceY);
    }

    // 将参考屏幕下的点坐标转换为真实屏幕下的点坐标
    public static Point toScreenPoint(PointF referencePoint, Point realScreenSize) {
        float ratio = (float) REFERENCE_WIDTH / (float) realScreenSize.x;
        float screenX = referencePoint.x * ratio;
        float screenY = ratio * (realScreenSize.y - referencePoint.y);
        // The casts truncate toward zero, so fractional pixels are dropped.
        return new Point((int) screenX, (int) screenY);
    }
}
