/*
 * Lets the user draw over a photo in one of four colors and save the result back to the same path.
 * The caller starts it for result with a rotation, a file path, a user name and a format flag.
 * loadPicture reads these, rotates the photo and shows it in a square view sized to the screen's
 * shorter side. On OK, savePicture renders the view, scales it to 1000 by 1000, stamps it with the
 * user name and calibrated time, and writes it with saveAsWebp or saveBitmap before RESULT_OK is
 * set. Back or home returns RESULT_CANCELED without saving.
 */
package cn.nordalix.inspectionframework.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nordalix.framework.util.BitmapUtils;
import cn.nordalix.framework.util.PhotoUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.widget.DIYPictureView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DIYPictureActivity extends TitleActivity {

    private ImageView rotateButton;
    private ImageView redButton;
    private ImageView greenButton;
    private ImageView blueButton;
    private ImageView yellowButton;
    private TextView backButton;
    private DIYPictureView pictureView;
    private Bitmap bitmap;
    /**
     * Side length in pixels of the square editing view, set in initToolbar before bindViews and
     * savePicture use it.
     */
    private int size;
    private String savePath;
    private boolean useWebpFormat = false;
    private String userName = null;

    /**
     * Extra keys written by startDIYPicture and read in loadPicture; the user name and WebP flag
     * use literal keys that must also match on both sides.
     */
    private static final String EXTRA_DIY_ROTATE_VALUE = "DIY_ROTATE_VALUE";
    private static final String EXTRA_DIY_SAVE_PATH = "DIY_SAVE_PATH";

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        context = this;
        setToolbarTitle("");
        // Order matters: initToolbar computes size, bindViews sizes the view from it, and
        // loadPicture scales the photo to it.
        initToolbar();
        bindViews();
        loadPicture();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Home cancels without saving.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (item.getItemId() == R.id.action_ok) {
            savePicture();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    private void initToolbar() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Takes the shorter display side, e.g. a 1080 by 1920 display gives size 1080.
        size = width <= height ? width : height;
    }


    private void bindViews() {
        pictureView = (DIYPictureView) findViewById(R.id.mdp_picture);
        rotateButton = (ImageView) findViewById(R.id.iv_rotate);
        redButton = (ImageView) findViewById(R.id.iv_edit_red);
        greenButton = (ImageView) findViewById(R.id.iv_edit_green);
        blueButton = (ImageView) findViewById(R.id.iv_edit_blue);
        yellowButton = (ImageView) findViewById(R.id.iv_edit_yellow);
        backButton = (TextView) findViewById(R.id.tv_edit_back);
        // 因为按照1:1的比例显示，所以高度和宽度相同
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        params.width = size;
        params.height = size;
        pictureView.setLayoutParams(params);
    }

    private void loadPicture() {
        // Red is the starting color, so its button is shown selected to match the paint color set
        // below.
        redButton.setBackgroundResource(R.drawable.bg_diy_red_selected);
        Bundle extras = getIntent().getExtras();
        // A missing rotation extra reads as 0, which is then passed to rotateBitmap.
        int rotateValue = extras.getInt(EXTRA_DIY_ROTATE_VALUE);

        savePath = extras.getString(EXTRA_DIY_SAVE_PATH);
        useWebpFormat = extras.getBoolean("EXTRA_USE_WEBP_FORMAT");
        userName = extras.getString("EXTRA_USER_NAME");

        bitmap = PhotoUtils.loadBitmap(savePath);
        // If the file cannot be loaded the screen closes at once and no click listeners are
        // attached.
        if (bitmap == null) {
            ToastUtils.showToast(this, R.string.hint_get_photo_fail);
            finish();
        } else {
            bitmap = BitmapUtils.rotateBitmap(bitmap, rotateValue);
            pictureView.setPaintColor(getResources().getColor(R.color.diy_color_red));

            // Passes size for both width and height, matching the square view.
            pictureView.setEditBitmap(BitmapUtils.scaleBitmap(bitmap, size, size));

            // The activity itself is the listener; clicks arrive in onClick.
            rotateButton.setOnClickListener(this);
            redButton.setOnClickListener(this);
            greenButton.setOnClickListener(this);
            blueButton.setOnClickListener(this);
            yellowButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }


    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the picture view reports that it is drawing.
        if (!pictureView.isDrawing()) {
            if (v.getId() == R.id.iv_rotate) {
                pictureView.rotateRight(-90);
            }

            // Each color branch sets the paint and marks only its own button selected, resetting
            // the other three; adding a color needs a new branch and an extra reset in every
            // existing one.
            if (v.getId() == R.id.iv_edit_red) {
                pictureView.setPaintColor(getResources().getColor(R.color.diy_color_red));
                redButton.setBackgroundResource(R.drawable.bg_diy_red_selected);
                greenButton.setBackgroundResource(R.drawable.bg_diy_green_normal);
                blueButton.setBackgroundResource(R.drawable.bg_diy_blue_normal);
                yellowButton.setBackgroundResource(R.drawable.bg_diy_yellow_normal);
            }

            if (v.getId() == R.id.iv_edit_green) {
                pictureView.setPaintColor(getResources().getColor(R.color.diy_color_green));
                redButton.setBackgroundResource(R.drawable.bg_diy_red_normal);
                greenButton.setBackgroundResource(R.drawable.bg_diy_green_selected);
                blueButton.setBackgroundResource(R.drawable.bg_diy_blue_normal);
                yellowButton.setBackgroundResource(R.drawable.bg_diy_yellow_normal);
            }

            if (v.getId() == R.id.iv_edit_blue) {
                pictureView.setPaintColor(getResources().getColor(R.color.diy_color_blue));
                redButton.setBackgroundResource(R.drawable.bg_diy_red_normal);
                greenButton.setBackgroundResource(R.drawable.bg_diy_green_normal);
                blueButton.setBackgroundResource(R.drawable.bg_diy_blue_selected);
                yellowButton.setBackgroundResource(R.drawable.bg_diy_yellow_normal);
            }

            if (v.getId() == R.id.iv_edit_yellow) {
                pictureView.setPaintColor(getResources().getColor(R.color.diy_color_yellow));
                redButton.setBackgroundResource(R.drawable.bg_diy_red_normal);
                greenButton.setBackgroundResource(R.drawable.bg_diy_green_normal);
                blueButton.setBackgroundResource(R.drawable.bg_diy_blue_normal);
                yellowButton.setBackgroundResource(R.drawable.bg_diy_yellow_selected);
            }

            // This back control undoes on the picture view rather than leaving the screen.
            if (v.getId() == R.id.tv_edit_back) {
                pictureView.undo();
            }
        }


    }

    private void savePicture() {
        Bitmap editBitmap = null;
        if (size != 0) {
            editBitmap = Bitmap.createBitmap(size,
                    size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(editBitmap);
            // The view is laid out at 0,0 to size,size before drawing, so it renders at exactly
            // the bitmap's dimensions.
            pictureView.layout(0, 0,
                    size, size);
            pictureView.draw(canvas);
        }

        // Output is fixed at 1000 by 1000 whatever the screen, without filtering; each
        // intermediate bitmap is recycled once its successor exists.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(editBitmap, 1000, 1000, false);
        recycleBitmap(editBitmap);
        editBitmap = scaledBitmap;

        // 加水印("用户名 拍摄时间")
        Date calibratedDate = new Date(TimeCalibration.getCalibratedTime());
        // HH gives hours 0 to 23, so half past midnight prints as 00:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The watermark is the user name, three spaces, then the calibrated time as year-month-day
        // hours:minutes; a null user name prints as the word null.
        scaledBitmap = PhotoUtils.addWatermark(editBitmap, userName + "   " + simpleDateFormat.format(calibratedDate));

        recycleBitmap(editBitmap);
        editBitmap = scaledBitmap;

        // Writes over the same path that loadPicture read from.
        if (useWebpFormat) {
            PhotoUtils.saveAsWebp(editBitmap, savePath);
        } else {
            PhotoUtils.saveBitmap(editBitmap, savePath);
        }
        recycleBitmap(editBitmap);

    }

    /**
     * Skips null so callers need no check.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_CANCELED and finishes before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code sent by startDIYPicture and checked by isDIYPictureResult.
     */
    private static final int REQUEST_DIY_PICTURE = 101;

    public static void startDIYPicture(Activity activity, int rotateValue, String photoPath, String userName, boolean useWebpFormat) {
        Intent intent = new Intent(activity, DIYPictureActivity.class);
        intent.putExtra(EXTRA_DIY_ROTATE_VALUE, rotateValue);
        intent.putExtra(EXTRA_DIY_SAVE_PATH, photoPath);
        intent.putExtra("EXTRA_USER_NAME", userName);
        intent.putExtra("EXTRA_USE_WEBP_FORMAT", useWebpFormat);
        activity.startActivityForResult(intent, REQUEST_DIY_PICTURE);
    }

    public static boolean isDIYPictureResult(int requestCode, int resultCode) {
        // True only for this screen's request code together with RESULT_OK; a cancel carrying code
        // 101 gives false.
        return requestCode == REQUEST_DIY_PICTURE && resultCode == RESULT_OK;
    }
}
