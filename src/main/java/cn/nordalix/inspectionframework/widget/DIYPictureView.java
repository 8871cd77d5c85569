/*
 * Lets the user draw freehand strokes over a bitmap and rotate it, while keeping an undo list.
 * Touch events build a smoothed Path in currentPath, and on release a copy of the path and paint
 * is stored in drawItems as a type 1 item. rotateRight rotates editBitmap, turns every stored
 * stroke by the same angle about the old centre, and records a type 2 item. undo and clear replay
 * type 2 items through rotateLeft, which rotates back without recording. onDraw paints the bitmap,
 * then the stored strokes, then the stroke in progress.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.nordalix.framework.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class DIYPictureView extends View {


    /**
     * 上次的触摸点X坐标
     */
    private float lastX;

    /**
     * 上次的触摸点Y坐标
     */
    private float lastY;

    /**
     * 记录当前Path对象
     */
    private Path currentPath;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 是否正在绘画
     */
    private boolean drawing;

    /**
     * Minimum move in pixels on either axis before a new curve segment is added, so smaller jitter
     * is skipped.
     */
    private final float touchTolerance = 4;

    /**
     * 实际绘制的Bitmap
     */
    private Bitmap editBitmap;

    /**
     * 绘制事件列表
     */
    private ArrayList<DrawItem> drawItems;

    /**
     * Centre of editBitmap before the rotation in progress, used by rotatePaths
     */
    private float sourceCenterX;

    private float sourceCenterY;

    public DIYPictureView(Context context) {
        super(context);
        initPaint();
    }

    public DIYPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DIYPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化
     */
    private void initPaint() {
        currentPath = new Path();
        drawItems = new ArrayList<>();

        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setStyle(Paint.Style.STROKE); // STROKE 为空心。 FILL ：为实心； FILL_AND_STROKE ：空心且有边框。
        paint.setStrokeJoin(Paint.Join.ROUND); //该属性设置为结合处的样子，有BEVEL平直、MITER尖角和ROUND圆弧样式。
        paint.setStrokeCap(Paint.Cap.SQUARE); //结束处的样子，有BUTT 无、ROUND 圆形和SQUARE方形样式。
        paint.setStrokeWidth(8);
        paint.setColor(Color.BLACK);
    }

    public void setEditBitmap(Bitmap editBitmap) {
        this.editBitmap = editBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                drawing = false;
                break;
        }

        // Always true, so the view keeps receiving the MOVE and UP events of a gesture whose DOWN
        // it took.
        return true;
    }


    private void touchStart(float x, float y) {
        // currentPath is reused for each stroke. Earlier strokes are unaffected because touchUp
        // stored a copy.
        currentPath.reset();
        currentPath.moveTo(x, y);

        lastX = x;
        lastY = y;
    }

    /**
     * 手指在屏幕上滑动时调用
     */
    private void touchMove(float x, float y) {
        final float dx = Math.abs(x - lastX);
        final float dy = Math.abs(lastY - y);

        // For example, with last point (10,10) and new point (12,15), dy is 5, so a segment with
        // control (10,10) ending at (11,12.5) is added and (12,15) becomes the last point. A move
        // to (12,13) would be skipped.
        if (dx >= touchTolerance || dy >= touchTolerance) {
            // 设置贝塞尔曲线的操作点为起点和终点的一半
            float cX = (lastX + x) / 2;
            float cY = (lastY + y) / 2;

            // 二次贝塞尔，实现平滑曲线；lastX, lastY为操作点，cX, cY为终点
            currentPath.quadTo(lastX, lastY, cX, cY);

            lastX = x;
            lastY = y;
        }
    }

    /**
     * 手指离开屏幕时调用
     */
    private void touchUp() {
        // Ends the stroke at the last accepted point, not at the release position, so a final move
        // under the tolerance is dropped.
        currentPath.lineTo(lastX, lastY);

        // Copies the path and paint so that resetting currentPath or a later setPaintColor does
        // not change this stored stroke.
        DrawPathItem drawPathItem = new DrawPathItem(this, new Path(currentPath), new Paint(paint));
        drawItems.add(drawPathItem);
    }

    private void applyItem(DrawItem item) {
        switch (item.getType()) {
            case 2: // 旋转
                // Type 2 items are treated as DrawColorItem, whose color field holds the degrees
                // given to rotateRight. rotateLeft turns them back without adding a new item.
                // Stroke items need no action, because taking them out of the list is the undo.
                rotateLeft(((DrawColorItem)item).color);
                break;
        }

        invalidate();
    }

    /**
     * 撤销上一步操作
     */
    public void undo() {
        if (drawItems.isEmpty()) return;

        applyItem(drawItems.remove(drawItems.size() - 1));
    }

    /**
     * 清空所有操作
     */
    public void clear() {
        if (drawItems.isEmpty()) return;

        Iterator iterator = drawItems.iterator();

        // Items are reverted from oldest to newest as they are removed. Each rotation undone also
        // turns the strokes still left in the list.
        while (iterator.hasNext()) {
            DrawItem drawItem = (DrawItem)iterator.next();
            applyItem(drawItem);
            iterator.remove();
        }

        invalidate();
    }

    public int getDrawPathSize() {
        int counter = 0;

        if (!drawItems.isEmpty()){

            for (int i = 0; i < drawItems.size(); i++) {
                DrawItem item = drawItems.get(i);

                // Counts only type 1 items, the stored strokes; rotations are not counted.
                if (item.getType() == 1){
                    counter ++;
                }
            }
        }

        return counter;
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void rotateLeft(int degrees) {
        // Negates the angle. Unlike rotateRight it records no item, which is what lets undo call
        // it.
        degrees = 0 - degrees;
        rotateBitmap(degrees);
    }

    public void rotateRight(int degrees) {
        rotateBitmap(degrees);
        DrawColorItem colorItem = new DrawColorItem(this, degrees);
        drawItems.add(colorItem);
    }

    private void rotateBitmap(int degrees) {
        // editBitmap must be set before rotating. The old centre is saved before the bitmap is
        // replaced, so rotatePaths can pivot on it.
        sourceCenterX = editBitmap.getWidth() / 2f;
        sourceCenterY = editBitmap.getHeight() / 2f;
        editBitmap = BitmapUtils.rotateBitmap(editBitmap, degrees);

        rotatePaths(degrees);
        invalidate();
    }

    private void rotatePaths(int degrees) {
        Matrix matrix = new Matrix();

        Iterator iterator = drawItems.iterator();

        while (iterator.hasNext()) {
            DrawItem drawItem = (DrawItem)iterator.next();

            if (drawItem.getType() == 1) {
                DrawPathItem pathItem = (DrawPathItem)drawItem;

                matrix.reset();
                // The pivot is the centre of editBitmap before the rotation; the stroke is then
                // moved onto the centre of editBitmap as it is after the rotation.
                float top = editBitmap.getWidth() / 2f;
                float buttom = editBitmap.getHeight() / 2f;
                // For example, if a 400x200 bitmap becomes 200x400 after a 90 degree turn, strokes
                // turn about (200,100) and then shift by (100-200, 200-100) = (-100,100) onto the
                // new centre (100,200).
                matrix.postRotate(degrees, sourceCenterX, sourceCenterY);
                matrix.postTranslate(top - sourceCenterX, buttom - sourceCenterY);
                pathItem.path.transform(matrix);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (editBitmap != null) {
            // The bitmap is drawn unscaled at the view's top-left, so stroke coordinates in view
            // pixels line up with bitmap pixels.
            canvas.drawBitmap(editBitmap, 0, 0, paint);
        }

        Iterator iterator = drawItems.iterator();

        while (iterator.hasNext()) {
            DrawItem drawItem = (DrawItem)iterator.next();

            if (drawItem.getType() == 1) {
                DrawPathItem pathItem = (DrawPathItem)drawItem;
                Path path = pathItem.path;

                canvas.drawPath(path, pathItem.paint);
            }
        }

        if (drawing) {
            // The stroke in progress is drawn with the live paint and joins drawItems only on
            // ACTION_UP.
            canvas.drawPath(currentPath, paint);
        }
    }
}
