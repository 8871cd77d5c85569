package cn.nordalix.buildingqm.ui;

import android.content.DialogInterface;

import cn.nordalix.buildingqm.biz.data.RepossessionRepository;

/**
 * Repair again: sets repair status 1, clears the repair signature md5, records it, and leaves with
 * result 17.
 */
class SignActivity$3 implements DialogInterface.OnClickListener {
    final SignActivity this$0;

    SignActivity$3(SignActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.repossessionInfo.setRepair_status(1);
        this.this$0.repossessionInfo.setRepair_sign_md5_list("");
        RepossessionRepository.getInstance().recordRepair(this.this$0.repossessionInfo);
        this.this$0.setResult(17);
        this.this$0.finish();
    }
}
