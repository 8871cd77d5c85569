/*
 * Describes a mark at a point: an Android PointF plus a mark type, a colour value and a label.
 */
package cn.nordalix.buildingqm.domain.dto;

import android.graphics.PointF;

public class PointMark {
    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public PointF getPoint() {
        return point;
    }

    /**
     * Keeps the PointF itself, which is mutable, so moving it after the call also moves this mark.
     */
    public void setPoint(PointF point) {
        this.point = point;
    }

    private int markType;

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    private int colorValue;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label;

    private PointF point;
}
