// Stand-in for MPAndroidChart's PieChart, v2.2.x API (the library is not to be had here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one slice per entry, sized by its share of the total, in the data set's colours, from the
 * rotation angle on clockwise; each slice is labelled with the x-value at its position and its
 * value (or percentage), inside the slice or outside on a line. An optional hole leaves a ring.
 */
public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawSliceText = true;
    private boolean usePercentValues = false;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /**
     * Hole radius in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /**
     * Turning the pie by touch; this stand-in keeps the pie where it is.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Where the first slice starts, in degrees clockwise from three o'clock.
     */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /**
     * Whether slices carry their x-value label.
     */
    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    /**
     * With percent values, each slice's value is written as its percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    @Override
    protected boolean hasEntries() {
        PieDataSet set = mData.getDataSet();
        return set != null && total(set.getYVals()) > 0f;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        List<Entry> entries = mData.getDataSet().getYVals();
        for (int i = 0; i < entries.size(); i++) {
            labels.add(mData.getXVal(i));
            colors.add(mData.getDataSet().getColor(i));
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = total(entries);
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f * (outside ? 0.6f : 0.95f);
        float textSize = mData.getValueTextSize() * density;
        paint.setTextSize(textSize);
        float gap = 2 * density;
        // Outside labels must fit beside their lines within the chart: the pie shrinks for the
        // widest of them, to no less than half its size.
        float widest = 0f;
        for (int i = 0; i < entries.size(); i++) {
            for (String line : outsideLines(set, i, total)) {
                widest = Math.max(widest, paint.measureText(line));
            }
        }
        float reach = 1f + set.getValueLinePart1Length() + set.getValueLinePart2Length();
        if (widest > 0f) {
            radius = Math.max(radius / 2f, Math.min(radius, (content.width() / 2f - gap - widest) / reach));
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] midAngles = new float[entries.size()];
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getVal() / total;
            float space = Math.min(set.getSliceSpace(), sweep) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space, sweep - 2 * space, true, paint);
            midAngles[i] = angle + sweep / 2f;
            angle += sweep;
        }
        float holeRadiusPx = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadiusPx, paint);
        }
        for (int i = 0; i < entries.size(); i++) {
            String[] texts = labelTexts(i, total);
            double rad = Math.toRadians(midAngles[i]);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            List<String> outsideLines = outsideLines(set, i, total);
            String insideText = join(set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE ? texts[0] : "",
                    set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE ? texts[1] : "");
            paint.setColor(mData.getValueTextColor(i));
            if (!insideText.isEmpty()) {
                float r = (radius + holeRadiusPx) / 2f;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(insideText, cx + r * cos, cy + r * sin + textSize / 3f, paint);
            }
            if (!outsideLines.isEmpty()) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float part2 = radius * set.getValueLinePart2Length() * (set.isValueLineVariableLength() ? Math.abs(cos) : 1f);
                float elbowX = cx + r2 * cos;
                float elbowY = cy + r2 * sin;
                float endX = elbowX + (cos >= 0 ? part2 : -part2);
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(density);
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, elbowX, elbowY, paint);
                canvas.drawLine(elbowX, elbowY, endX, elbowY, paint);
                paint.setColor(mData.getValueTextColor(i));
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // One line sits at the line's end; two go above and below it, the x-value first.
                float y = outsideLines.size() == 1 ? elbowY + textSize / 3f : elbowY - textSize * 0.3f;
                for (String line : outsideLines) {
                    float width = paint.measureText(line);
                    float x = cos >= 0 ? Math.min(endX + gap, content.right - width) : Math.max(endX - gap, content.left + width);
                    canvas.drawText(line, x, y, paint);
                    y += textSize * 1.35f;
                }
            }
        }
    }

    /**
     * The x-value and value text of the slice at a position in the data set; each is empty where
     * it is not drawn. As in the library's pie, the slice takes the x-value at its own position,
     * not at its x-index.
     */
    private String[] labelTexts(int position, float total) {
        Entry entry = mData.getDataSet().getYVals().get(position);
        float value = usePercentValues ? entry.getVal() / total * 100f : entry.getVal();
        String valueText = mData.isDrawValuesEnabled() ? mData.formatValue(value, entry, 0, viewPortHandler) : "";
        String xText = drawSliceText ? mData.getXVal(position) : "";
        return new String[] {xText, valueText};
    }

    /**
     * The lines of the label of the slice at a position that go outside it.
     */
    private List<String> outsideLines(PieDataSet set, int position, float total) {
        String[] texts = labelTexts(position, total);
        List<String> lines = new ArrayList<>();
        if (set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && !texts[0].isEmpty()) {
            lines.add(texts[0]);
        }
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && !texts[1].isEmpty()) {
            lines.add(texts[1]);
        }
        return lines;
    }

    private static String join(String first, String second) {
        return first.isEmpty() ? second : second.isEmpty() ? first : first + " " + second;
    }

    private static float total(List<Entry> entries) {
        float total = 0f;
        for (Entry entry : entries) {
            total += entry.getVal();
        }
        return total;
    }
}
