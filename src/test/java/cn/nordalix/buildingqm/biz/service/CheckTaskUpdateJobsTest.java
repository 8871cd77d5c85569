/*
 * Robolectric tests of the background check for tasks that changed on the server. The inspector
 * logs in and syncs through AppTestSupport. The repairer then reports a repair by posting directly
 * to the server over OkHttp, as another phone would. The service the app asked to start is created
 * and started by Robolectric, and the test waits for its result: a local broadcast, or a
 * need-update flag on task 1001. The first test also fires the alarm the service scheduled and
 * expects it to start the service again. The second makes the server fail the update check twice
 * and counts the retries.
 */
package cn.nordalix.buildingqm.biz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.nordalix.buildingqm.AppTestSupport;
import cn.nordalix.buildingqm.biz.receiver.CheckTaskUpdateReceiver;
import cn.nordalix.buildingqm.biz.sync.SyncJobHost;
import cn.nordalix.buildingqm.db.DatabaseManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The background check for tasks changed on the server, and the alarm that repeats it. */
@RunWith(RobolectricTestRunner.class)
public class CheckTaskUpdateJobsTest {
    /**
     * Kept static so both tests can make the server fail a path or count its requests.
     */
    private static SyncJobHost server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        server = SyncJobHost.start();
    }

    /**
     * Builds the URL from the houseqm.server system property at call time; try-with-resources
     * closes the response after its body is read.
     */
    private static String post(String path, FormBody form) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("houseqm.server") + path).post(form).build()).execute()) {
            return response.body().string();
        }
    }

    /** On another phone, the repairer reports issue 3001 of task 1001 repaired, after the inspector's last sync. */
    private static void repairerReportsARepair() throws Exception {
        // the server's times are whole seconds: the change must come after the sync's second
        Thread.sleep(1100);
        String login = post("/v2/api/login", new FormBody.Builder().add("username", "repairer").add("password", "repair123").build());
        // The token sits in the login reply under data.token and is needed to authorise the
        // report.
        String token = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // A random report_uuid makes each report distinct, so a repeated run is not taken as the
        // same report. Status 3 marks issue 3001 of task 1001.
        post("/v2/api/project/check_task/issue/report", new FormBody.Builder().add("token", token).add("report_uuid", UUID.randomUUID().toString())
                .add("data", "[{\"issue_id\":3001,\"task_id\":1001,\"status\":3,\"desc\":\"Repaired\",\"repairer_id\":-1,\"plan_end_on\":-1}]").build());
    }

    /** The next service the app asked to start, run as the system would run it. */
    private CheckTaskUpdateService runStartedService() {
        // getNextStartedService removes the intent it returns, so each call sees the service
        // started after the previous one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckTaskUpdateService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would.
        return Robolectric.buildService(CheckTaskUpdateService.class, started).create().startCommand(0, 1).get();
    }

    private static boolean needsUpdate(long taskId) {
        // Clearing the session drops its cached entities, so the load below reads the row the
        // service wrote instead of a stale copy.
        DatabaseManager.getInstance().getDaoSession().clear();
        return DatabaseManager.getInstance().getDaoSession().getCheckTaskDao().load(taskId).getNeed_update();
    }

    @Test
    public void aTaskChangedOnTheServerIsFlaggedAndTheCheckRepeatsByAlarm() throws Exception {
        AppTestSupport.loginAndSync();
        // The receiver and the waitFor lambda need a shared flag they can both change; a captured
        // local variable cannot be reassigned.
        AtomicBoolean announced = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.set(true);
            }
        }, new IntentFilter("cn.nordalix.buildingqm.UpdateTaskListLocalReceiver"));
        repairerReportsARepair();

        runStartedService();

        AppTestSupport.waitFor(announced::get);
        // Only task 1001 changed on the server, so only it is flagged; task 1002 stays unflagged.
        assertTrue(needsUpdate(1001L));
        assertFalse(needsUpdate(1002L));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The repeat is expected more than four minutes after the check.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 4 * 60 * 1000);
        assertEquals(CheckTaskUpdateReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        // Sending the alarm's PendingIntent and idling the main looper delivers it to
        // CheckTaskUpdateReceiver, which must start the service again for runStartedService to
        // find it.
        ShadowLooper.idleMainLooper();
        runStartedService();
    }

    @Test
    public void aCheckThatFailsIsTriedAgain() throws Exception {
        AppTestSupport.loginAndSync();
        repairerReportsARepair();
        String check = "/v2/api/project/check_task/single/check_update";
        // The server makes the next two update checks fail.
        server.fail(check, 2);
        // A baseline, so that checks made during login and sync are not counted.
        int before = server.count(check);

        runStartedService();

        AppTestSupport.waitFor(() -> needsUpdate(1001L));
        // Two failed checks plus the one that succeeds make three requests in total.
        assertEquals(3, server.count(check) - before);
    }
}
