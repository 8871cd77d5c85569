/*
 * Base activity for the app's screens. Every create reports an app start to PushManager, and
 * resume and pause are forwarded to Analytics. A touch-down outside a focused EditText closes the
 * soft keyboard and drops focus before the touch is dispatched as usual.
 */
package cn.nordalix.inspectionframework.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.TouchUtils;
import cn.nordalix.inspectionframework.utils.Analytics;
import cn.nordalix.inspectionframework.utils.push.PushManager;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each onCreate of any subclass, including re-creation after a configuration
        // change.
        PushManager.getInstance(this).notifyAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计
        Analytics.resumeStatistics(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计
        Analytics.pauseStatistics(this);
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; the event still reaches super below, so
        // the touched view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, ev)) {
                AppUtils.hideSoftInput(this, currentFocus);
                currentFocus.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchOutsideEditText(View focus, MotionEvent motionEvent) {
        // A null focus or a view that is not an EditText yields false, so clearFocus() in
        // dispatchTouchEvent never runs on null.
        return focus != null && (focus instanceof EditText) && !TouchUtils.isTouchInView(focus, motionEvent);
    }

}
