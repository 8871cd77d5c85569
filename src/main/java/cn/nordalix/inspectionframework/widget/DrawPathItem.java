/*
 * Drawing entry that pairs a Path with the Paint to draw it with; type code 1 tells it apart from
 * colour entries.
 */
package cn.nordalix.inspectionframework.widget;

import android.graphics.Paint;
import android.graphics.Path;

class DrawPathItem implements DrawItem {
    final DIYPictureView owner;
    Path path;
    Paint paint;

    public DrawPathItem(DIYPictureView owner, Path path, Paint paint) {
        this.owner = owner;
        this.path = path;
        this.paint = paint;
    }

    @Override
    public int getType() {
        return 1;
    }
}
