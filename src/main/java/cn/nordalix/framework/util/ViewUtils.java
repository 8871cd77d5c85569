/*
 * Sets a view's width, height or both through its LayoutParams; the single-dimension setters keep
 * the other dimension as it is.
 */
package cn.nordalix.framework.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setWidth(View view, int width) {
        setSize(view, width, getParams(view).height);
    }

    public static void setHeight(View view, int height) {
        setSize(view, getParams(view).width, height);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = getParams(view);
        params.width = width;
        params.height = height;
        // Assigning the params back makes the view request a new layout, which changing the fields
        // alone would not do.
        view.setLayoutParams(params);
    }

    private static ViewGroup.LayoutParams getParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets fresh WRAP_CONTENT params, so after setWidth alone its height
        // still wraps its content.
        return params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
