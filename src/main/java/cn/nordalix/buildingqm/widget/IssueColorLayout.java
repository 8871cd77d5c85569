/*
 * Shows how many issues fall into each status, one number per label. It can rebuild its content as
 * a single left-aligned row with the record entry hidden. The constructors inflate the views, and
 * rebuildView replaces them, so setIssueNumber must run after rebuildView to fill the new labels.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.houseqm.R;

import java.util.List;

public class IssueColorLayout extends LinearLayout {
    private TextView waitAppointNumText;
    private TextView waitRepairNumText;
    private TextView waitAuditNumText;
    private TextView passAuditNumText;
    private TextView recordNumText;
    private Context context;

    public IssueColorLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IssueColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public IssueColorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.issue_color_mark, this);
        waitAppointNumText = (TextView) view.findViewById(R.id.tv_wait_appoint_num);
        waitRepairNumText = (TextView) view.findViewById(R.id.tv_wait_repair_num);
        waitAuditNumText = (TextView) view.findViewById(R.id.tv_wait_audit_num);
        passAuditNumText = (TextView) view.findViewById(R.id.tv_pass_audit_num);
        recordNumText = (TextView) view.findViewById(R.id.tv_record_num);
    }

    /**
     * Tallies issues by status in a sparse array. Statuses 1 to 4 go to the wait-appoint,
     * wait-repair, wait-audit and pass-audit labels, and status 0 goes to the record label. Any
     * other status is counted but not shown. An empty list sets every label to 0, e.g. statuses
     * [1, 1, 3] show 2, 0, 1, 0 and 0.
     */
    public void setIssueNumber(List<CheckTaskIssue> issues) {
        // 统计各种状态issue的数量
        SparseIntArray typeMap = new SparseIntArray();
        for (CheckTaskIssue checkTaskIssue : issues) {
            int type = checkTaskIssue.getStatus();
            int count = typeMap.get(type, 0) + 1;
            typeMap.put(type, count);
        }

        waitAppointNumText.setText("" + typeMap.get(1, 0));
        waitRepairNumText.setText("" + typeMap.get(2, 0));
        waitAuditNumText.setText("" + typeMap.get(3, 0));
        passAuditNumText.setText("" + typeMap.get(4, 0));
        recordNumText.setText("" + typeMap.get(0, 0));
    }

    /**
     * 重新构造view, gravity = left
     */
    public void rebuildView() {
        removeAllViews();
        // Inflated without a parent, so the layout params set below are the ones applied when it
        // is added.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.issue_color_mark, null);
        ((LinearLayout) itemLayout).setGravity(Gravity.LEFT);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        int marginOnAllSide = DisplayUtils.dpToPx(getContext(), 5f);
        params.setMargins(marginOnAllSide, marginOnAllSide, marginOnAllSide, marginOnAllSide);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_left_right);
        itemLayout.setLayoutParams(params);
        addView(itemLayout);

        // 绑定视图
        this.waitAppointNumText = (TextView) itemLayout.findViewById(R.id.tv_wait_appoint_num);
        waitRepairNumText = (TextView) itemLayout.findViewById(R.id.tv_wait_repair_num);
        waitAuditNumText = (TextView) itemLayout.findViewById(R.id.tv_wait_audit_num);
        passAuditNumText = (TextView) itemLayout.findViewById(R.id.tv_pass_audit_num);
        recordNumText = (TextView) itemLayout.findViewById(R.id.tv_record_num);
        // Looked up from this layout, which now holds only the new row.
        findViewById(R.id.layout_record).setVisibility(GONE);
    }
}
