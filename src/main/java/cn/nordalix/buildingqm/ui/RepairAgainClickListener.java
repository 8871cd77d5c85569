/*
 * Dialog button handler that sets the record's repair status to 1, empties its repair sign md5
 * list, records it through the repository, and closes the sign activity with result 17.
 */
package cn.nordalix.buildingqm.ui;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.data.RepossessionRepository;

class RepairAgainClickListener implements DialogInterface.OnClickListener {
    final SignActivity outer;

    RepairAgainClickListener(SignActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.repossessionInfo.setRepair_status(1);
        this.outer.repossessionInfo.setRepair_sign_md5_list("");
        RepossessionRepository.getInstance().recordRepair(this.outer.repossessionInfo);
        this.outer.setResult(17);
        this.outer.finish();
    }
}
