/*
 * Runs a full-screen photo capture screen whose target file path, user name and format flag arrive
 * as intent extras, set by start(). The preview SurfaceView is built in code and handed a callback
 * object given this activity, while the package-visible camera field is read by every capture,
 * flash, zoom and tap-to-focus handler. Captured bytes passed to handlePicture, or a gallery pick,
 * are written to savePath and then handed to DIYPictureActivity together with an orientation. When
 * that editor reports its result, this screen finishes with RESULT_OK. configureCamera chooses
 * preview and picture sizes once, matching the screen's aspect ratio, and caches them in fields.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.BitmapUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.framework.util.ImagePicker;
import cn.nordalix.framework.util.OrientationUtils;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.util.camera.CameraHelper;
import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends BaseActivity {

    // Constant
    private final static String EXTRA_SAVE_PATH = "EXTRA_SAVE_PATH";
    /**
     * Extra keys written by start() and read back in readIntentExtras; both sides must use the
     * same constants.
     */
    private final static String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    private static final String EXTRA_USE_WEBP_FORMAT = "EXTRA_USE_WEBP_FORMAT";

    /**
     * Request code used by start() and matched by isCaptureSuccess, so callers can tell this
     * screen's result apart from others.
     */
    private final static int ACTIVITY_TAKE_PHOTO = 102;

    // Param
    private String savePath;
    private String userName;
    /**
     * Not used here beyond being forwarded unchanged to DIYPictureActivity.
     */
    private boolean useWebpFormat = false;
    /**
     * Shared by focusAt and setMeteringArea: focusAt loads it from the camera, setMeteringArea
     * edits it, and focusAt applies it. configureCamera also replaces it.
     */
    private Parameters parameters = null;
    Camera camera = null;

    Bundle savedState = null;
    Handler handler = new Handler();
    /**
     * Latest accelerometer-derived orientation; handlePicture reads it once when the picture bytes
     * arrive and passes that value to the editor.
     */
    int deviceOrientation = 0;
    /**
     * Cumulative zoom step; adjustZoom adds pinch steps to it and clamps it to 0..getMaxZoom().
     */
    int zoomLevel = 0;

    /**
     * Passed as takePicture's shutter callback; it does nothing on the shutter event.
     */
    ShutterCallback shutterCallback = new ShutterCallback() {
        public void onShutter() {
        }
    };

    private CameraHelper cameraHelper;

    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener;
    private int screenWidth;
    private int screenHeight;
    /**
     * Both sizes stay null until the first configureCamera, which fills them once and then keeps
     * reusing them.
     */
    private Size pictureSize = null;
    private Size previewSize = null;
    private SurfaceView previewSurface;
    private ImageView lightButton;
    private ImageView albumButton;
    private TextView line1Text;
    ImageView takePhotoButton;
    private LinearLayout titleBar;
    private ImageView closeButton;
    private ImageView statusBarView;
    private RelativeLayout controlBar;
    private FrameLayout previewContainer;

    ImageView focusView;
    /**
     * touchX/touchY hold the last ACTION_DOWN point, which the surface click handler uses for
     * focusing. touchMode is 1 for a single finger and 2 for a pinch, and startDistance is the
     * finger spacing when the pinch began.
     */
    float touchX, touchY;
    int touchMode;
    float startDistance;

    /**
     * Created anew on each album click; onActivityResult only consults it once it is non-null.
     */
    ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        // Order matters: readIntentExtras fills screenWidth/screenHeight, which initViews uses for
        // band heights. initViews creates previewSurface, which initListeners then attaches
        // listeners to.
        initSensor();
        readIntentExtras();
        initViews();
        initListeners();
    }

    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                deviceOrientation = OrientationUtils.getOrientation(event);
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Registered here and unregistered only in onDestroy, so orientation updates keep arriving
        // while the activity is paused.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, so the bars are hidden again when returning from the gallery
        // or the editor.
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(sensorListener);
    }

    private void hideSystemUi() {
        // This snippet hides the system bars.
        // this is to work in API level 14 (Ice Cream Sandwich)
        int uiOptions = 0;
        // Picks the flags by API level: Jelly Bean and later get immersive full-screen flags, and
        // Ice Cream Sandwich gets low-profile plus hidden navigation. Older versions keep 0, which
        // clears all flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Set the IMMERSIVE flag.
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // 透明导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                             WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void readIntentExtras() {
        cameraHelper = new CameraHelper(this);
        Intent intent = getIntent();
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH);
        userName = intent.getStringExtra(EXTRA_USER_NAME);
        useWebpFormat = intent.getBooleanExtra(EXTRA_USE_WEBP_FORMAT, false);

        // Screen size in pixels, cached for the band heights, for the tap-to-camera coordinate
        // mapping and for aspect-ratio matching of camera sizes.
        Point size = DisplayUtils.getScreenSize(this);
        screenWidth = (int) size.x;
        screenHeight = (int) size.y;
    }

    private void initViews() {
        takePhotoButton = (ImageView) findViewById(R.id.iv_take_photo);
        previewContainer = (FrameLayout) findViewById(R.id.fl_camera_preview);
        line1Text = (TextView) findViewById(R.id.tv_camera_line1);
        controlBar = (RelativeLayout) findViewById(R.id.rl_camera_control_bar);
        focusView = (ImageView) findViewById(R.id.iv_focus);
        albumButton = (ImageView) findViewById(R.id.btn_from_album);
        lightButton = (ImageView) findViewById(R.id.iv_camera_light);
        titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        statusBarView = (ImageView) findViewById(R.id.iv_status_bar);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 给顶部和底部设置触摸事件拦截，目的时为了拦截触摸事件，因为FrameLayout中使用了SurfaceView，SurfaceView默认是置于底层的，触摸事件会穿透
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        };
        line1Text.setOnTouchListener(listener);
        titleBar.setOnTouchListener(listener);
        controlBar.setOnTouchListener(listener);

        // 从相册获取最新图片作为相册按钮的缩略图
        try {
            String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED };
            // Sorted newest first, so moveToFirst lands on the most recently modified image; only
            // that row is read.
            Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

            try {
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();

                    // Decodes the file at roughly 100x100 before transforming it. Any failure,
                    // including a missing DATA path, is caught by the outer catch and leaves the
                    // button's default background.
                    Bitmap bitmap = BitmapUtils.transform(BitmapUtils.decodeFile(
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)), 100, 100));

                    albumButton.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            } finally {
                // Closed in finally so the cursor is released even if decoding throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePicker = new ImagePicker(CameraActivity.this);
                // openGallery returning false means no gallery app could be opened, so the user is
                // asked to install one instead.
                if (!imagePicker.openGallery(getResources().getString(R.string.please_select_image))) {
                    ToastUtils.show(CameraActivity.this, R.string.please_install_gallery_app);
                }

            }
        });

        previewSurface = new SurfaceView(this);
        previewContainer.addView(previewSurface);

        SurfaceHolder holder = previewSurface.getHolder();
        // Push-buffer type is the surface type legacy Camera previews require on older Android
        // versions; newer versions ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);

        previewSurface.setFocusable(true);
        previewSurface.setBackgroundColor(0x28);
        // The callback is given this activity; the surface lifecycle events are delivered to it.
        previewSurface.getHolder().addCallback(new CameraSurfaceCallback(this));

        int i = DisplayUtils.getStatusBarHeight(this);
        //状态栏高度
        statusBarView.getLayoutParams().height = i;

        //顶部灰色layoutparam
        line1Text.getLayoutParams().height = (int) screenHeight / 2 - (int) screenWidth / 2;

        int layoutHeight = screenHeight - ((int) screenHeight / 2 - (int) screenWidth / 2) - screenWidth;
        //底部灰色layoutparam
        controlBar.getLayoutParams().height = layoutHeight;

    }

    private void initListeners() {
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                try {
                    // Disabled before capture so a second tap cannot call takePicture again. It is
                    // re-enabled in this catch, in handlePicture's failure path, or by a
                    // non-editor result in onActivityResult.
                    takePhotoButton.setClickable(false);
                    // A null camera throws here as well, and it is handled by the same catch:
                    // toast, button re-enabled, and a preview restart whose own errors are
                    // ignored.
                    camera.takePicture(shutterCallback, null,
                            new CameraPictureCallback(CameraActivity.this));
                } catch (Throwable t) {
                    ToastUtils.show(CameraActivity.this, getString(R.string.take_photo_failed));
                    takePhotoButton.setClickable(true);
                    t.printStackTrace();
                    try {
                        camera.startPreview();
                    } catch (Throwable e) {
                    }
                }
            }
        });

        //闪光灯
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //闪光灯
                switchFlashMode(camera);
            }
        });

        previewSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking strips the pointer index so ACTION_POINTER_DOWN/UP match for any finger.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        touchMode = 1;
                        break;
                    // Lifting any finger drops back to single-touch mode, which ends the current
                    // pinch.
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pinch only starts if the first two fingers are more than 10 px apart.
                        startDistance = getFingerSpacing(motionEvent);
                        if (getFingerSpacing(motionEvent) > 10f) {
                            touchMode = 2;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {

                        } else if (touchMode == 2) {
                            float endDistance = getFingerSpacing(motionEvent);// 结束距离
                            if (endDistance > 10f) {
                                // The scale is measured against the spacing when the pinch began,
                                // and startDistance is not reset during a move. From 200 px: at
                                // 300 px, 0.5 truncates to 0 (no change); at 400 px, 1.0 adds one
                                // zoom step on each MOVE event. Shrinking to 150 px gives -0.25,
                                // multiplied by 10 to -2.5, which becomes -2.
                                float scale = (endDistance - startDistance)
                                        / startDistance;// 得到缩放倍数
                                if (scale < 0)
                                    scale = scale * 10;
                                adjustZoom((int) scale);
                            }
                        }
                        break;
                }
                // Returning false lets the view's default handling run, so a tap still reaches the
                // OnClickListener below.
                return false;
            }
        });

        previewSurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Focuses on the last ACTION_DOWN point; exceptions, including a null camera,
                    // are only logged, and the indicator is still shown.
                    focusAt((int) touchX, (int) touchY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                focusView.setBackgroundDrawable(
                        CameraActivity.this.getResources().getDrawable(R.drawable.ic_focus_focusing));

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        focusView.getLayoutParams());
                // Places the indicator's top-left corner 60 px up and left of the touch point.
                layoutParams.setMargins((int) touchX - 60, (int) touchY - 60, 0, 0);
                focusView.setLayoutParams(layoutParams);

                focusView.setVisibility(View.VISIBLE);
                // Shrinks the indicator from 1.5x to 1x around its own centre over 800 ms, and it
                // is hidden after the same 800 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(800);
                focusView.startAnimation(scaleAnimation);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusView.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
        // The action-bar home button cancels, the same as the back key and the close button.
        case android.R.id.home:
            setResult(RESULT_CANCELED);
            finish();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }

    /**
     * Writes the bytes unchanged to savePath, overwriting any existing file, then opens the editor
     * with the orientation captured at that moment. If writing or starting the editor throws, it
     * shows a toast, re-enables the shutter and restarts the preview, ignoring errors from that
     * restart.
     */
    final void handlePicture(byte[] data) {
        int orientation = deviceOrientation;
        File pictureFile = new File(savePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictureFile);
            fos.write(data);
            DIYPictureActivity.startDIYPicture(CameraActivity.this, orientation, savePath,
                    userName, useWebpFormat);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(CameraActivity.this, getString(R.string.take_photo_failed));
            takePhotoButton.setClickable(true);
            try {
                camera.startPreview();
            } catch (Throwable t) {
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back always cancels and finishes; super.onKeyDown is still called afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理 startActivityForResult 的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // handleResult is true only for the picker's own result; images[0] is the only file used,
        // and an empty array throws into the catch below.
        if (imagePicker != null && imagePicker.handleResult(requestCode, resultCode, data)) {
            File[] images = imagePicker.getSelectedFiles();
            try {
                FileUtils.copyFile(images[0].getAbsolutePath(), savePath);
                // Gallery picks use only the first selected file and always pass orientation 270 to
                // the editor. The editor is opened only when the copy succeeds.
                DIYPictureActivity.startDIYPicture(CameraActivity.this, 270, savePath, userName, useWebpFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only an editor success ends this screen with RESULT_OK and an extra "result"="success".
        // Every other result, including the gallery pick's own, re-enables the shutter so another
        // photo can be taken.
        if (DIYPictureActivity.isDIYPictureResult(requestCode, resultCode)) {
            data = new Intent();
            data.putExtra("result", "success");
            setResult(RESULT_OK, data);
            finish();
        } else {
            takePhotoButton.setClickable(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Euclidean distance between pointers 0 and 1; for example (0,0) and (30,40) give 50. It is
     * only meaningful while at least two pointers are down.
     */
    private float getFingerSpacing(MotionEvent event) {
        if (event == null) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 调整放大
     */
    private void adjustZoom(int scale) {
        // Adds the pinch step and clamps the result. With a maximum of 30 and a current level of
        // 29, +3 gives 30, and -5 from level 2 gives 0. Devices without zoom support are left
        // unchanged.
        try {
            Parameters parameters = camera.getParameters();
            AppConfig.logInfo("Is support Zoom " + parameters.isZoomSupported());
            if (parameters.isZoomSupported()) {
                zoomLevel = zoomLevel + scale;

                if (zoomLevel < 0) {
                    zoomLevel = 0;
                } else if (zoomLevel > parameters.getMaxZoom()) {
                    zoomLevel = parameters.getMaxZoom();
                }

                // Without smooth zoom the level is set through parameters; otherwise the camera
                // animates toward the target level itself.
                if (!parameters.isSmoothZoomSupported()) {
                    parameters.setZoom(zoomLevel);
                    camera.setParameters(parameters);
                } else {
                    camera.startSmoothZoom(zoomLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------相机操作------

    /**
     * 点击屏幕，对焦到点击位置
     */
    final void focusAt(int x, int y) {
        // Cancels any running focus and reloads the parameters before setMeteringArea edits them.
        // The parameters are applied before autoFocus so the new area and mode take effect.
        camera.cancelAutoFocus();
        parameters = camera.getParameters();
        if (Build.VERSION.SDK_INT >= 14) {
            setMeteringArea(x, y);
        }
        camera.setParameters(parameters);
        autoFocus();
    }

    /**
     * 设置聚焦区域
     */
    @TargetApi(14)
    private void setMeteringArea(int x, int y) {
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Area> areaList = new ArrayList<>();
            // 预览旋转了90度，屏幕坐标映射到相机坐标 (-1000 ~ 1000) 时横纵轴互换
            int centerX = -x * 2000 / screenWidth + 1000;
            int centerY = y * 2000 / screenHeight - 1000;

            // The box is normally 200 units wide. Within 100 of the edge, the side is pinned to
            // ±1000, so the rect stays inside the camera's -1000..1000 range.
            int left = centerY < -900 ? -1000 : centerY - 100;
            int top = centerX < -900 ? -1000 : centerX - 100;
            int right = centerY > 900 ? 1000 : centerY + 100;
            int bottom = centerX > 900 ? 1000 : centerX + 100;
            Rect rectMetering = new Rect(left, top, right, bottom);
            // Weight 800 out of the camera API's 1..1000 weight range.
            areaList.add(new Area(rectMetering, 800));
            parameters.setMeteringAreas(areaList);
        }
        // Set even when the device has no metering areas, so focusAt always requests
        // continuous-picture focus.
        parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }


    final void showOpenCameraError() {
            ToastUtils.show(this, R.string.open_camera_fail);
    }

    /**
     * Waits 100 ms on a new thread before calling autoFocus. A null camera skips focusing, and
     * every successful focus reruns configureCamera, which also restarts the preview.
     */
    final void autoFocus() {
        new Thread() {
            @Override
            public void run() {

                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) {
                                configureCamera();
                            }
                        }
                    });
                }
            }

        }.start();
    }

    /**
     * Loads fresh parameters and sets JPEG output, the cached sizes, the focus mode and the
     * orientation, then applies them. The preview is started afterwards even if applying fails.
     * The sizes are chosen only on the first call.
     */
    final void configureCamera() {
        // set camera parameters
        parameters = camera.getParameters();

        //图片格式
        parameters.setPictureFormat(PixelFormat.JPEG);

        if (previewSize == null) {
            previewSize = chooseBestPreviewSize();
            AppConfig.logInfo("used preview resolution = " + previewSize.width + " x " + previewSize.height);
        }

        if (pictureSize == null) {
            pictureSize = choosePictureSize();
            AppConfig.logInfo("used pic resolution = " + pictureSize.width + " x " + pictureSize.height);
        }

        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }

        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
        }

        // Runs before setParameters because the pre-Froyo path writes the rotation into these same
        // parameters.
        applyOrientation(parameters, camera);

        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        camera.startPreview();
        // Cancels any focus in progress right after the preview restarts.
        camera.cancelAutoFocus();
    }

    /**
     * Falls back to the camera's current preview size. Candidates are sorted largest first, then
     * sizes under 480x320 or not exactly matching the screen ratio are dropped. An exact
     * screen-size match returns immediately; otherwise the largest survivor wins.
     */
    private Size chooseBestPreviewSize() {
        Size bestSize;
        Parameters parameters = camera.getParameters();
        bestSize = parameters.getPreviewSize();

        List<Size> eligibleSizeList;
        List<Size> cameraSupportedSize = parameters.getSupportedPreviewSizes();
        if (cameraSupportedSize != null) {
            // sorted from largest to smallest
            eligibleSizeList = new ArrayList<>(cameraSupportedSize);
            // Sorts by pixel area, largest first, so get(0) below is the biggest remaining size.
            Collections.sort(eligibleSizeList, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    int ls = o1.height * o1.width;
                    int rs = o2.height * o2.width;
                    if (rs < ls) return -1;
                    if (rs > ls) return 1;
                    return 0;
                }
            });

            int pictureTotalPixels = 480 * 320; // the minimal value.
            StringBuilder log = new StringBuilder();
            for (Size size : eligibleSizeList) {
                log.append(size.width).append('x').append(size.height).append(' ');
            }
            AppConfig.logDebug("Supported preview resolutions: " + log);

            // get eligibleSizeList from resolution size.
            double screenProportion = (double) screenWidth / (double) screenHeight;
            for (Iterator<Size> it = eligibleSizeList.iterator(); it.hasNext(); ) {
                Size size = it.next();
                int width = size.width;
                int height = size.height;

                // 分辨率过滤 将画幅大小小于pictureTotalPixels的清晰度去掉
                if (width * height < pictureTotalPixels){
                    it.remove();
                    continue;
                }

                // Each size is turned to portrait, shorter side first, because the screen ratio is
                // width/height in portrait. On 1080x1920 (0.5625), 1920x1080 becomes 1080x1920 and
                // matches exactly; 1280x720 also gives 0.5625 and is kept; 1440x1080 gives 0.75
                // and is dropped.
                boolean isCandidatePortrait = width < height;
                int maybeFlippedWidth = isCandidatePortrait ? width : height;
                int maybeFlippedHeight = isCandidatePortrait ? height : width;

                // proportion过滤 将画幅比例与屏幕比例不一致的清晰度去掉
                double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
                double distortion = Math.abs(aspectRatio - screenProportion);
                // Any nonzero difference removes the size, so only exact ratio matches survive.
                if (distortion > 0) {
                    it.remove();
                    continue;
                }

                // 与屏幕大小一致, 直接返回
                if (maybeFlippedWidth == screenWidth && maybeFlippedHeight == screenHeight) {
                    bestSize = size;
                    return bestSize;
                }
            }
            // 实在找不到, 降级
            if (!eligibleSizeList.isEmpty()) {
                bestSize = eligibleSizeList.get(0);
            }
        }

        return bestSize;
    }

    /**
     * Same ratio filter as chooseBestPreviewSize, but with no minimum size and no early return: it
     * takes the largest exact-ratio size, or keeps the current picture size if none match.
     */
    private Size choosePictureSize() {
        Size bestSize;
        Parameters parameters = camera.getParameters();

        List<Size> cameraSupportedSize = parameters.getSupportedPictureSizes();

        StringBuilder log = new StringBuilder();
        for (Size size : cameraSupportedSize) {
            log.append(size.width).append('x').append(size.height).append(" ");
        }
        AppConfig.logDebug("Supported picture resolutions: " + log);

        bestSize = parameters.getPictureSize();

        List<Size> bigEnough = new ArrayList<>(cameraSupportedSize);
        Collections.sort(bigEnough, new Comparator<Size>() {

            @Override
            public int compare(Size o1, Size o2) {
                int ls = o1.height * o1.width;
                int rs = o2.height * o2.width;
                if (rs < ls) return -1;
                if (rs > ls) return 1;
                return 0;
            }
        });

        double screenProportion = (double) this.screenWidth / (double) this.screenHeight;

        for (Iterator<Size> it = bigEnough.iterator(); it.hasNext(); ) {
            Size size = it.next();
            int width = size.width;
            int height = size.height;

            boolean isCandidatePortrait = width < height;
            int maybeFlippedWidth = isCandidatePortrait ? width : height;
            int maybeFlippedHeight = isCandidatePortrait ? height : width;

            // proportion compare
            double aspectRatio = (double) maybeFlippedWidth / (double) maybeFlippedHeight;
            double distortion = Math.abs(aspectRatio - screenProportion);

            if (distortion > 0) {
                it.remove();
            }
        }
        if (!bigEnough.isEmpty()) {
            bestSize = bigEnough.get(0);
        }
        return bestSize;
    }

    private void applyOrientation(Parameters parameters, Camera camera) {
        // Froyo and later rotate the preview display by 90 degrees. Older versions instead set a
        // rotation of 90 on the picture parameters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    /**
     * Looks up setDisplayOrientation(int) by reflection. getMethod throws rather than returning
     * null, so a missing method or a failed call ends in the catch, which logs a fixed message.
     */
    private void setDisplayOrientation(Camera camera, int angle) {
        // Class android.hardware.Camera
        Method downPolymorphic;
        try {
            Class<?>[] name = new Class[1];
            name[0] = int.class;
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", name);

            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, angle);
        } catch (Exception e1) {
            AppConfig.logError("图像出错");
        }
    }

    private void switchFlashMode(Camera camera) {

        // Does nothing when there is no camera, no parameters or no flash support.
        if (camera == null || camera.getParameters() == null
                || camera.getParameters().getSupportedFlashModes() == null) {

        } else {
            Parameters parameters = camera.getParameters();

            String flashmode = camera.getParameters().getFlashMode();
            List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
            // Cycles the flash from OFF to ON, then from ON to AUTO (or to OFF when AUTO is
            // unsupported), then from AUTO to OFF, updating the button icon with each change. Any
            // other mode, or a null mode, is left unchanged.
            if (Camera.Parameters.FLASH_MODE_OFF.equals(flashmode) &&
                    supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                //当前是关 切换到开
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camera.setParameters(parameters);
                lightButton.setImageResource(R.drawable.ic_camera_open_light);
            } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashmode)) {
                //当前是开 切换到自动
                if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    lightButton.setImageResource(R.drawable.ic_camera_auto_light);
                    camera.setParameters(parameters);
                } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    //当前是开 切换到关
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    lightButton.setImageResource(R.drawable.ic_camera_close_light);
                    camera.setParameters(parameters);
                }
            } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashmode)) {
                //当前是自动 切换到关
                if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    lightButton.setImageResource(R.drawable.ic_camera_close_light);
                }
            }
        }
    }

    /**
     * Starts for a result with the request code defined above; callers pass the result codes to
     * isCaptureSuccess.
     */
    public static void start(Activity context, String savePath, String userName, boolean useWebpFormat) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_SAVE_PATH, savePath);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_USE_WEBP_FORMAT, useWebpFormat);
        context.startActivityForResult(intent, ACTIVITY_TAKE_PHOTO);
    }

    public static boolean isCaptureSuccess(int requestCode, int resultCode) {
        return requestCode == ACTIVITY_TAKE_PHOTO && resultCode == Activity.RESULT_OK;
    }
}
