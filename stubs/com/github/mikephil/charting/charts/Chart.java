// Stand-in for MPAndroidChart's Chart, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: draws its data in the content area, the legend below it and the description in
 * the bottom right corner. Without data it says so. Charts are drawn at once; there is no
 * animation.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final float density;
    private final Legend legend = new Legend();
    private final RectF extraOffsets = new RectF();
    private String description = "Description";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Text drawn in the bottom right corner; empty for none.
     */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Extra space around the content, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Whether the data holds anything to draw.
     */
    protected abstract boolean hasEntries();

    protected abstract void drawData(Canvas canvas, RectF content);

    /**
     * The legend's keys: one label and colour each.
     */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (mData == null || !hasEntries()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + extraOffsets.left * density,
                getPaddingTop() + extraOffsets.top * density,
                getWidth() - getPaddingRight() - extraOffsets.right * density,
                getHeight() - getPaddingBottom() - extraOffsets.bottom * density);
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(9 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.bottom, paint);
            content.bottom -= 12 * density;
        }
        if (legend.isEnabled()) {
            content.bottom = drawLegend(canvas, content);
        }
        drawData(canvas, content);
    }

    /**
     * Draws the keys centred at the bottom of the content, on one line or, with word wrap, on as
     * many as they need; returns the top of the legend.
     */
    private float drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        float textSize = legend.getTextSize() * density;
        float keyGap = legend.getXEntrySpace() * density;
        float lineGap = legend.getYEntrySpace() * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        List<List<Integer>> lines = new ArrayList<>();
        List<Float> lineWidths = new ArrayList<>();
        List<Integer> line = new ArrayList<>();
        float lineWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float keyWidth = textSize * 1.5f + paint.measureText(labels.get(i));
            float needed = line.isEmpty() ? keyWidth : lineWidth + keyGap + keyWidth;
            if (legend.isWordWrapEnabled() && !line.isEmpty() && needed > content.width()) {
                lines.add(line);
                lineWidths.add(lineWidth);
                line = new ArrayList<>();
                needed = keyWidth;
            }
            line.add(i);
            lineWidth = needed;
        }
        if (!line.isEmpty()) {
            lines.add(line);
            lineWidths.add(lineWidth);
        }
        float top = content.bottom - lines.size() * textSize - Math.max(0, lines.size() - 1) * lineGap;
        for (int l = 0; l < lines.size(); l++) {
            float x = content.centerX() - lineWidths.get(l) / 2f;
            float y = top + l * (textSize + lineGap);
            for (int i : lines.get(l)) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y + textSize * 0.15f, x + textSize * 0.8f, y + textSize * 0.95f, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(labels.get(i), x + textSize * 1.5f, y + textSize * 0.85f, paint);
                x += textSize * 1.5f + paint.measureText(labels.get(i)) + keyGap;
            }
        }
        return top - textSize / 2f;
    }
}
