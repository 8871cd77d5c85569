/*
 * Checks the handover date picker fragment. The first test opens it twice on the same day, three
 * days ahead at 15:00, pressing OK and then the neutral button, and collects each timestamp handed
 * to the callback. OK is expected to give local midnight of that day and the neutral button 0. The
 * second test recreates the host activity while the dialog shows and expects the fragment to be
 * gone afterwards.
 */
package cn.nordalix.inspectionframework.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The handover date picker: OK hands the chosen day's start, clear hands 0. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {

    @Test
    public void okHandsTheDayStartAndClearHandsZero() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        // A day three days ahead at 15:00 starts well away from midnight, so a missing truncation
        // would show in the first result.
        day.add(Calendar.DAY_OF_MONTH, 3);
        day.set(Calendar.HOUR_OF_DAY, 15);
        final List<Long> picked = new ArrayList<>();
        LongCallback callback = new LongCallback() {
            @Override
            public void onTimestamp(long timestamp) {
                picked.add(timestamp);
            }
        };

        // Each pass opens a new fragment with the same start time; the positive button is OK and
        // the neutral button clears.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
            new DatePickerDialogFragment(day.getTimeInMillis(), callback)
                    .show(activity.getSupportFragmentManager().beginTransaction(), "SelectDateDialogFragment");
            // Idling runs the pending fragment transaction, so the dialog exists before its button
            // is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The expected OK value is the picked day truncated to local midnight, in the same time
        // zone the fragment uses.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(2, picked.size());
        assertEquals(day.getTimeInMillis(), (long) picked.get(0));
        assertEquals(0L, (long) picked.get(1));
    }

    /** The system rebuilds the screen while the dialog shows: the dialog, whose callback wasn't kept, closes. */
    @Test
    public void aRebuiltDialogCloses() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A no-op callback is enough, since only the fragment's survival across recreation is
        // checked.
        new DatePickerDialogFragment(0, timestamp -> { })
                .show(screen.get().getSupportFragmentManager().beginTransaction(), "SelectDateDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity, restoring fragments from saved state as
        // on a configuration change.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("SelectDateDialogFragment"));
    }
}
