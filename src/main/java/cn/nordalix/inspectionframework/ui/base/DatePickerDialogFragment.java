package cn.nordalix.inspectionframework.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.timessquare.CalendarPickerView;

import cn.nordalix.inspectionframework.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar dialog for one day. OK hands the chosen day's start to the callback, clear hands 0, and
 * cancel hands nothing. An initial time of 0 starts on today.
 */
public class DatePickerDialogFragment extends DialogFragment {

    private final long initialTime;
    private final LongCallback callback;

    /**
     * Used when the system recreates the dialog. The callback is not kept, so such a dialog closes
     * at once, and the user opens it again.
     */
    public DatePickerDialogFragment() {
        this(0, null);
    }

    public DatePickerDialogFragment(long initialTime, LongCallback callback) {
        this.initialTime = initialTime;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_date_dialog, null);
        final CalendarPickerView calendarView = (CalendarPickerView) root.findViewById(R.id.calendar_view);
        long now = System.currentTimeMillis();
        Date selected = new Date(initialTime != 0 ? initialTime : now);
        // The range starts on the earlier of today and the initial day and spans two years.
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(Math.min(selected.getTime(), now));
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        Calendar max = (Calendar) min.clone();
        max.add(Calendar.YEAR, 2);
        calendarView.init(min.getTime(), max.getTime()).withSelectedDate(selected);

        return new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onTimestamp(calendarView.getSelectedDate().getTime());
                    }
                })
                .setNeutralButton(R.string.clear_corrective_time, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onTimestamp(0);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }
}
