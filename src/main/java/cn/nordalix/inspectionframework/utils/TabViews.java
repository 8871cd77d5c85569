/*
 * Builds two kinds of tab view: a main tab with a tinted icon and a title, and a text-only tab
 * from a string resource. The main tab's icon is wrapped so that it takes the theme colour when
 * the tab is selected and a normal colour otherwise.
 */
package cn.nordalix.inspectionframework.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

public class TabViews {

    public static View createMainTab(Context context, int icon, String text) {
        // Inflating with a null root returns the layout's own root view without any parent layout
        // params applied.
        View tabView = LayoutInflater.from(context).inflate(R.layout.main_tab_item_view, null);
        ImageView iconImageView = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
        iconImageView.setImageDrawable(TabViews.createTabIcon(context, icon));
        TextView titleTextView = (TextView) tabView.findViewById(R.id.tv_tab_title);
        titleTextView.setText(text);

        return tabView;
    }

    private static Drawable createTabIcon(Context context, @DrawableRes int drawableRes) {
        // 1.获取原Drawable
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // 2.使用ColorStateList实现图标颜色的动态初始化
        ColorStateList colorStateList;
        // （1）颜色种类
        int[] colorArray = new int[]{
                context.getResources().getColor(R.color.theme_primary),
                context.getResources().getColor(R.color.main_tab_icon_normal)
        };
        // （2）颜色状态
        int[][] stateArray = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        // Each row of stateArray pairs with the colour at the same index. A state list uses the
        // first matching row, and the empty set matches every state, so the selected entry must
        // come first.
        colorStateList = new ColorStateList(stateArray, colorArray);
        // 3.使用StateListDrawable设置处于不同状态时的Drawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Both states use the same drawable, so only the tint differs between selected and
        // unselected.
        stateListDrawable.addState(stateArray[0], drawable);
        stateListDrawable.addState(stateArray[1], drawable);
        // 4.使用DrawableCompat包装成新的兼容颜色渲染方案
        Drawable.ConstantState constantState = stateListDrawable.getConstantState();
        Drawable currentDrawable = null!=constantState ? constantState.newDrawable() : stateListDrawable;
        // newDrawable gives a separate instance when a constant state exists, and mutate keeps the
        // tint off other drawables loaded from the same resource.
        Drawable newDrawable = DrawableCompat.wrap(currentDrawable).mutate();
        DrawableCompat.setTintList(newDrawable, colorStateList);
        return newDrawable;
    }

    public static View createIncludeTab(Context context, @StringRes int stringRes){
        View view = LayoutInflater.from(context).inflate(R.layout.include_tab_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_name);
        String tabName = context.getString(stringRes);
        tv.setText(tabName);
        return view;
    }
}
