package cn.nordalix.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Loads a drawable resource and tints it with a colour resource through the support library.
 */
public class DrawableUtils {

    /**
     * The drawable tinted with the colour; other users of the drawable keep theirs.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableId, @ColorRes int colorId) {
        // wrap lets DrawableCompat apply the tint on platforms without native tinting; mutate()
        // comes first so that the wrapped drawable owns its state.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }
}
