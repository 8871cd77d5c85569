/*
 * Wraps each subclass screen in a shared layout that holds a Toolbar used as the action bar, a
 * FrameLayout for the screen's own content, and an optional tall background image behind the
 * toolbar. onCreate installs that layout with super.setContentView. Both setContentView overloads
 * are then redirected into the content container, so subclasses must call setContentView only
 * after super.onCreate has set contentContainer. The toolbar's title view gets a long-press toast
 * showing the full title when it is cut off. The background starts hidden, with the toolbar in the
 * theme colour.
 */
package cn.nordalix.inspectionframework.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;

@SuppressLint("Registered")
public class TitleActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private FrameLayout contentContainer;

    private ImageView toolbarBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Calls the framework version directly, because the overrides below would add this layout
        // into contentContainer, which is still null here.
        super.setContentView(R.layout.activity_title);

        initToolbar();

        contentContainer = (FrameLayout) findViewById(R.id.content_container);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A non-empty title is set before the search below, because findTitleTextView returns null
        // for an empty title.
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 当 ActionBar Title 被截断时，使当前界面中的 Title 能全文显示
        final TextView titleView = findTitleTextView();
        if (titleView != null) {
            titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Layout layout = titleView.getLayout();
                    // getEllipsisCount(0) counts the characters hidden on the first line. The
                    // toast is placed at the title's left edge, 10 dp below the toolbar's bottom.
                    // Returning false when nothing is cut off leaves the long press unconsumed.
                    if (layout != null && layout.getEllipsisCount(0) > 0) {
                        ToastUtils.showAtPosition(
                                TitleActivity.this,
                                titleView.getText().toString(),
                                Toast.LENGTH_SHORT,
                                titleView.getLeft(),
                                getToolbar().getBottom() + DisplayUtils.dpToPx(TitleActivity.this, 10));
                        return true;
                    }
                    return false;
                }
            });
        }

        // 初始化ToolBar背景
        hideTitleBackground();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow enabled in initToolbar arrives as android.R.id.home and acts like the
            // back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onClick(View v) {

    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public void setToolbarTitleRes(int resId) {
        toolbar.setTitle(resId);
    }

    protected TextView findTitleTextView() {
        TextView titleTextView = null;
        String currentTitle = toolbar.getTitle().toString();
        if (!TextUtils.isEmpty(currentTitle)) {
            for (int i = 0; i < toolbar.getChildCount(); ++i) {
                View childView = toolbar.getChildAt(i);
                if (childView != null && childView instanceof TextView) {
                    TextView childTextView = (TextView) childView;
                    CharSequence text = childTextView.getText();
                    // Matches the child whose text equals the current title and that has no id (-1
                    // is View.NO_ID), which separates the Toolbar's own title view from TextViews
                    // added with ids.
                    if (!TextUtils.isEmpty(text) && text.equals(currentTitle) && childTextView.getId() == -1) {
                        titleTextView = childTextView;
                        break;
                    }
                }
            }
        }
        return titleTextView;
    }

    public void hideBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    public void showActionBar() {
        getSupportActionBar().show();
    }

    @Override
    public void setContentView(View view) {
        // Content goes into the container rather than the window, so the toolbar stays in place
        // above it.
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        getLayoutInflater().inflate(layoutResID, contentContainer);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 显示ToolBar的透明背景
     */
    public void showTitleBackground() {

        // 1.ToolBar背景透明
        getToolbar().setBackgroundColor(0x00000000);

        // 2.显示background
        if (toolbarBackground == null) {
            // Created once and reused afterwards; it is 106 dp tall and spans the full width.
            toolbarBackground = new ImageView(this);
            toolbarBackground.setBackgroundResource(R.drawable.bg_tool_bar_with_tabhost);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this, 106)
            );
            toolbarBackground.setLayoutParams(layoutParams);
        }
        ViewGroup root = (ViewGroup) findViewById(R.id.fl_title_activity_root);
        // Index 0 draws it before the root's other children, so it sits beneath them. The parent
        // check stops a second call from adding the same view twice, which would throw.
        if (toolbarBackground.getParent() == null) {
            root.addView(toolbarBackground, 0);
        }

    }

    /**
     * 隐藏ToolBar的透明背景
     */
    public void hideTitleBackground() {

        // 1.ToolBar背景设为主题色
        getToolbar().setBackgroundColor(getResources().getColor(R.color.theme_primary));

        // 2.隐藏background
        ViewGroup root = (ViewGroup) findViewById(R.id.fl_title_activity_root);
        // On the first call from initToolbar no background has been created yet, so
        // toolbarBackground may still be null here.
        root.removeView(toolbarBackground);
    }
}
