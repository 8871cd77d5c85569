/*
 * Hides the confirmed tasks off the UI thread. onPreExecute shows the shared LoadingDialog over
 * the fragment's activity with the removing-data message. doInBackground passes the listener's
 * task ids to CheckTaskManager.hideTasks. onPostExecute hands off to onRemoveFinished, which
 * dismisses the dialog, in the same shape as CleanDataTask.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.os.AsyncTask;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.houseqm.R;

class ForbiddenTaskRemoveTask extends AsyncTask<Void, Void, Boolean> {

    private final ForbiddenTaskConfirmListener forbiddenTaskConfirmListener;

    ForbiddenTaskRemoveTask(ForbiddenTaskConfirmListener forbiddenTaskConfirmListener) {
        this.forbiddenTaskConfirmListener = forbiddenTaskConfirmListener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        CheckTaskManager.getInstance().hideTasks(forbiddenTaskConfirmListener.taskIds);
        // Always null, so onRemoveFinished gets null and no outcome reaches the UI.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onRemoveFinished(aBoolean);
    }

    protected void onRemoveFinished(Boolean aBoolean) {
        LoadingDialog.getInstance().dismiss();

        super.onPostExecute(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        LoadingDialog.getInstance().show(
                forbiddenTaskConfirmListener.settingFragment.getActivity(),
                R.string.removeing_data,
                false
        );
        super.onPreExecute();
    }

}
