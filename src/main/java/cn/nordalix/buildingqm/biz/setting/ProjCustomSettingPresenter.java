/*
 * A presenter that turns a deadline timestamp into display text for a DeadlineView and picks which
 * project custom field names to show. Deadline text for most types counts days from the calibrated
 * current time. It is phrased in weeks, days, today or overdue, then followed by the formatted
 * date. getCustomSettings first reads the on/off switch settings. It then returns the matching
 * name settings in a fixed order: reason, suggestion, potential risk, preventive action.
 */
package cn.nordalix.buildingqm.biz.setting;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.data.ProjCustomSettingManager;
import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProjCustomSettingPresenter implements ProjCustomSettingProvider {

    private final DeadlineView view;

    public ProjCustomSettingPresenter(@NonNull DeadlineView view) {
        this.view = view;
    }

    @Override
    public void showDeadline(Context context, @NonNull Integer type, @NonNull Long dateLong) {
        // Types 3, 4 and 5 show only the formatted date, and setDeadlineWarning is not called, so
        // the view keeps its earlier warning state.
        if (type != null && (type == 3 || type == 4 || type == 5)) {
            view.showDeadlineText(DateUtils.formatDate(dateLong));
        } else {
            // Days from the calibrated now to the deadline; a negative value means the deadline
            // has passed.
            long date = DateUtils.daysBetween(new Date(TimeCalibration.getCalibratedTime()), new Date(dateLong));

            String temp;
            StringBuilder sb = new StringBuilder();
            // Only positive multiples of 7 are phrased in weeks. Example: 14 gives week2 with "2",
            // 10 gives day2 with "10", and -7 gives day2 with "7", because the week branch needs
            // date >= 7.
            if (date >= 7 && date % 7 == 0) {
                temp = context.getString(R.string.week2, String.valueOf(date / 7));
            } else if (date == 0) {
                temp = context.getString(R.string.today);
            } else {
                temp = context.getString(R.string.day2, String.valueOf(Math.abs(date)));
            }
            if (date == 0) {
                sb.append(temp);
            } else if (date < 0) {
                // Overdue text wraps the absolute day count in exceed2. Example: -3 becomes
                // exceed2 around day2 with "3".
                sb.append(context.getString(R.string.exceed2, temp));
            } else {
                sb.append(temp);
            }
            sb.append("（").append(DateUtils.formatDate(dateLong)).append("）");
            view.showDeadlineText(sb.toString());
            // A deadline today, tomorrow or already passed (date <= 1) is flagged as a warning.
            if (date <= 1) {
                view.setDeadlineWarning(true);
            } else {
                view.setDeadlineWarning(false);
            }
        }
    }

    @Override
    public List<ProjCustomSetting> getCustomSettings(long projectId) {

        List<ProjCustomSetting> displayCustomSettings = new ArrayList<>();
        List<ProjCustomSetting> allCustomSettings = ProjCustomSettingManager.getInstance().queryCustomSettings(projectId, true);
        // Each flag is set when its switch setting has the value YES_TEXT.
        boolean showReason = false;
        boolean showSuggest = false;
        boolean showPotential = false;
        boolean showAiTE = false;

        /* 查看开关是否开启 */
        for (Iterator<ProjCustomSetting> it = allCustomSettings.iterator(); it.hasNext(); ) {
            // Switch entries that are on are removed from the list. Switches that are off stay,
            // but no later pass looks for their keys.
            ProjCustomSetting projCustomSetting = it.next();
            if (projCustomSetting.getS_key().equals("PROJ_ISSUE_REASON_SWITCH")
                    && projCustomSetting.getValue().equals(AppConstants.YES_TEXT)) {
                it.remove();
                showReason = true;
                continue;
            }
            if (projCustomSetting.getS_key().equals("PROJ_ISSUE_SUGGEST_SWITCH")
                    && projCustomSetting.getValue().equals(AppConstants.YES_TEXT)) {
                it.remove();
                showSuggest = true;
                continue;
            }
            if (projCustomSetting.getS_key().equals("PROJ_POTENTIAL_RISK_SWITCH")
                    && projCustomSetting.getValue().equals(AppConstants.YES_TEXT)) {
                it.remove();
                showPotential = true;
                continue;
            }
            if (projCustomSetting.getS_key().equals("PROJ_PREVENTIVE_ACTION_SWITCH")
                    && projCustomSetting.getValue().equals(AppConstants.YES_TEXT)) {
                it.remove();
                showAiTE = true;
            }
        }

        // Each pass takes only the first entry with its name key. The pass adds that entry when
        // its switch is on and removes it either way. Pass order fixes the output order, so at
        // most four settings are returned.
        for (Iterator<ProjCustomSetting> it = allCustomSettings.iterator(); it.hasNext(); ) {
            ProjCustomSetting projCustomSetting = it.next();
            if (projCustomSetting.getS_key().equals("PROJ_ISSUE_REASON_NAME")) {
                if (showReason) {
                    displayCustomSettings.add(projCustomSetting);
                }
                it.remove();
                break;
            }
        }

        for (Iterator<ProjCustomSetting> it = allCustomSettings.iterator(); it.hasNext(); ) {
            ProjCustomSetting projCustomSetting = it.next();
            if (projCustomSetting.getS_key().equals("PROJ_ISSUE_SUGGEST_NAME")) {
                if (showSuggest) {
                    displayCustomSettings.add(projCustomSetting);
                }
                it.remove();
                break;
            }
        }

        for (Iterator<ProjCustomSetting> it = allCustomSettings.iterator(); it.hasNext(); ) {
            ProjCustomSetting projCustomSetting = it.next();
            if (projCustomSetting.getS_key().equals("PROJ_POTENTIAL_RISK_NAME")) {
                if (showPotential) {
                    displayCustomSettings.add(projCustomSetting);
                }
                it.remove();
                break;
            }
        }

        for (Iterator<ProjCustomSetting> it = allCustomSettings.iterator(); it.hasNext(); ) {
            ProjCustomSetting projCustomSetting = it.next();
            if (projCustomSetting.getS_key().equals("PROJ_PREVENTIVE_ACTION_NAME")) {
                if (showAiTE) {
                    displayCustomSettings.add(projCustomSetting);
                }
                it.remove();
                break;
            }
        }

        return displayCustomSettings;
    }
}
