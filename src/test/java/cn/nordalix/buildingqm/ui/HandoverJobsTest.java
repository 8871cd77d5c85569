package cn.nordalix.buildingqm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import org.robolectric.shadows.ShadowToast;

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
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.houseqm.R;

/** The handover of House 101 (task 1001): its report, meter readings and signatures. */
@RunWith(RobolectricTestRunner.class)
public class HandoverJobsTest {

    private static SelectNewHomeFloorActivity floor;
    static CheckActivity check;
    static Intent reportIntent;

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** From the floor grid: House 101, its issue list tab, the report entry; answers the report once loaded. */
    static ActivityController<InspectionReportActivity> openReport() {
        floor = SelectNewHomeJobsTest.openFloorGrid();
        SelectNewHomeJobsTest.house(floor, "House 101").performClick();
        check = Robolectric.buildActivity(CheckActivity.class, shadowOf((Activity) floor).getNextStartedActivity()).setup().get();
        ((FragmentTabHost) check.findViewById(android.R.id.tabhost)).setCurrentTabByTag("TILE_MODEL_FRAGMENT_TAG");
        ShadowLooper.idleMainLooper();
        check.findViewById(R.id.ll_inspection_report).performClick();
        reportIntent = shadowOf((Activity) check).getNextStartedActivity();
        ActivityController<InspectionReportActivity> report = Robolectric.buildActivity(InspectionReportActivity.class, reportIntent).setup();
        AppTestSupport.waitFor(() -> report.get().findViewById(R.id.tv_area_info) != null
                && ((TextView) report.get().findViewById(R.id.tv_area_info)).length() > 0);
        return report;
    }

    /** Taps as a user does: the report ignores a tap within half a second of the last one. */
    static void tap(Activity activity, int id) {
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

    private static RepossessionInfo info() {
        return DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao().loadAll().get(0);
    }

    /** The report types of the stored logs, each with its upload flag. */
    static String logs() {
        List<String> logs = new ArrayList<>();
        for (RepossessionLog log : DatabaseManager.getInstance().getDaoSession().getRepossessionLogDao().loadAll()) {
            logs.add(log.getReport_type() + ":" + log.getUpload_flag());
        }
        return String.join(" ", logs);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands a finished screen's result back to the report that opened it. */
    private static void returnTo(InspectionReportActivity report, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf((Activity) report).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    private static SignActivity openSign(InspectionReportActivity report, int entryId) {
        tap(report, entryId);
        return Robolectric.buildActivity(SignActivity.class, shadowOf((Activity) report).getNextStartedActivity()).setup().get();
    }

    /** Opens the signature of the given entry, draws one stroke and saves it; answers the result code. */
    private static int sign(InspectionReportActivity report, int entryId) {
        SignActivity sign = openSign(report, entryId);
        View pad = sign.findViewById(R.id.sv_sign);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 90, 50, 0));
        sign.saveTextView.performClick();
        returnTo(report, sign);
        return shadowOf((Activity) sign).getResultCode();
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
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        ((EditText) report.findViewById(R.id.cet_comment)).setText("Keys at the desk");
        tap(report, R.id.ll_homeowner_had_receive_house);
        controller.pause();

        assertEquals("2", text(report, R.id.tv_homeowner_entrust_key_count));
        assertTrue(((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_key)).isChecked());
        assertTrue(((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_house)).isChecked());
        RepossessionInfo info = info();
        assertEquals(104L, (long) info.getArea_id());
        assertEquals(true, info.getHas_take_key());
        assertEquals(2, (int) info.getTrust_key_count());
        assertEquals(DateUtils.getDayStart(System.currentTimeMillis()), (long) info.getExpect_date());
        assertEquals(DateUtils.formatDate(info.getExpect_date()), text(report, R.id.tv_homeowner_hope_receive_house_time));
        assertEquals("Keys at the desk", info.getRemark());
        assertEquals(2, (int) info.getStatus());
        // each change waits for upload as a log of its own: keys (1), date and remark (5), acceptance (7)
        assertEquals("1:1 1:1 5:1 7:1 5:1", logs());
        assertTrue(DatabaseManager.getInstance().getDaoSession().getCheckTaskDao().load(1001L).getNeed_update());
    }

    @Test
    public void meterReadingIsSavedWithItsPhoto() throws Exception {
        // a device has its shared storage mounted, where photos wait; the host reports it removed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.tv_add_three_meter);
        MeterActivity meter = Robolectric.buildActivity(MeterActivity.class, shadowOf((Activity) report).getNextStartedActivity()).setup().get();
        meter.findViewById(R.id.layout_select_meter).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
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
        returnTo(report, meter);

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
        assertEquals(signed, text(report, R.id.tv_homeowner_sign));
        assertEquals(signed, text(report, R.id.tv_accompanying_inspector_sign));
        assertEquals(signed, text(report, R.id.tv_homeowner_repair_confirm_sign));
        RepossessionInfo info = info();
        assertEquals(1, (int) info.getSign_status());
        assertEquals(2, (int) info.getRepair_status());
        for (String md5 : new String[]{info.getSign_md5_list(), info.getAccompany_sign_md5_list(), info.getRepair_sign_md5_list()}) {
            assertTrue(new File(FileResourceManager.getInstance().getDiskPath(md5)).isFile());
        }
        assertEquals("3:1 2:1 4:1", logs());
    }

    @Test
    public void ownerRefusesTheHouseWithAReason() {
        InspectionReportActivity report = openReport().get();
        SignActivity sign = openSign(report, R.id.ll_homeowner_sign);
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
        returnTo(report, sign);

        assertEquals(14, shadowOf((Activity) sign).getResultCode());
        assertEquals(report.getString(R.string.reject_receive_house) + "(Water leak)", text(report, R.id.tv_homeowner_sign));
        assertEquals(2, (int) info().getSign_status());
        assertEquals("Water leak", info().getSign_comment());
    }

    @Test
    public void refusedHouseIsAcceptedOnlyAfterConfirmingAndLosesTheRefusal() {
        InspectionReportActivity report = openReport().get();
        RepossessionInfo refused = info();
        refused.setSign_status(2);
        refused.setSign_comment("Water leak");
        DatabaseManager.getInstance().getDaoSession().getRepossessionInfoDao().update(refused);

        tap(report, R.id.ll_homeowner_had_receive_house);
        assertFalse(((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_house)).isChecked());
        ok((AlertDialog) ShadowDialog.getLatestDialog());

        assertTrue(((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_house)).isChecked());
        assertEquals(report.getString(R.string.please_sign), text(report, R.id.tv_homeowner_sign));
        assertEquals(2, (int) info().getStatus());
        assertEquals(0, (int) info().getSign_status());
        // both changes wait for upload: the acceptance (7) and the cleared refusal (3)
        assertEquals("7:1 3:1", logs());
    }

    @Test
    public void acceptedHouseTakesNoMeterNorRefusalAndShowsOnTheFloorGrid() {
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.ll_homeowner_had_receive_house);
        tap(report, R.id.tv_add_three_meter);
        assertEquals(report.getString(R.string.can_not_add_meter_after_receive_house), ShadowToast.getTextOfLatestToast());
        SignActivity sign = openSign(report, R.id.ll_homeowner_sign);
        shadowOf((Activity) sign).clickMenuItem(R.id.action_reject_receive_house);
        assertEquals(report.getString(R.string.can_not_reject_receive_house), ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());

        // back through the house's check screen to the floor grid, which counts House 101 as received
        report.finish();
        shadowOf((Activity) check).receiveResult(reportIntent, Activity.RESULT_CANCELED, null);
        check.onBackPressed();
        shadowOf((Activity) floor).receiveResult(check.getIntent(), shadowOf((Activity) check).getResultCode(), shadowOf((Activity) check).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("1", SelectNewHomeJobsTest.count(floor, R.id.tfb_receive, "1"));
        assertEquals("1", SelectNewHomeJobsTest.count(floor, R.id.tfb_receive, "2"));
        // and back on the building list, Building 1 has one of its two homes received
        SelectNewHomeJobsTest.buildingScreen.pause().stop().restart().start().resume();
        ProgressBar received = SelectNewHomeJobsTest.buildingScreen.get().findViewById(R.id.pb_receive);
        AppTestSupport.waitFor(() -> received.getProgress() == received.getMax() / 2);
        assertEquals(report.getString(R.string.already_receive) + 1 + report.getString(R.string.apartment),
                text(SelectNewHomeJobsTest.buildingScreen.get(), R.id.tv_receive));
    }

    @Test
    public void entrustedKeysNeedTheKeysReceivedAndKeepThemReceived() {
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.ll_homeowner_entrust_key_count);
        assertEquals(report.getString(R.string.please_receive_key_first), ShadowToast.getTextOfLatestToast());
        tap(report, R.id.ll_homeowner_had_receive_key);
        tap(report, R.id.ll_homeowner_entrust_key_count);
        AlertDialog keys = (AlertDialog) ShadowDialog.getLatestDialog();
        keys.findViewById(R.id.iv_plus).performClick();
        ok(keys);
        tap(report, R.id.ll_homeowner_had_receive_key);
        assertEquals(report.getString(R.string.already_entrust_key), ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) report.findViewById(R.id.cb_homeowner_had_receive_key)).isChecked());
        assertEquals(true, info().getHas_take_key());
    }

    @Test
    public void incompleteMeterOrEmptySignatureIsNotSaved() {
        InspectionReportActivity report = openReport().get();
        tap(report, R.id.tv_add_three_meter);
        MeterActivity meter = Robolectric.buildActivity(MeterActivity.class, shadowOf((Activity) report).getNextStartedActivity()).setup().get();
        ((EditText) meter.findViewById(R.id.et_three_meter_describe)).setText("Water 123.4");
        shadowOf((Activity) meter).clickMenuItem(R.id.action_done);
        assertEquals(meter.getString(R.string.please_input_need_content), ShadowToast.getTextOfLatestToast());
        assertFalse(meter.isFinishing());
        assertEquals(0, DatabaseManager.getInstance().getDaoSession().getRepossessionMeterRecordDao().count());

        SignActivity sign = openSign(report, R.id.ll_homeowner_sign);
        sign.saveTextView.performClick();
        assertEquals(sign.getString(R.string.sign_should_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        assertEquals("", logs());
    }

}
