/*
 * Reads the clock offset kept by InspectionApplication and adjusts the current time by it only
 * when the offset is large. In that case it also offers a dialog that opens the system date
 * settings.
 */
package cn.nordalix.inspectionframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.InspectionApplication;
import cn.nordalix.inspectionframework.R;

public class TimeCalibration {
    public static long getCalibratedTime() {
        long timeOffset = InspectionApplication.getTimeOffset();
        long nowTime = System.currentTimeMillis();

        // The offset is in milliseconds, and integer division gives whole minutes: 3,660,000 ms is
        // 61 minutes and applies, while 3,659,999 ms is 60 and does not. Only a positive offset is
        // added.
        if (timeOffset > 0 && Math.abs(timeOffset / 1000 / 60) > 60) {
            // time calibration larger than 60min
            return nowTime + timeOffset;
        } else {
            return nowTime;
        }
    }

    public static void showCalibrationDialog(final Context context) {
        long timeOffset = InspectionApplication.getTimeOffset();
        // Unlike getCalibratedTime, a negative offset beyond 60 minutes also shows the dialog.
        if (timeOffset != 0 && Math.abs(timeOffset / 1000 / 60) > 60) {
            String msg = InspectionApplication.getContext().getString(R.string.msg_set_time);
            // if the time offset is bigger than 60min
            String info = "(误差" + timeOffset / 1000 / 60 + "分钟)";
            // The minute count only reaches the log; the dialog shows the msg_set_time string.
            AppConfig.log(info);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.time_calibration);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The context passed in must be an Activity, since it is cast to start the
                    // date settings with request code 100.
                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    ((Activity) context).startActivityForResult(intent, 100);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
