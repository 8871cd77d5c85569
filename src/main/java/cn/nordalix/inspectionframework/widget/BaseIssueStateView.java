/*
 * Compound view that shows an issue's status as a coloured image plus a label. Each constructor
 * inflates layout_issue_state_view into this LinearLayout, finds the image and text views, and
 * shows state 0. setIssueState maps states 0 to 5 to a matching background drawable, string and
 * text colour. setText can replace the label afterwards.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

/**
 * 问题状态标识View的基类
 */
public class BaseIssueStateView extends LinearLayout {
    // 问题状态颜色Image
    protected ImageView stateColorView;
    // 问题状态文本
    protected TextView messageView;

    public BaseIssueStateView(Context context) {
        super(context);
        // All three constructors run initView, so stateColorView and messageView are set before
        // any setter can be called.
        this.initView();
    }

    public BaseIssueStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public BaseIssueStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Attaches the inflated views as children of this layout. The id lookups below need that
        // layout to define both ids.
        inflater.inflate(R.layout.layout_issue_state_view, this);
        this.stateColorView = (ImageView) findViewById(R.id.iv_issue_state_color);
        this.messageView = (TextView) findViewById(R.id.tv_issue_state_message);

        // A new view starts showing the record state instead of a blank image and label.
        this.setIssueState(0);
    }

    /**
     * 设置问题状态
     *
     *
     * @param state
     */
    public void setIssueState(int state) {

        // Values outside 0 to 5 match no case and leave the current image, label and colour
        // unchanged. Each state uses its own drawable, string and colour resource, so adding a
        // state means adding all three.
        switch (state) {
            case 0: // 记录
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_record));
                this.messageView.setText(getResources().getString(R.string.record));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_record));
                break;
            case 1: // 待分派
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_wait_appoint));
                this.messageView.setText(getResources().getString(R.string.wait_appoint));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_wait_appoint));

                break;
            case 2: // 待整改
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_wait_repair));
                this.messageView.setText(getResources().getString(R.string.wait_repair));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_wait_repair));
                break;
            case 3: // 待审核
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_wait_audit));
                this.messageView.setText(getResources().getString(R.string.wait_audit));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_wait_audit));
                break;
            case 4: // 已通过
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_pass_audit));
                this.messageView.setText(getResources().getString(R.string.pass_audit));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_pass_audit));
                break;
            case 5: // 已取消
                this.stateColorView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_issue_status_cancel));
                this.messageView.setText(getResources().getString(R.string.had_cancel));
                this.messageView.setTextColor(getResources().getColor(R.color.issue_status_cancel));
                break;
        }
    }

    /**
     * 设置显示文本
     *
     * @param message
     */
    public void setText(String message) {
        // Replaces only the label text, and the image and colour of the current state remain. A
        // later setIssueState overwrites this text.
        this.messageView.setText(message);
    }
}
