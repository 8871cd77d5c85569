/*
 * Clears all user data off the UI thread. onPreExecute shows the shared LoadingDialog over the
 * fragment's activity, doInBackground calls UserPermissionManager.clearAllData, and onPostExecute
 * hands off to onCleanFinished, which dismisses that dialog.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.os.AsyncTask;

import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.houseqm.R;

class CleanDataTask extends AsyncTask<Void, Void, Boolean> {

    private final CleanDataClickListener cleanDataClickListener;

    CleanDataTask(CleanDataClickListener cleanDataClickListener) {
        this.cleanDataClickListener = cleanDataClickListener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        UserPermissionManager.getInstance().clearAllData();
        // The result is always null, so onCleanFinished receives null and nothing reads success or
        // failure.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onCleanFinished(aBoolean);
    }

    protected void onCleanFinished(Boolean aBoolean) {
        LoadingDialog.getInstance().dismiss();

        super.onPostExecute(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.getInstance().show(
                cleanDataClickListener.settingFragment.getActivity(),
                R.string.removeing_data,
                false
        );
        super.onPreExecute();
    }

}
