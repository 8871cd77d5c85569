/*
 * Shared base for the description input pages: onCreate inflates one layout, binds every view,
 * then calls init. Subclasses override init and call it first, so the cancel and done buttons, the
 * tag click handler and categoryAdapter exist before they use them. Subclasses fill the tag area
 * through showCommonDescriptions, set text through setDescriptionText and request the keyboard
 * through showKeyboard. Tapping a tag appends its text to the edit box, done calls the subclass's
 * returnResult, and cancel finishes without setting a result.
 */
package cn.nordalix.buildingqm.ui.activity.description;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.nordalix.buildingqm.ui.adapter.CustomSettingCategoryAdapter;
import cn.nordalix.houseqm.R;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.inspectionframework.ui.activity.base.BaseActivity;
import cn.nordalix.inspectionframework.widget.ClearableEditText;
import cn.nordalix.inspectionframework.widget.flowlayout.OnTagClickListener;
import cn.nordalix.inspectionframework.widget.flowlayout.TagAdapter;
import cn.nordalix.inspectionframework.widget.flowlayout.TagFlowLayout;
import cn.nordalix.inspectionframework.widget.flowlayout.TagView;

import java.util.Collections;
import java.util.List;

/**
 * 功能模块：所有描述输入页面的父类
 */

public abstract class DescriptionBaseActivity extends BaseActivity {
    protected TextView cancelText;
    protected TextView doneText;

    protected ClearableEditText descriptionEdit;

    protected TextView commonTitle;
    protected TextView noCommonHint;
    protected ScrollView tagScroll;
    protected TagFlowLayout commonTagLayout;

    protected LinearLayout commonLayout;
    protected LinearLayout categoryLayout;
    protected TextView categorySelectedText;
    protected ListView categoryList;

    /**
     * Created in init with no items; subclasses fill it with setItems.
     */
    protected CustomSettingCategoryAdapter categoryAdapter;

    /**
     * Both subclasses call super.init before assigning this, so the base init always displays this
     * empty default.
     */
    protected String issueDescription = "";  // 启动参数，问题描述
    /**
     * Empty until showCommonDescriptions runs, so tag taps before then are ignored; tag positions
     * index into this list.
     */
    protected List<String> commonDescriptions = Collections.emptyList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_description);

        // findViews must precede init, whose listeners and setters use the bound views.
        findViews();
        init();
    }

    private void findViews() {
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        doneText = (TextView) findViewById(R.id.tv_done);

        descriptionEdit = (ClearableEditText) findViewById(R.id.et_issue_description);

        commonTitle = (TextView) findViewById(R.id.tv_common_issue_title);
        noCommonHint = (TextView) findViewById(R.id.tv_no_common_issue_hint);
        tagScroll = (ScrollView) findViewById(R.id.sv_tag_flow_root);
        commonTagLayout = (TagFlowLayout) findViewById(R.id.tfl_common_issue);

        commonLayout = (LinearLayout) findViewById(R.id.ll_common_issue_root);
        categoryLayout = (LinearLayout) findViewById(R.id.ll_category_root);
        categorySelectedText = (TextView) findViewById(R.id.tv_category_selected);
        categoryList = (ListView) findViewById(R.id.lv_category);
    }

    protected void init() {
        // Cancel hides the keyboard and finishes without calling setResult.
        cancelText.setOnClickListener(new View.OnClickListener() {           // 取消按钮
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(DescriptionBaseActivity.this, descriptionEdit);
                DescriptionBaseActivity.this.finish();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {             // 完成按钮
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(DescriptionBaseActivity.this, descriptionEdit);
                returnResult();
            }
        });

        setDescriptionText(issueDescription);                                   // 显示问题描述

        commonTagLayout.setOnTagClickListener(new OnTagClickListener() {         // tag 选择 监听
            @Override
            public boolean onTagClick(View view, int position, TagView tagItem) {
                // Appends the tapped description with ";" as separator: text "crack" plus tag
                // "leak" gives "crack;leak", while an empty box gives just "leak". Every tap
                // returns true.
                if (!commonDescriptions.isEmpty()) {
                    String addStr = commonDescriptions.get(position);
                    String txt = String.valueOf(descriptionEdit.getText());

                    if (!txt.isEmpty()) {
                        txt += ";" + addStr;
                        setDescriptionText(txt);
                    } else {
                        txt += addStr;
                        setDescriptionText(txt);
                    }

                    descriptionEdit.setSelection(descriptionEdit.getText().length()); // 光标回到最后
                }

                return true;
            }
        });

        tagScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {        // 滚动后刷新 tag 布局
                commonTagLayout.refreshLayout();
            }
        });
        tagScroll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {  // 失去焦点时刷新 tag 布局
                if (!hasFocus) {
                    commonTagLayout.refreshLayout();
                }
            }
        });

        categoryAdapter = new CustomSettingCategoryAdapter(this, null);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * descriptions must be non-null, since isEmpty is called on it; an empty list shows the
     * no-descriptions hint instead of tags. Each call builds a new TagAdapter, replacing the
     * previous tags.
     */
    protected void showCommonDescriptions(List<String> descriptions) {
        this.commonDescriptions = descriptions;

        if (commonDescriptions.isEmpty()) {
            noCommonHint.setVisibility(View.VISIBLE);
            commonTagLayout.setVisibility(View.GONE);
        } else {
            noCommonHint.setVisibility(View.GONE);
            commonTagLayout.setVisibility(View.VISIBLE);

            commonTagLayout.setAdapter(new TagAdapter<String>(commonDescriptions) {
                @Override
                public View getView(TagView parent, int position, String t) {
                    // Each tag is a fresh TextView from item_tag_tv, inflated against
                    // commonTagLayout for its layout params but not attached.
                    TextView tv = (TextView) getLayoutInflater().inflate(
                            R.layout.item_tag_tv, commonTagLayout, false);
                    tv.setText(t);
                    return tv;
                }
            });
        }
    }

    /**
     * Used for programmatic text changes so the cursor lands at the end, where tag taps append.
     */
    protected void setDescriptionText(String text) {
        descriptionEdit.setText(text);
        descriptionEdit.setSelection(descriptionEdit.getText().length()); // 光标回到最后
    }

    /**
     * Posting runs the focus request and keyboard call later on the UI thread instead of inside
     * the calling init or focus callback.
     */
    protected void showKeyboard() {
        descriptionEdit.post(new Runnable() {
            @Override
            public void run() {
                descriptionEdit.requestFocus();
                AppUtils.showSoftKeyboard(descriptionEdit);
            }
        });
    }

    /**
     * Subclasses build the result intent, call setResult and finish; the done button calls this
     * after hiding the keyboard.
     */
    abstract void returnResult();
}
