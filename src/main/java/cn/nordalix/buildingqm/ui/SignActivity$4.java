package cn.nordalix.buildingqm.ui;

import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.ui.statistics.ReasonSelectListener;

/**
 * Reject with the chosen reason: sets sign status 2, clears the owner signature md5, records it,
 * and leaves with result 14.
 */
class SignActivity$4 implements ReasonSelectListener {
    final SignActivity this$0;

    SignActivity$4(SignActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onReasonSelected(String reason) {
        this.this$0.repossessionInfo.setSign_comment(reason);
        this.this$0.repossessionInfo.setSign_md5_list("");
        this.this$0.repossessionInfo.setSign_status(2);
        RepossessionRepository.getInstance().recordSign(this.this$0.repossessionInfo);
        this.this$0.setResult(14);
        this.this$0.finish();
    }
}
