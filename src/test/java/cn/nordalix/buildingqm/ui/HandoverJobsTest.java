package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionLog;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.ui.activity.biz.SelectNewHomeFloorActivity;
import cn.nordalix.buildingqm.ui.activity.biz.SelectNewHomeJobsTest;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.houseqm.R;

/** The handover of House 101 (task 1001): its report, meter readings and signatures. */
@RunWith(RobolectricTestRunner.class)
public class HandoverJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** From the floor grid: House 101, its issue list tab, the report entry; answers the report once loaded. */
    private static ActivityController<InspectionReportActivity> openReport() {
        SelectNewHomeFloorActivity floor = SelectNewHomeJobsTest.openFloorGrid();
        SelectNewHomeJobsTest.house(floor, "House 101").performClick();
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, shadowOf((Activity) floor).getNextStartedActivity()).setup().get();
        ((FragmentTabHost) check.findViewById(android.R.id.tabhost)).setCurrentTabByTag("TILE_MODEL_FRAGMENT_TAG");
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.ll_inspection_report).performClick();
        ActivityController<InspectionReportActivity> report = Robolectric.buildActivity(InspectionReportActivity.class,
                shadowOf((Activity) check).getNextStartedActivity()).setup();
        AppTestSupport.waitFor(() -> report.get().findViewById(R.id.tv_area_info) != null
                && ((TextView) report.get().findViewById(R.id.tv_area_info)).length() > 0);
        return report;
    }

    /** Taps as a user does: the report ignores a tap within half a second of the last one. */
    private static void tap(Activity activity, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a dialog's OK; its answer arrives through the main looper. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<RepossessionLog> logs() {
        return DatabaseManager.getInstance().getDaoSession().getRepossessionLogDao().loadAll();
    }

    @Test
    public void handoverReportKeepsKeysDateRemarkAndAcceptance() {
        ActivityController<InspectionReportActivity> controller = openReport();
        InspectionReportActivity report = controller.get();
        tap(report, R.id.ll_homeowner_had_receive_key);
        tap(report, R.id.ll_homeowner_entrust_key_count);
        AlertDialog keys = (AlertDialog) ShadowDialog.getLatestDialog();
        keys.findViewById(R.id.iv_plus).performClick();
        keys.findViewById(R.id.iv_plus).performClick();
        ok(keys);
        tap(report, R.id.ll_homeowner_hope_receive_house_time);
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ok(date);
        ((EditText) report.findViewById(R.id.cet_comment)).setText("Keys at the desk");
        tap(report, R.id.ll_homeowner_had_receive_house);
        controller.pause();

        assertEquals("2", ((TextView) report.findViewById(R.id.tv_homeowner_entrust_key_count)).getText().toString());
        assertEquals(true, ((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_house)).isChecked());
        RepossessionInfo info = DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao().loadAll().get(0);
        assertEquals(104L, (long) info.getArea_id());
        assertEquals(true, info.getHas_take_key());
        assertEquals(2, (int) info.getTrust_key_count());
        assertEquals("Keys at the desk", info.getRemark());
        assertEquals(2, (int) info.getStatus());
        System.out.println("EXPECT " + info.getExpect_date() + " LOGS " + logs().size());
        for (RepossessionLog log : logs()) System.out.println("LOG " + log.getReport_type() + " flag " + log.getUpload_flag());
    }

    /** Hands a finished screen's result back to the report that opened it. */
    private static void returnTo(InspectionReportActivity report, Intent opened, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf((Activity) report).receiveResult(opened, shadowOf(child).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    /** Draws one stroke on the sign pad. */
    private static void drawStroke(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    /** Opens the signature of the given entry, draws and saves it; answers the result code. */
    private static int sign(InspectionReportActivity report, int entryId) {
        tap(report, entryId);
        Intent opened = shadowOf((Activity) report).getNextStartedActivity();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, opened).setup().get();
        drawStroke(sign.findViewById(R.id.sv_sign));
        sign.saveTextView.performClick();
        returnTo(report, opened, sign);
        return shadowOf((Activity) sign).getResultCode();
    }

    @Test
    public void meterReadingIsSavedWithItsPhoto() throws Exception {
        // a device has its shared storage mounted, where photos wait; the host reports it removed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.tv_add_three_meter);
        Intent opened = shadowOf((Activity) report).getNextStartedActivity();
        MeterActivity meter = Robolectric.buildActivity(MeterActivity.class, opened).setup().get();
        meter.findViewById(R.id.layout_select_meter).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(types.getListView()).performItemClick(0);
        ((EditText) meter.findViewById(R.id.et_three_meter_describe)).setText("Water 123.4");

        // the camera is the device's: it writes its picture to the path it was given
        ((GridView) meter.findViewById(R.id.gv_photo)).getChildAt(0).findViewById(R.id.iv_photo_item).performClick();
        Intent camera = shadowOf((Activity) meter).getNextStartedActivity();
        File picture = new File(camera.getStringExtra("EXTRA_SAVE_PATH"));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf((Activity) meter).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf((Activity) meter).clickMenuItem(R.id.action_done);
        returnTo(report, opened, meter);

        RepossessionMeterRecord record = DatabaseManager.getInstance().getDaoSession().getRepossessionMeterRecordDao().loadAll().get(0);
        assertEquals(1, (int) record.getMeter_type());
        assertEquals("Water 123.4", record.getContent());
        assertEquals(FileUtils.getFileMd5(picture), record.getDrawing_md5_list());
        assertEquals(1, (int) record.getUpload_flag());
        assertNotNull(FileResourceManager.getInstance().loadResource(record.getDrawing_md5_list()));
        ArrayList<View> shown = new ArrayList<>();
        report.findViewById(R.id.nslv_three_meter_record).findViewsWithText(shown, "Water 123.4", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void ownerAccompanyingAndRepairConfirmSignatures() {
        InspectionReportActivity report = openReport().get();
        assertEquals(13, sign(report, R.id.ll_homeowner_sign));
        assertEquals(15, sign(report, R.id.ll_accompanying_inspector_sign));
        // with the owner's signature and issue 3001 open, the repair follow-up shows
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_repair_follow).getVisibility());
        assertEquals(16, sign(report, R.id.ll_homeowner_repair_confirm_sign));

        String signed = report.getString(R.string.already_sign);
        assertEquals(signed, ((TextView) report.findViewById(R.id.tv_homeowner_sign)).getText().toString());
        assertEquals(signed, ((TextView) report.findViewById(R.id.tv_accompanying_inspector_sign)).getText().toString());
        assertEquals(signed, ((TextView) report.findViewById(R.id.tv_homeowner_repair_confirm_sign)).getText().toString());
        RepossessionInfo info = DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao().loadAll().get(0);
        assertEquals(1, (int) info.getSign_status());
        assertEquals(2, (int) info.getRepair_status());
        for (String md5 : new String[]{info.getSign_md5_list(), info.getAccompany_sign_md5_list(), info.getRepair_sign_md5_list()}) {
            assertTrue(new File(FileResourceManager.getInstance().getDiskPath(md5)).isFile());
        }
    }

    @Test
    public void ownerRefusesTheHouseWithAReason() {
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.ll_homeowner_sign);
        Intent opened = shadowOf((Activity) report).getNextStartedActivity();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, opened).setup().get();
        shadowOf((Activity) sign).clickMenuItem(R.id.action_reject_receive_house);
        ShadowLooper.idleMainLooper();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        reasons.getWindow().getDecorView().findViewsWithText(found, "Water leak", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        ok(reasons);
        returnTo(report, opened, sign);

        assertEquals(14, shadowOf((Activity) sign).getResultCode());
        assertEquals(report.getString(R.string.reject_receive_house) + "(Water leak)",
                ((TextView) report.findViewById(R.id.tv_homeowner_sign)).getText().toString());
        RepossessionInfo info = DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao().loadAll().get(0);
        assertEquals(2, (int) info.getSign_status());
        assertEquals("Water leak", info.getSign_comment());
    }
}
