/*
 * Relays delayed messages to PlanCheckFragment on the thread that created the handler. Message
 * code 1 carries a CheckTaskIssue and starts adding an issue. The fragment is held weakly, so a
 * message that arrives after the fragment is collected is dropped.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.os.Handler;
import android.os.Message;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;

import java.lang.ref.WeakReference;

class CheckIssueHandler extends Handler {
    private final WeakReference<PlanCheckFragment> fragmentRef;

    CheckIssueHandler(PlanCheckFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        PlanCheckFragment fragment = fragmentRef.get();
        if (fragment != null) {
            switch (msg.what) {
                case 1:
                    fragment.startAddIssue((CheckTaskIssue) msg.obj);
                    break;
            }
        }
    }
}
