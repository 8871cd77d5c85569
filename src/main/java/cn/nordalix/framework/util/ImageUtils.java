package cn.nordalix.framework.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.widget.ImageView;

public class ImageUtils {

    /**
     * The image's pixel size, read from its header only; (-1, -1) when it can't be read.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Shows the image in the view, decoded at about the view's size (a fifth of the screen when
     * the view isn't laid out yet).
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        int side = Math.max(imageView.getWidth(), imageView.getHeight());
        if (side <= 0) {
            side = DisplayUtils.getScreenWidth(context) / 5;
        }
        imageView.setImageBitmap(BitmapUtils.decodeFile(path, side, side));
    }
}
