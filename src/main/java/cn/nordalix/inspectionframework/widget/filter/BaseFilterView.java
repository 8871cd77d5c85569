/*
 * Provides a slide-in filter panel that attaches itself to the hosting Activity's decor view and
 * stays hidden until show() is called. A subclass supplies the content layout and fills it in
 * initContent(). The done button and the empty area on the left both call hide(). hide() asks the
 * subclass whether the selection changed and, if so, passes getSelectionResult() to the
 * FilterChangeListener's onSubmit. It then plays the slide-out and background animations and
 * finally sets the view to GONE. The listener is optional and is checked for null before each
 * call.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.FastClickUtils;
import cn.nordalix.inspectionframework.R;

public abstract class BaseFilterView extends LinearLayout implements View.OnClickListener {
    private Button doneButton;
    private View emptyView;
    private LinearLayout contentLayout;
    private RelativeLayout contentRoot;

    FilterChangeListener listener;

    public BaseFilterView(Context context) {
        super(context);
        // Construction inflates, wires and attaches the panel at once, so the Context must be an
        // Activity; any other Context makes the cast in initView throw ClassCastException.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_filter_view, this);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                hide();
            }
        });
        emptyView = findViewById(R.id.view_left_empty);
        contentRoot = (RelativeLayout) findViewById(R.id.rl_filter_content_root);
        contentLayout = (LinearLayout) findViewById(R.id.ll_filter_content);

        // The subclass layout goes into the content container before initContent runs, so
        // initContent can already look up its views.
        LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), contentLayout);
        initContent();

        emptyView.setOnClickListener(this);
        // Consuming every touch keeps taps on the panel from reaching the Activity views beneath
        // it in the decor view.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        /*
          把 FilterView 的 view 添加到 Activity 的 DecorView
         */
        Activity activity = (Activity) getContext();
        // Hidden before it is added, so the panel does not appear until show().
        setVisibility(View.GONE);//初始时隐藏
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        contentView.addView(this);

        //设置状态栏不遮罩
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) this.getLayoutParams();
        // The decor view is a FrameLayout, so after addView the params are
        // FrameLayout.LayoutParams, and a top margin equal to the status bar height keeps the
        // panel below the status bar.
        int statusHeight = DisplayUtils.getStatusBarHeight(activity);
        layoutParam.topMargin = statusHeight;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside FastClickUtils' interval are ignored.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.view_left_empty) {
            hide();
        }
    }

    public void setFilterViewChangeListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(View.VISIBLE);//显示自己

        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener's onDismiss is notified once the slide-in animation ends; show()
                // sends no other event.
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        contentRoot.startAnimation(inAnimation);
    }

    public void hide() {
        // The submit event goes out before any animation, and only when the subclass reports a
        // change, so closing with nothing changed sends nothing.
        if (listener != null && isSelectionChanged()) {
            listener.onSubmit(getSelectionResult());
        }
        //隐藏
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);   // 隐藏整个 view
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentRoot.startAnimation(outAnimation);

        //隐藏动画
        Animation bgAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bg_dimiss);
        // bg_dimiss plays on the whole view while the content root runs its own slide-out, so both
        // animations run together.
        startAnimation(bgAnimation);
    }

    /**
     * Returns true only when the panel was VISIBLE and hiding has started; a GONE or INVISIBLE
     * panel is left as it is.
     */
    public boolean dismissIfShowing() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    protected abstract boolean getSelectionResult();

    protected abstract boolean isSelectionChanged();

    protected abstract int getContentLayoutResId();

    protected abstract void initContent();
}
