/*
 * When a rejection reason is picked, stores it as the sign comment with sign status 2 and an empty
 * sign md5 list, records it through the repository, and closes the sign activity with result 14.
 */
package cn.nordalix.buildingqm.ui;

import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.ui.statistics.ReasonSelectListener;

class RejectReasonListener implements ReasonSelectListener {
    final SignActivity outer;

    RejectReasonListener(SignActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onReasonSelected(String reason) {
        this.outer.repossessionInfo.setSign_comment(reason);
        this.outer.repossessionInfo.setSign_md5_list("");
        this.outer.repossessionInfo.setSign_status(2);
        RepossessionRepository.getInstance().recordSign(this.outer.repossessionInfo);
        this.outer.setResult(14);
        this.outer.finish();
    }
}
