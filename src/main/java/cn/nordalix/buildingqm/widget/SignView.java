/*
 * A signature pad built on DIYPictureView, with a white background and black strokes. While
 * nothing has been drawn and no stroke is in progress, it shows a prompt string centred in the
 * view.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.widget.DIYPictureView;

public class SignView extends DIYPictureView {

    private Paint namePaint = new Paint();
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Kept so onDraw can read the prompt string.
     */
    private Context context;

    public SignView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * Each constructor calls this, so every instance gets the same background, stroke colour and
     * prompt style.
     */
    private void initPaint() {
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setPaintColor(Color.BLACK);
        namePaint.setAntiAlias(true);
        namePaint.setStyle(Paint.Style.FILL);
        namePaint.setColor(getResources().getColor(R.color.plan_sub_area_name_bg));
        namePaint.setTextSize(DisplayUtils.dpToPx(getContext(), 16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 尚未签名时，在中间绘制提示文字
        if (getDrawPathSize() == 0 && !isDrawing()) {
            float x = getWidth() / 2;
            float y = getHeight() / 2;
            namePaint.getFontMetrics(fontMetrics);
            String name = context.getString(R.string.sign_whole_name);

            float textWidth = namePaint.measureText(name);
            // Moves left by half the text width and down by half the line height, so the prompt
            // sits roughly at the centre.
            x -= textWidth / 2;
            y += (fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(name, x, y, namePaint);
        }
    }
}
