package cn.nordalix.framework.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Loading, watermarking and saving of the photos the editor works on.
 */
public class PhotoUtils {

    private static final int MAX_SIDE = 2048;

    /**
     * The photo, scaled down to about 2048 px a side; null when it can't be read.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapUtils.decodeFile(path, MAX_SIDE, MAX_SIDE);
    }

    /**
     * A copy of the bitmap with the text in white on a dark band along its bottom edge.
     */
    public static Bitmap addWatermark(Bitmap bitmap, String text) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(12, result.getWidth() / 30f));
        float padding = paint.getTextSize() / 2;
        float bandTop = result.getHeight() - paint.getTextSize() - 2 * padding;
        paint.setColor(0x80000000);
        canvas.drawRect(0, bandTop, result.getWidth(), result.getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, padding, result.getHeight() - padding - paint.descent(), paint);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return BitmapUtils.compress(bitmap, path, Bitmap.CompressFormat.JPEG, 90);
    }

    public static boolean saveAsWebp(Bitmap bitmap, String path) {
        return BitmapUtils.compress(bitmap, path, Bitmap.CompressFormat.WEBP, 90);
    }
}
