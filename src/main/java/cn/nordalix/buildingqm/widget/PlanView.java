/*
 * Shows an area's plan drawing as a pannable, zoomable image and draws child-area outlines, area
 * name labels and issue markers over it in view coordinates on every frame. loadArea sets up
 * paints, the pin bitmap and the image size, loading the drawing from disk or downloading it in
 * the background, so it has to run before issues or the pin can be drawn. setPoints groups issues
 * that share a position, and onDraw paints either the groups or the dragged pin, depending on
 * drawMode. A single tap either opens a popup of nearby issues or reports a new issue to the
 * listener. A long press starts pin dragging, which ends in a new issue when the finger lifts.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.sync.photo.PhotoDownloader;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.domain.dto.PointMark;
import cn.nordalix.buildingqm.ui.adapter.IssuePopAdapter;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.FastClickUtils;
import cn.nordalix.framework.util.ImageUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.PolygonUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.gesture.GestureDetector;
import cn.nordalix.framework.gesture.SimpleGestureListener;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.utils.PointConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 区域平面图示控件，支持标注问题类型
 */
public class PlanView extends SubsamplingScaleImageView {
    static final int DRAW_MODE_POINT = 1; // 点问题标注模式
    static final int DRAW_MODE_AREA = 2; // 拖动图钉选点模式

    private int drawMode = DRAW_MODE_POINT; // 画图模式

    /**
     * Static, so every PlanView shares the value that initPaints last set; markers are drawn with
     * this radius, and taps within twice it count as hits.
     */
    private static int markerRadius;

    /**
     * When true, a tap first looks for nearby issues to show; when false, taps only add issues.
     */
    boolean issueClickable = true;
    /**
     * Gates adding issues both by tap and by long-press pin dragging.
     */
    boolean addAndEditEnabled = true;

    private boolean showIssueByPin = false; // 以图钉形式显示问题

    /**
     * The area whose drawing is loaded; the background download compares against it to drop
     * results for an area that is no longer shown.
     */
    Area area;
    private List<Area> areas;
    private List<PointMark> areaLabels;
    /**
     * Child-area outlines in source image coordinates, keyed by the Long id that
     * PolygonUtils.getAreaIdAt returns for a hit.
     */
    private HashMap<Long, ArrayList<PointF>> areaPolygons;

    private Paint issueFillPaint = new Paint();
    private Paint polygonPaint = new Paint();
    private Paint labelPaint = new Paint();
    private Paint labelBackgroundPaint = new Paint();
    /**
     * Copied from labelPaint each time that paint's text size changes.
     */
    private TextPaint labelMeasurePaint = new TextPaint();
    /**
     * Pixel size of the drawing file; PointConverter uses it to map between stored issue positions
     * and source coordinates.
     */
    private Point imageSize;

    /**
     * Marker colours for issue statuses 0 to 4, read from resources in initPaints.
     */
    private int waitAppointColor = 0;
    private int waitRepairColor = 0;
    private int waitAuditColor = 0;
    private int passAuditColor = 0;
    private int recordColor = 0;
    /**
     * setPoints stores the caller's list itself, so updateIssuePosition changes objects the caller
     * also holds.
     */
    private List<CheckTaskIssue> issues = new ArrayList<>();
    /**
     * Rebuilt by groupIssues; each inner list holds issues drawn at one spot.
     */
    private ArrayList<ArrayList<CheckTaskIssue>> issueGroups = new ArrayList<>();

    IssueActionListener circleClickListener; // 问题标注圆点被单击的回调接口
    IssueCheckListener addOrEditIssueListener; // 问题标注增加或编辑被单击的回调接口

    private float pinAnchorX = 0.5f; // pin的锚点X轴坐标
    private float pinAnchorY = 0.8f; // pin的锚点Y轴坐标
    /**
     * Pin location in source coordinates while dragging.
     */
    private PointF pinPosition;
    private Bitmap pinBitmap;
    private Paint pinPaint;

    PopupWindow popupWindow;  // 问题列表简要信息浮动窗口
    private NoScrollListView issueListView; // popupWindow的问题列表
    private LinearLayout moreIssueLayout; // 点击圆点后显示更多问题布局
    private IssuePopAdapter issueAdapter; // popupWindow中问题列表的Adapter
    private View popupView; // PopupWindow显示的布局

    public PlanView(Context context) {
        this(context, null);
    }

    public PlanView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 设置所有对该图示有效的问题
     *
     * @param issues 所有对该图示有效的问题
     */
    public void setPoints(List<CheckTaskIssue> issues) {
        // A new issue list also ends any pin drag and turns pin display off, so
        // setIsShowIssueByPin must be called after this.
        this.drawMode = DRAW_MODE_POINT;
        showIssueByPin = false;
        this.issues = issues;
        groupIssues();
        invalidate();
    }

    /**
     * Each pass takes the first remaining issue and pulls out every later non-zero-status issue at
     * the same position. For example, A(status 1 at 10,20), B(status 0 at 10,20), C(status 2 at
     * 10,20) and D(status 1 at 5,5) give the groups [A, C], [B] and [D].
     */
    private void groupIssues() {
        // With a null list the previous groups are kept.
        if (issues == null) {
            return;
        }

        issueGroups.clear();
        // Works on a copy so that removing grouped issues leaves the stored list intact.
        ArrayList<CheckTaskIssue> tempList = new ArrayList<>(issues);
        while (tempList.size() > 0) {
            CheckTaskIssue basisIssue = tempList.remove(0);
            ArrayList<CheckTaskIssue> issueGroup = new ArrayList<>();
            issueGroup.add(basisIssue);
            // 状态为0的问题不与同位置的其他问题合并
            if (basisIssue.getStatus() != 0) {
                Iterator<CheckTaskIssue> iterator = tempList.iterator();
                while (iterator.hasNext()) {
                    CheckTaskIssue issue = iterator.next();
                    if (issue.getStatus() != 0 &&
                            issue.getPos_x().equals(basisIssue.getPos_x()) && issue.getPos_y().equals(basisIssue.getPos_y())) {
                        issueGroup.add(issue);
                        iterator.remove();
                    }
                }
            }
            issueGroups.add(issueGroup);
        }
    }

    /**
     * 加载显示图示
     *
     * @param sourceArea   传入当显示图示所在的区域
     * @param showCallback 图示被显示后调用的回调接口
     */
    public void loadArea(final Area sourceArea, final ShowHideCallback showCallback) {
        // Set before initPaints, which reads the area to adjust the max zoom.
        this.area = sourceArea;
        initPaints();
        if (area == null || TextUtils.isEmpty(area.getDrawing_md5())) {
            ToastUtils.showToast(getContext(), R.string.can_not_find_plan_file);
            if (showCallback != null) {
                showCallback.onHide();
            }
            return;
        }

        // A drawing already on disk is loaded at once on the calling thread; otherwise it is
        // downloaded.
        String planFilePath = FileResourceManager.getInstance().getDiskPath(area.getDrawing_md5());
        if (!TextUtils.isEmpty(planFilePath)) {
            File f = new File(planFilePath);
            if (f.exists() && f.isFile()) {
                loadImage(planFilePath, showCallback);
                return;
            }
        }

        // The download runs off the main thread; the result is handled back on the main thread in
        // onPostExecute.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(Void... params) {
                return downloadDrawing(params);
            }

            @Override
            protected void onPostExecute(String result) {
                onDrawingReady(result);
            }

            protected String downloadDrawing(Void... params) {
                return PlanView.this.downloadDrawing(sourceArea.getDrawing_md5(), sourceArea.getProject_id());
            }

            protected void onDrawingReady(String filePath) {
                // If loadArea or clear ran again during the download, the result and the callback
                // are both dropped.
                if (area != sourceArea) {
                    return;
                }
                // An empty path means no network or a failed download, and the caller gets onHide.
                if (!TextUtils.isEmpty(filePath)) {
                    loadImage(filePath, showCallback);
                } else {
                    notifyLoadFailed(showCallback);
                }
            }

        }.execute();
    }

    private void loadImage(String filePath, ShowHideCallback showCallback) {
        // The image is only assigned here; the base view decodes it and becomes ready later, so
        // isReady can still be false when onShow fires below.
        setImage(ImageSource.uri(filePath));
        imageSize = ImageUtils.getImageSize(filePath);
        // Needs imageSize, which is read just above, to place the labels.
        loadAreaLabels();
        areaPolygons = AreaTreeCache.getInstance().getChildAreaPoints(area.getId());
        //设置最大缩放倍数
        // Raises the max zoom only when a very small image fits the screen at more than the
        // current max in both axes. It is set to the larger ratio plus 2. For example, a 1080x1920
        // screen and a 270x480 image give 4 and 4, so the max becomes 6.
        if (imageSize.x != 0 && imageSize.y != 0) {
            float ScaleX = DisplayUtils.getScreenWidth(getContext()) / imageSize.x;
            float ScaleY = DisplayUtils.getScreenHeight(getContext()) / imageSize.y;
            if (ScaleX >= getMaxScale() && ScaleY >= getMaxScale()) {
                setMaxScale(ScaleX > ScaleY ? ScaleX + 2 : ScaleY + 2);
            }
        }
        if (showCallback != null) {
            showCallback.onShow();
        }
    }

    private void notifyLoadFailed(ShowHideCallback showCallback) {
        if (showCallback != null) {
            showCallback.onHide();
        }
    }

    /**
     * Runs on the background thread; returns an empty string when offline, which onDrawingReady
     * treats as failure.
     */
    private String downloadDrawing(String drawingMd5, Long projectId) {
        if (!NetworkUtils.isNetworkConnected(BuildingApplication.getContext())) {
            return "";
        }
        return PhotoDownloader.downloadPhoto(drawingMd5, AppConstants.IMAGE_DIR, projectId);
    }

    /**
     * Runs on every loadArea, so it reloads the colours, the radius and the pin bitmap and resets
     * pinPosition each time.
     */
    private void initPaints() {
        issueFillPaint.setStyle(Paint.Style.FILL);
        issueFillPaint.setAntiAlias(true);

        waitAppointColor = getContext().getResources().getColor(R.color.issue_status_wait_appoint);
        waitRepairColor = getContext().getResources().getColor(R.color.issue_status_wait_repair);
        waitAuditColor = getContext().getResources().getColor(R.color.issue_status_wait_audit);
        passAuditColor = getContext().getResources().getColor(R.color.issue_status_pass_audit);
        recordColor = getContext().getResources().getColor(R.color.issue_status_record);

        markerRadius = DisplayUtils.dpToPxInt(getContext(), 7);

        polygonPaint.setStyle(Paint.Style.STROKE);
        polygonPaint.setColor(Color.RED);
        polygonPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));

        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(getResources().getColor(R.color.plan_sub_area_name));
        labelPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 8));

        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setColor(getResources().getColor(R.color.plan_sub_area_name_bg));

        labelMeasurePaint.set(labelPaint);

        // Repeats the max-zoom rule from loadImage when the drawing is already on disk.
        if (area != null) {
            String planFilePath = FileResourceManager.getInstance().getDiskPath(area.getDrawing_md5());
            if (!StringUtils.isEmpty(planFilePath)) {
                //设置最大缩放倍数
                imageSize = ImageUtils.getImageSize(planFilePath);
                if (imageSize.x != 0 && imageSize.y != 0) {
                    float ScaleX = DisplayUtils.getScreenWidth(getContext()) / imageSize.x;
                    float ScaleY = DisplayUtils.getScreenHeight(getContext()) / imageSize.y;
                    if (ScaleX >= getMaxScale() && ScaleY >= getMaxScale()) {
                        setMaxScale(ScaleX > ScaleY ? ScaleX + 2 : ScaleY + 2);
                    }
                }
            }
        }

        pinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.planview_pin);
        pinPosition = new PointF();
        pinPaint = new Paint();
        pinPaint.setAntiAlias(true);
    }

    private void loadAreaLabels() {
        areas = AreaTreeCache.getInstance().queryChildAreas(area.getId());
        // Labels are only rebuilt when both the child areas and the image size are known;
        // otherwise the earlier labels remain.
        if (areas != null && imageSize != null) {
            areaLabels = AreaTreeCache.getInstance().buildAreaMarkers(areas, imageSize);
        }
    }


    public void setIssueClickable(boolean clickable) {
        this.issueClickable = clickable;
    }

    public void setAddAndEditIssueEnable(boolean enable) {
        this.addAndEditEnabled = enable;
    }

    /**
     * Takes the drawing off the view and forgets its area, labels, polygons and issues.
     */
    public void clear() {
        // Releases the image from the base view; the empty setPoints call below also resets the
        // draw mode and pin display and triggers a redraw.
        recycle();
        area = null;
        areaLabels = null;
        areaPolygons = null;
        setPoints(new ArrayList<CheckTaskIssue>());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets each event first; when it consumes one, the base view never
        // sees it.
        if (!gestureDetector.onTouchEvent(event)) {
            // While dragging the pin the base view gets no events, so panning and zooming stop
            // until the finger lifts.
            if (drawMode == DRAW_MODE_AREA) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Mode is reset before the issue is reported, so the next frame draws
                        // issues again.
                        drawMode = DRAW_MODE_POINT;
                        invalidate();
                        // Shifts the target above the finger by pinAnchorY of the pin height: with
                        // a 100 px pin and the finger at view y 500, the issue is placed at view y
                        // 420.
                        PointF p = viewToSourceCoord(event.getX(), event.getY() - pinBitmap.getHeight() * pinAnchorY);
                        addIssueAt(p);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        PointF p2 = viewToSourceCoord(event.getX(), event.getY());
                        PointF position = new PointF(p2.x, p2.y);
                        // 触点Y坐标不小于图钉高度的一半，且X坐标不超出图片宽度时，才移动图钉
                        if (!(event.getY() < pinBitmap.getHeight() / 2)
                                && !(position.x < 0 || position.x > getSWidth())) {
                            pinPosition = position;
                        }
                        invalidate();
                        break;
                    default:
                        break;
                }
            } else {
                return super.onTouchEvent(event);
            }
        }
        return true;
    }

    /**
     * p is in source coordinates and is converted to the stored position format with imageSize.
     * Nothing happens without a listener. A point inside a child outline gets that child's id and
     * true; any other point gets the current area's id and false.
     */
    private void addIssueAt(PointF p) {
        if (addOrEditIssueListener != null) {
            CheckTaskIssue newIssue = new CheckTaskIssue();
            Point screenP = PointConverter.toScreenPoint(p, imageSize);
            newIssue.setPos_x(screenP.x);
            newIssue.setPos_y(screenP.y);
            Long areaId = findAreaId(p);
            if (areaId != null) {
                newIssue.setArea_id(areaId);
                addOrEditIssueListener.onIssueChecked(newIssue, true);
            } else {
                newIssue.setArea_id(area.getId());
                addOrEditIssueListener.onIssueChecked(newIssue, false);
            }
        }
    }

    private Long findAreaId(PointF p) {
        long subAreaId;
        if (areaPolygons != null) {
            subAreaId = PolygonUtils.getAreaIdAt(p, areaPolygons);
            // PolygonUtils returns -1 when no outline contains the point.
            if (subAreaId != -1) {
                return subAreaId;
            }
        }
        return null;
    }

    /**
     * Built as a field, so it exists before any touch reaches onTouchEvent.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new SimpleGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps before the image is ready are consumed and ignored, as are rapid repeat taps.
            if (isReady()) {
                if (FastClickUtils.isFastClick()) {
                    return true;
                }
                PointF p = viewToSourceCoord(e.getX(), e.getY());
                AppConfig.debug("planview click on source: (" + p.x + "," + p.y + ")");
                AppConfig.debug("planview click on view: (" + e.getX() + "," + e.getY() + ")");
                if (issueClickable) {
                    if (!tryShowIssuesAt(p)) {
                        // Only the x coordinate is checked against the image width before adding.
                        if (addAndEditEnabled && p.x > 0 && p.x < getSWidth()) {
                            // 点击位置附近没有问题时，允许添加问题
                            addIssueAt(p);
                        }
                    }
                } else {
                    if (addAndEditEnabled && p.x > 0 && p.x < getSWidth()) {
                        // 问题不可点击时，图片范围内任意位置都允许添加问题
                        addIssueAt(p);
                    }
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press inside the image width switches to pin dragging at that point; later
            // moves and the lift go through onTouchEvent.
            if (isReady()) {
                if (addAndEditEnabled) {
                    PointF p = viewToSourceCoord(e.getX(), e.getY());
                    if (p.x > 0 && p.x < getSWidth()) {
                        startDraggingPin(p);
                    }
                }
            }
        }
    }, 200);

    /**
     * 尝试显示问题点位置的简要信息浮动框
     *
     * @param sourceCoord 点问题位置
     * @return 如果成功显示了问题点位置的简要信息浮动框，则返回true
     */
    final boolean tryShowIssuesAt(PointF sourceCoord) {
        ArrayList<CheckTaskIssue> markIssues = new ArrayList<>();
        // Scans the flat issue list rather than the groups, so every issue sharing a spot appears
        // in the popup.
        for (CheckTaskIssue issue : issues) {
            if (issue.getPos_x() == null || issue.getPos_y() == null) {
                continue;
            }
            PointF markerCoord = PointConverter.toReferencePoint(new Point(
                    issue.getPos_x(), issue.getPos_y()), imageSize);

            // Source distance times the scale gives view pixels, and a hit is anything closer than
            // twice the marker radius. With a 14 px radius, scale 0.5 and a source distance of 50,
            // the view distance is 25 and 25 < 28, so it is a hit.
            int distance = (int) (distancePixels(markerCoord, sourceCoord) * getScale());
            if (distance < markerRadius * 2) {
                markIssues.add(issue);
            }
        }
        if (markIssues.size() > 0) {
            showIssuePopup(markIssues);
            return true;
        }
        return false;
    }

    private void showIssuePopup(ArrayList<CheckTaskIssue> issues) {
        // The popup is anchored at the first hit issue, and the click on the popup body also
        // reports that issue.
        final CheckTaskIssue issue = issues.get(0);
        PointF referenceCoord = PointConverter.toReferencePoint(new Point(
                issue.getPos_x(), issue.getPos_y()), imageSize);
        PointF displayCoord = sourceToViewCoord(referenceCoord);

        // popupWindow不存在时，先把它创建出来
        if (popupWindow == null) {
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_issue_introduce, null);
            // Created once and reused; it takes focus and is three quarters of the screen width.
            popupWindow = new PopupWindow(popupView,
                    DisplayUtils.getScreenWidth(getContext()) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is needed for outside touches to dismiss a PopupWindow on
            // older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            issueListView = (NoScrollListView) popupView.findViewById(R.id.nslv_issue);
            moreIssueLayout = (LinearLayout) popupView.findViewById(R.id.ll_more_issue);
            moreIssueLayout.getChildAt(0).getBackground().setLevel(5);
            issueAdapter = new IssuePopAdapter(getContext(), null);
            issueListView.setAdapter(issueAdapter);
            issueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (circleClickListener != null) {
                        CheckTaskIssue changedIssue = (CheckTaskIssue) parent.getItemAtPosition(position);
                        circleClickListener.onIssueClick(changedIssue);
                    }
                    popupWindow.dismiss();
                }
            });
        }

        // popupWindow中问题列表最多展示3个问题
        ArrayList<CheckTaskIssue> showIssues = new ArrayList<>();
        // Only the first three hits are listed, and the more-issues row appears when there are
        // more.
        if (issues.size() > 3) {
            showIssues.addAll(issues.subList(0, 3));
            moreIssueLayout.setVisibility(View.VISIBLE);
        } else {
            showIssues.addAll(issues);
            moreIssueLayout.setVisibility(View.GONE);
        }
        issueAdapter.setItems(showIssues);

        // 获取PlanView在窗口中的位置
        int[] location = new int[2];
        getLocationInWindow(location);

        // Centres the popup horizontally on the marker, in window coordinates.
        int xPos = location[0] + (int) displayCoord.x - popupWindow.getWidth() / 2;
        int yPos;
        // A marker in the lower half of the view puts the popup above it, so the popup is measured
        // to know its height. For example, with the view at window y 200, a height of 1200 and the
        // marker at y 900, the top is 200 + 900 - 2 * radius - height; a marker in the upper half
        // puts the top 2 * radius below it.
        if (displayCoord.y > getHeight() / 2) {
            popupView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            yPos = location[1] + (int) displayCoord.y - (markerRadius * 2) - popupView.getMeasuredHeight();
        } else {
            yPos = location[1] + (int) displayCoord.y + (markerRadius * 2);
        }
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, xPos, yPos);

        // 更多问题点击事件
        popupView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circleClickListener != null) {
                    circleClickListener.onIssueLongClick(issue);
                }
                popupWindow.dismiss();
            }
        });
    }

    private int distancePixels(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        // Adds 0.5 before truncating to round to the nearest pixel; a 3 by 4 offset gives 5.
        return (int) (Math.sqrt(dx * dx + dy * dy) + 0.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isReady()) {
            // Outlines, then labels, then issues or the pin, so later layers are drawn on top.
            drawAreas(canvas);
            drawAreaLabels(canvas);

            if (drawMode == DRAW_MODE_POINT) {
                drawIssues(canvas);
            } else if (drawMode == DRAW_MODE_AREA) {
                drawPinPreview(canvas);
            }
        }
    }

    private void drawAreas(Canvas canvas) {
        if (areaPolygons != null) {
            for (ArrayList<PointF> areaPoints : areaPolygons.values()) {
                // Points are mapped from source to view coordinates on every frame, so outlines
                // follow pan and zoom; close joins the last point back to the first.
                Path path = new Path();
                for (int i = 0; i < areaPoints.size(); i++) {
                    PointF referenceCoord = areaPoints.get(i);
                    PointF displayCoord = sourceToViewCoord(referenceCoord);
                    if (i == 0) {
                        path.moveTo(displayCoord.x, displayCoord.y);
                        continue;
                    }
                    path.lineTo(displayCoord.x, displayCoord.y);
                }
                path.close();
                canvas.drawPath(path, polygonPaint);
            }
        }
    }

    private void drawAreaLabels(Canvas canvas) {
        // The zoom step above the minimum sets the text size: 8 dp at minimum zoom, growing
        // linearly up to 24 dp at three times that, then capped. With a minimum of 0.5 and a scale
        // of 1.5 the factor is 2, giving 16 dp.
        float scale = getScale() - getMinScale() + 1;
        if (scale <= 3f) {
            labelPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 8 * scale));
        } else {
            labelPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 24));
        }
        labelMeasurePaint.set(labelPaint);
        if (areaLabels != null) {
            for (PointMark marker : areaLabels) {
                PointF position = sourceToViewCoord(marker.getPoint());
                Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
                labelPaint.getFontMetrics(fontMetrics);
                String text = marker.getLabel();
                float textWidth = labelPaint.measureText(text);

                // markType is treated as the label's width in source pixels, so multiplying by the
                // scale gives the room available in the view.
                if (textWidth < marker.getMarkType() * getScale()) {
                    /**当字体宽度小于遮罩宽度时，绘制一行text*/
                    position.x -= textWidth / 2;
                    // Shifts the baseline down by half the line height so the text is roughly
                    // centred on the point; the background has 5 px of padding on each side.
                    position.y += (fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRect(position.x - 5, position.y + fontMetrics.top,
                            position.x + textWidth + 5, position.y + fontMetrics.bottom, labelBackgroundPaint);
                    canvas.drawText(text, position.x, position.y, labelPaint);
                } else if (textWidth > marker.getMarkType() * getScale()
                        && textWidth < marker.getMarkType() * getScale() * 2) {
                    int length = text.length();
                    int size = length / 2;
                    String text1 = text.substring(0, size);
                    String text2 = text.substring(size);
                    float text1Width = labelPaint.measureText(text1);
                    float text2Width = labelPaint.measureText(text2);

                    /**当字体宽度大于遮罩宽度并小于两倍的遮罩宽度时，绘制两行text*/
                    float x1 = position.x - text1Width / 2;
                    float x2 = position.x - text2Width / 2;
                    float y1 = position.y - (fontMetrics.bottom - fontMetrics.top) / 2;
                    float y2 = position.y + (fontMetrics.bottom - fontMetrics.top) / 2;
                    canvas.drawRect(x1 - 5, y1 + fontMetrics.top,
                            x1 + text1Width + 5, y1 + fontMetrics.bottom, labelBackgroundPaint);
                    canvas.drawRect(x2 - 5, y2 + fontMetrics.top,
                            x2 + text2Width + 5, y2 + fontMetrics.bottom, labelBackgroundPaint);
                    canvas.drawText(text1, x1, y1, labelPaint);
                    canvas.drawText(text2, x2, y2, labelPaint);
                }
            }
        }
    }

    private void drawIssues(Canvas canvas) {
        if (issueGroups.size() > 0) {
            // 画点问题标注
            for (ArrayList<CheckTaskIssue> issueGroup : issueGroups) {
                // Single issues, including every status-0 issue, are drawn alone; shared spots
                // become a pie.
                if (issueGroup.size() == 1) {
                    CheckTaskIssue issue = issueGroup.get(0);
                    // Issues are skipped only when both coordinates are missing.
                    if (issue.getPos_x() == null && issue.getPos_y() == null) {
                        continue;
                    }
                    // An unknown status leaves the paint with whatever colour it last had.
                    switch (issue.getStatus()) {
                        case 0:
                            issueFillPaint.setColor(recordColor);
                            break;
                        case 1:
                            issueFillPaint.setColor(waitAppointColor);
                            break;
                        case 2:
                            issueFillPaint.setColor(waitRepairColor);
                            break;
                        case 3:
                            issueFillPaint.setColor(waitAuditColor);
                            break;
                        case 4:
                            issueFillPaint.setColor(passAuditColor);
                            break;
                        default:
                            break;
                    }

                    PointF referenceCoord = PointConverter.toReferencePoint(new Point(
                            issue.getPos_x(), issue.getPos_y()), imageSize);
                    PointF displayCoord = sourceToViewCoord(referenceCoord);
                    if (showIssueByPin) {
                        // In pin mode, issues with both coordinates at or below zero are not
                        // drawn.
                        if (issue.getPos_x() <= 0 && issue.getPos_y() <= 0) {
                            continue;
                        }
                        // The pin is centred on the point horizontally and its bottom edge sits on
                        // the point.
                        float x = displayCoord.x - pinBitmap.getWidth() * pinAnchorX;
                        float y = displayCoord.y - pinBitmap.getHeight();
                        canvas.drawBitmap(pinBitmap, x, y, pinPaint);
                    } else {
                        // Status 0 is drawn as a square and every other status as a circle, both
                        // with the same radius.
                        if (issue.getStatus() == 0) {
                            canvas.drawRect(displayCoord.x - markerRadius, displayCoord.y - markerRadius,
                                    displayCoord.x + markerRadius, displayCoord.y + markerRadius, issueFillPaint);
                        } else {
                            canvas.drawCircle(displayCoord.x, displayCoord.y, markerRadius, issueFillPaint);
                        }
                    }
                } else {
                    // 同一位置同时有两个及以上问题有效时，在同一个点的同一次迭代中画出所有有效问题的扇型图
                    drawIssueGroup(canvas, issueGroup);
                }
            }
        }
    }

    /**
     * Multi-issue groups only hold non-zero statuses, so status 0 needs no colour here. The circle
     * is split evenly among the distinct statuses: {1, 3} gives two 180 degree slices starting at
     * 0 and 180. All members share one position, so the same pie is drawn once per member.
     */
    private void drawIssueGroup(Canvas canvas, ArrayList<CheckTaskIssue> issueGroup) {
        HashSet<Integer> issueStatusSet = new HashSet<>();
        for (CheckTaskIssue issue : issueGroup) {
            issueStatusSet.add(issue.getStatus());
        }
        for (CheckTaskIssue issue : issueGroup) {
            if (issue.getPos_x() == null && issue.getPos_y() == null) {
                continue;
            }
            PointF referenceCoord = PointConverter.toReferencePoint(new Point(
                    issue.getPos_x(), issue.getPos_y()), imageSize);
            PointF displayCoord = sourceToViewCoord(referenceCoord);
            RectF rectF = new RectF(displayCoord.x - markerRadius, displayCoord.y - markerRadius,
                    displayCoord.x + markerRadius, displayCoord.y + markerRadius);
            Object[] statusArr = issueStatusSet.toArray();
            int angle = 360 / statusArr.length;
            for (int i = 0; i < statusArr.length; i++) {
                switch ((int) statusArr[i]) {
                    case 1:
                        issueFillPaint.setColor(waitAppointColor);
                        break;
                    case 2:
                        issueFillPaint.setColor(waitRepairColor);
                        break;
                    case 3:
                        issueFillPaint.setColor(waitAuditColor);
                        break;
                    case 4:
                        issueFillPaint.setColor(passAuditColor);
                        break;
                    default:
                        break;
                }
                canvas.drawArc(rectF, angle * i, angle, true, issueFillPaint);
            }
        }
    }

    public void setOnCircleClickListener(IssueActionListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    public void setOnAddOrEditIssueListener(IssueCheckListener addOrEditIssueListener) {
        this.addOrEditIssueListener = addOrEditIssueListener;
    }

    /**
     * Read on the next redraw; setPoints resets it to false.
     */
    public void setIsShowIssueByPin(boolean showIssueByPin) {
        this.showIssueByPin = showIssueByPin;
    }

    /**
     * 变更第一个问题的二维坐标值
     *
     * @param pos_x X的平面坐标值
     * @param pos_y Y的平面坐标值
     */
    public void updateIssuePosition(int pos_x, int pos_y) {
        // issueGroups holds the same issue objects, so the redraw shows the new position without
        // regrouping.
        if (issues != null && issues.size() > 0) {
            CheckTaskIssue updateIssue = issues.get(0);
            updateIssue.setPos_x(pos_x);
            updateIssue.setPos_y(pos_y);
            invalidate();
        }
    }

    final void startDraggingPin(PointF sourceP) {
        // In this mode onDraw shows the pin instead of issues, and onTouchEvent routes moves and
        // the lift to pin handling.
        drawMode = DRAW_MODE_AREA;
        pinPosition = sourceP;
        invalidate();
    }

    private void drawPinPreview(Canvas canvas) {
        if (pinPosition == null || pinBitmap == null) {
            return;
        }
        PointF sCoord = sourceToViewCoord(pinPosition);
        float x = sCoord.x - pinBitmap.getWidth() * pinAnchorX;
        // The top is drawn (1 + pinAnchorY) pin heights above the point, so the pin sits above the
        // finger: with a 100 px pin the top lands 180 px up.
        float y = sCoord.y - pinBitmap.getHeight() * (1 + pinAnchorY);
        canvas.drawBitmap(pinBitmap, x, y, pinPaint);
    }

}
