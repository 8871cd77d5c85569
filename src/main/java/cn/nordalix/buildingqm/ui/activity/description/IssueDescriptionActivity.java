/*
 * Lets the user type an issue description, offering as tags the descriptions logged for a check
 * standard or, failing that, for a check item. start launches it with request code 15, and init,
 * after the base init, reads the text and both ids back. returnResult sends back only the edited
 * text.
 */
package cn.nordalix.buildingqm.ui.activity.description;

import android.app.Activity;
import android.content.Intent;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.IssueDescLogManager;
import cn.nordalix.buildingqm.db.model.CheckItem;
import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.framework.util.AppConfig;

import java.util.ArrayList;

/**
 * 功能模块：问题描述输入页面
 */

public class IssueDescriptionActivity extends DescriptionBaseActivity {

    private long checkItemId = AppConstants.INVALID_LONG_ID;
    private long checkStandardId = AppConstants.INVALID_LONG_ID;

    @Override
    protected void init() {
        super.init();

        // With no intent the page shows a toast and finishes without loading anything.
        if (getIntent() == null) {
            AppConfig.showToast("启动参数错误");
            finish();
        } else {
            issueDescription = getIntent().getStringExtra("ISSUE_DESCRIPTION"); // 已经输入的问题描述

            checkItemId = getIntent().getLongExtra("CHECK_ITEM_ID",
                    AppConstants.INVALID_LONG_ID);
            checkStandardId = getIntent().getLongExtra("CHECK_STANDARD_ID",
                    AppConstants.INVALID_LONG_ID);

            descriptionEdit.setText(issueDescription);

            ArrayList<String> issueDescList = new ArrayList<>();
            // The standard id wins when both are given; the item id is used only when no standard
            // id is passed. With neither id, or an id that loads nothing, the list stays empty and
            // the no-descriptions hint shows.
            if (checkStandardId != AppConstants.INVALID_LONG_ID) {
                CheckStandard checkStandard = CheckItemManager.getInstance().loadCheckStandard(checkStandardId);
                if (checkStandard != null) {
                    issueDescList.addAll(IssueDescLogManager.getInstance().getIssueDescsByStandard(checkStandard));
                }
            } else if (checkItemId != AppConstants.INVALID_LONG_ID) {
                CheckItem checkItem = CheckItemManager.getInstance().loadCheckItem(checkItemId);
                if (checkItem != null) {
                    issueDescList.addAll(IssueDescLogManager.getInstance().getIssueDescsByItem(checkItem));
                }
            }
            showCommonDescriptions(issueDescList);
        }
    }

    /**
     * Unlike CustomDescriptionActivity, the keyboard is requested only when the window gains
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 页面加载时默认弹出键盘
        if (hasFocus) {
            showKeyboard();
        }
    }

    @Override
    void returnResult() {
        Intent data = new Intent();
        data.putExtra("ISSUE_DESCRIPTION", descriptionEdit.getText().toString()); // 返回问题描述

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Request code 15 separates this page's result from CustomDescriptionActivity's 16 in the
     * caller's onActivityResult.
     */
    public static void start(Activity activity, String issueDescription, Long checkItemId, Long checkStandardId) {
        Intent intent = new Intent(activity, IssueDescriptionActivity.class);
        intent.putExtra("ISSUE_DESCRIPTION", issueDescription);
        intent.putExtra("CHECK_ITEM_ID", checkItemId);
        intent.putExtra("CHECK_STANDARD_ID", checkStandardId);

        activity.startActivityForResult(intent, 15);
    }
}
