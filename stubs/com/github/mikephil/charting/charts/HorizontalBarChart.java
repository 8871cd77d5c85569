// Stand-in for MPAndroidChart's HorizontalBarChart, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws one horizontal bar per entry, one row per x-index from the top, with the x-value labels on
 * the left. A stacked entry is drawn as consecutive segments, each in the next colour of its data
 * set. Values are written at the bar's end (outside it with drawValueAboveBar). The value axis
 * (right axis at the bottom, left axis at the top, when enabled) shows at most the visible range,
 * which moveViewToY moves.
 */
public class HorizontalBarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawValueAboveBar = true;
    private float visibleRangeMaximum = Float.MAX_VALUE;
    private float viewCenter = Float.NaN;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Zooming both ways at once by touch; this stand-in does not zoom by touch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /**
     * Shows the whole value range again.
     */
    public void fitScreen() {
        visibleRangeMaximum = Float.MAX_VALUE;
        viewCenter = Float.NaN;
        invalidate();
    }

    /**
     * Shows at most this much of the value range at a time.
     */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
        visibleRangeMaximum = maxYRange;
        invalidate();
    }

    /**
     * Moves the visible range so that this value is in its middle, as far as the data allows.
     */
    public void moveViewToY(float yValue, YAxis.AxisDependency axis) {
        viewCenter = yValue;
        invalidate();
    }

    @Override
    protected boolean hasEntries() {
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                // Each entry gets its own key, labelled with its x-value; MPAndroidChart's legend
                // instead labels keys by data set, or by stack labels for a stacked set.
                labels.add(mData.getXVal(entries.get(i).getXIndex()));
                colors.add(set.getColor(i));
            }
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        int rows = mData.getXVals().size();
        float min = 0f;
        float max = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getYVals()) {
                rows = Math.max(rows, entry.getXIndex() + 1);
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        YAxis valueAxis = axisRight.isEnabled() || !axisLeft.isEnabled() ? axisRight : axisLeft;
        if (valueAxis.getAxisMinValue() != null) {
            min = valueAxis.getAxisMinValue();
        } else if (min < 0f) {
            min -= (max - min) * valueAxis.getSpaceBottom() / 100f;
        }
        max = Math.max(max + (max - min) * 0.1f, min + 1f);
        float range = Math.min(max - min, visibleRangeMaximum);
        float start = Float.isNaN(viewCenter) ? min : Math.max(min, Math.min(viewCenter - range / 2f, max - range));

        float textSize = 10 * density;
        paint.setTextSize(textSize);
        float labelWidth = 0f;
        if (xAxis.isEnabled()) {
            for (String label : mData.getXVals()) {
                labelWidth = Math.max(labelWidth, paint.measureText(label == null ? "" : label));
            }
        }
        RectF plot = new RectF(content.left + labelWidth + (labelWidth > 0 ? 4 * density : 0f),
                content.top + (axisLeft.isEnabled() ? axisLeft.getTextSize() * density * 1.5f : 0f),
                content.right - 4 * density,
                content.bottom - (axisRight.isEnabled() ? axisRight.getTextSize() * density * 1.5f : 0f));
        float rowHeight = plot.height() / Math.max(rows, 1);

        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int r = 1; r < rows; r++) {
                canvas.drawLine(plot.left, plot.top + r * rowHeight, plot.right, plot.top + r * rowHeight, paint);
            }
        }
        drawValueAxis(canvas, axisLeft, plot, start, range, plot.top - textSize / 2f);
        drawValueAxis(canvas, axisRight, plot, start, range, plot.bottom + textSize * 1.2f);

        if (xAxis.isEnabled()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int r = 0; r < rows; r++) {
                canvas.drawText(mData.getXVal(r), plot.left - 4 * density, plot.top + (r + 0.5f) * rowHeight + textSize / 3f, paint);
            }
        }

        float valueTextSize = mData.getValueTextSize() * density;
        int dataSetIndex = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                // Index 0 lands in the top row here, whereas MPAndroidChart's HorizontalBarChart
                // puts index 0 at the bottom.
                float top = plot.top + entry.getXIndex() * rowHeight + rowHeight * 0.075f;
                float bottom = top + rowHeight * 0.85f;
                float[] parts = entry.getVals() != null ? entry.getVals() : new float[]{entry.getVal()};
                float from = Math.max(min, 0f);
                canvas.save();
                canvas.clipRect(plot);
                for (int k = 0; k < parts.length; k++) {
                    // Segment k of entry i takes colour i + k here; MPAndroidChart colours each
                    // stack segment by its place in the stack alone.
                    paint.setColor(set.getColor(i + k));
                    canvas.drawRect(Math.min(toX(from, plot, start, range), toX(from + parts[k], plot, start, range)), top,
                            Math.max(toX(from, plot, start, range), toX(from + parts[k], plot, start, range)), bottom, paint);
                    from += parts[k];
                }
                canvas.restore();
                if (mData.isDrawValuesEnabled()) {
                    String text = mData.formatValue(entry.getVal(), entry, dataSetIndex, viewPortHandler);
                    float end = Math.min(toX(entry.getVal(), plot, start, range), plot.right);
                    paint.setColor(mData.getValueTextColor(i));
                    paint.setTextSize(valueTextSize);
                    paint.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, end + (drawValueAboveBar ? 3 : -3) * density, (top + bottom) / 2f + valueTextSize / 3f, paint);
                }
            }
            dataSetIndex++;
        }
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, RectF plot, float start, float range, float labelY) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = Math.max(niceStep(range / 5f), axis.getGranularity());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(start / step) * step; value <= start + range; value += step) {
            float x = toX(value, plot, start, range);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getFormattedLabel(value), x, labelY, paint);
        }
    }

    private static float toX(float value, RectF plot, float start, float range) {
        return plot.left + (value - start) / range * plot.width();
    }

    /**
     * 1, 2 or 5 times a power of ten, the first that is not below the rough step.
     */
    private static float niceStep(float rough) {
        float power = (float) Math.pow(10, Math.floor(Math.log10(Math.max(rough, 1e-6f))));
        for (float factor : new float[]{1f, 2f, 5f, 10f}) {
            if (factor * power >= rough) {
                return factor * power;
            }
        }
        return 10f * power;
    }
}
