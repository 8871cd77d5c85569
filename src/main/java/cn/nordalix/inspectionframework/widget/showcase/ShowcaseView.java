/*
 * Overlay that ShowcaseBuilder configures through package-private fields before show. show
 * attaches it to the window's decor view, unless a single-use id was already recorded in
 * ShowcasePrefs. dismiss detaches it, records the id and tells the listener. onDraw paints a
 * translucent mask with a hole cut by the even-odd rule. getHoleRect, which onTouchEvent also
 * uses, places that hole over the target in this view's coordinates.
 */
package cn.nordalix.inspectionframework.widget.showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

/**
 * A dimmed overlay over the whole window with a hole around the target view, a content text and a
 * dismiss text. Built and shown by ShowcaseBuilder.
 */
public class ShowcaseView extends FrameLayout {

    View target;
    boolean rectangleShape = false;
    int targetPadding = 0;
    boolean dismissOnTouch = false;
    boolean dismissOnTargetTouch = false;
    /**
     * With an id the showcase is single use: once dismissed it is not shown again until
     * ShowcasePrefs.reset.
     */
    String showcaseId;
    /**
     * Set by ShowcaseBuilder.setShowcaseId; without an id this flag changes nothing in show or
     * dismiss.
     */
    boolean singleUse = false;
    ShowcaseListener listener;

    private final TextView contentView;
    private final TextView dismissView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF holeRect = new RectF();

    ShowcaseView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; this turns it on so the mask gets painted.
        setWillNotDraw(false);
        maskPaint.setColor(0xCC000000);
        LayoutInflater.from(context).inflate(R.layout.showcase_content, this);
        contentView = (TextView) findViewById(R.id.tv_content);
        dismissView = (TextView) findViewById(R.id.tv_dismiss);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    void setDismissText(CharSequence text) {
        dismissView.setText(text);
    }

    /**
     * Adds the overlay to the activity's window, unless it is single use and was dismissed before.
     * Returns whether it is shown.
     */
    boolean show(Activity activity) {
        // Both flags must hold, so setSingleUse(true) without an id shows the overlay every time.
        if (singleUse && showcaseId != null && ShowcasePrefs.hasFired(activity, showcaseId)) {
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown(this);
        }
        return true;
    }

    public void dismiss() {
        // A second dismiss, or one made before show, returns here, so the id is recorded and the
        // listener told once per showing.
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (singleUse && showcaseId != null) {
            ShowcasePrefs.setFired(getContext(), showcaseId);
        }
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    final RectF getHoleRect() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        // Both locations are in window coordinates, so their difference puts the target in this
        // view's coordinates. Example: a target at (40, 300), the overlay at (0, 80) and padding 8
        // give a hole from (32, 212), with its right edge at 32 + width + 16.
        float left = targetLocation[0] - ownLocation[0] - targetPadding;
        float top = targetLocation[1] - ownLocation[1] - targetPadding;
        holeRect.set(left, top, left + target.getWidth() + 2 * targetPadding,
                top + target.getHeight() + 2 * targetPadding);
        return holeRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        // Even-odd filling leaves unpainted the area covered by both the full rectangle and the
        // hole, which is what cuts the hole.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null) {
            RectF hole = getHoleRect();
            if (rectangleShape) {
                maskPath.addRect(hole, Path.Direction.CW);
            } else {
                // Half the longer side is used as the radius, so the circle spans the longer side;
                // the rectangle's corners stay outside the circle and are dimmed.
                float radius = Math.max(hole.width(), hole.height()) / 2;
                maskPath.addCircle(hole.centerX(), hole.centerY(), radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(maskPath, maskPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch; a release dismisses it where the flags allow.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getHoleRect reads the target's position at this moment, so the hit test follows the
            // target even if it has moved since the last draw.
            boolean onTarget = target != null && getHoleRect().contains(event.getX(), event.getY());
            if (dismissOnTouch || (onTarget && dismissOnTargetTouch)) {
                dismiss();
            }
        }
        // Returning true for every event keeps touches from reaching the views underneath, the
        // target included.
        return true;
    }
}
