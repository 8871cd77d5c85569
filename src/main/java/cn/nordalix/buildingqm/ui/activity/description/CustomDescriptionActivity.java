/*
 * Lets the user pick or type an issue description driven by a project custom description setting,
 * whose main type decides the screen. Types 1 and 4 show the setting's common descriptions as
 * tags. Type 2 shows a child list where one tap returns that child's value. Type 3 makes the user
 * pick a child category before its descriptions can be chosen or typed. start launches the page
 * with request code 16, and init reads the extras back after the base class has built the views.
 * showCategory, updateInputState and loadDescriptions share categorySetting and the visibility of
 * categorySelectedText, which updateInputState reads to decide whether the edit box is enabled.
 */
package cn.nordalix.buildingqm.ui.activity.description;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.data.ProjCustomSettingManager;
import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.houseqm.R;

import java.util.List;

/**
 * 功能模块：按项目自定义描述设置输入问题描述的页面
 */

public class CustomDescriptionActivity extends DescriptionBaseActivity {

    /**
     * Setting named by the launch id; its main type drives every branch in init,
     * onWindowFocusChanged and updateInputState, so init finishes the page when it is missing.
     */
    private ProjCustomSetting selectedSetting;
    /**
     * Currently chosen child category for type 3; null until one is picked or passed in, and sent
     * back to the caller only when set.
     */
    private ProjCustomSetting categorySetting;
    private long projectCustomSettingId = AppConstants.INVALID_LONG_ID;

    @Override
    protected void init() {
        // The base init must run first: it creates categoryAdapter and the button and tag
        // listeners used below.
        super.init();

        descriptionEdit.setHint(R.string.add_word_or_select_description); // 增加编辑框提示语
        commonTitle.setText(R.string.common_description);                 // 修改静态文字
        noCommonHint.setText(R.string.no_common_description);

        issueDescription = getIntent().getStringExtra("ISSUE_DESCRIPTION"); // 本次问题描述

        projectCustomSettingId = getIntent().getLongExtra("PROJECT_CUSTOM_SETTING_ID",
                AppConstants.INVALID_LONG_ID);   // 项目自定义描述设置 Id

        long categoryId = getIntent().getLongExtra("CUSTOM_DESCRIPTION_CATEGORY_ID",
                AppConstants.INVALID_LONG_ID);   // 已选描述分类 Id
        // A category is looked up only when the caller passed one; otherwise categorySetting stays
        // null and type 3 opens on the category list.
        if (categoryId != AppConstants.INVALID_LONG_ID) {
            categorySetting = ProjCustomSettingManager.getInstance().queryCustomSetting(categoryId);
        }

        selectedSetting = ProjCustomSettingManager.getInstance().queryCustomSetting(projectCustomSettingId); // 选中的描述类型

        if (selectedSetting == null) {
            AppConfig.showToast("启动参数错误");
            finish();
            return;
        }

        // super.init displayed the field's empty default before the extra was read, so the launch
        // text is shown again here.
        setDescriptionText(issueDescription);

        // Main types other than 1 to 4 match no case and leave only the edit box with the launch
        // text.
        switch (selectedSetting.getMain_type()) {
            case 1:
            case 4:      // 直接显示常用描述
                loadDescriptions(projectCustomSettingId);
                break;

            case 2:      // 单级分类列表，选中即返回
                categoryLayout.setVisibility(View.VISIBLE);
                categorySelectedText.setVisibility(View.GONE);
                descriptionEdit.setVisibility(View.GONE);
                commonLayout.setVisibility(View.GONE); // 常规添加不可见

                List<ProjCustomSetting> cateModels = ProjCustomSettingManager.getInstance().
                        queryChildSettings(projectCustomSettingId);
                categoryAdapter.setItems(cateModels);

                categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProjCustomSetting model = categoryAdapter.getItem(position);
                        setDescriptionText(model.getValue());

                        // A tap finishes at once with the tapped child's value as the whole
                        // description, replacing any launch text.
                        returnResult();
                    }
                });
                break;

            case 3:      // 先选分类，再选择或输入描述

                categoryLayout.setVisibility(View.VISIBLE);

                cateModels = ProjCustomSettingManager.getInstance().
                        queryChildSettings(projectCustomSettingId);
                categoryAdapter.setItems(cateModels);

                // With no category passed in, the list is shown and the updateInputState call at
                // the end of this case disables the edit and sets the choose-category hint.
                if (categorySetting == null) {
                    categorySelectedText.setVisibility(View.GONE); // 类型按钮不可点击
                    commonLayout.setVisibility(View.GONE);         // 常规添加不可见
                    categoryList.setVisibility(View.VISIBLE);      // 列表可选择
                    categoryAdapter.setSelectedSetting(categorySetting);
                } else {
                    // Comparing the passed category with itself gives categoryChanged false, so
                    // the launch text is kept.
                    showCategory(categorySetting);
                }

                categorySelectedText.setOnClickListener(new View.OnClickListener() { // 分类编辑按钮 可点击
                    @Override
                    public void onClick(View v) {
                        categorySelectedText.setVisibility(View.GONE); // 类型按钮不可点击
                        categoryList.setVisibility(View.VISIBLE);      // 列表可选择
                        commonLayout.setVisibility(View.GONE);         // 常规添加不可见

                        // Reopening the list hides categorySelectedText, so this disables the edit
                        // without clearing its text.
                        updateInputState(false);
                    }
                });

                categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override  // 分类列表 选择触发
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProjCustomSetting model = categoryAdapter.getItem(position);
                        showCategory(model);
                    }
                });

                updateInputState(false);
                break;
        }
    }

    /**
     * The keyboard is requested on every focus change, gain or loss, for types 1 and 4, and for
     * type 3 only once a category is chosen; type 2 hides the edit box, so it gets none.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 页面加载时默认弹出键盘
        if (selectedSetting != null) {
            switch (selectedSetting.getMain_type()) {
                case 1:
                case 4:
                    showKeyboard();
                    break;

                case 3:
                    if (categorySetting != null) {
                        showKeyboard();
                    }
                    break;

                case 2:
                default:
                    break;
            }
        }
    }

    /**
     * Trace: with category A shown and the text "crack", choosing B clears the text and loads B's
     * descriptions; choosing A again keeps "crack"; the first choice after none keeps the text,
     * since categoryChanged needs a previous category.
     */
    private void showCategory(ProjCustomSetting categoryModel) {
        // 更改 类型选择 文字，改可点， 改列表，显示下级描述选项
        boolean categoryChanged = (categorySetting != null) &&
                !categorySetting.getId().equals(categoryModel.getId()); // 判断是否选择了新的category

        categorySetting = categoryModel;

        if (categorySetting != null) {
            categorySelectedText.setVisibility(View.VISIBLE);
            categorySelectedText.setText(categorySetting.getValue());

            categoryList.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);
            categoryAdapter.setSelectedSetting(categorySetting); // 改变选择
            categoryAdapter.notifyDataSetChanged();              // 选中后重新刷新视图

            loadDescriptions(categorySetting.getId());

            updateInputState(categoryChanged);
        }
    }

    /**
     * Acts only for type 3, treating a visible categorySelectedText as "a category is chosen":
     * visible enables editing and shows the keyboard, hidden disables editing and asks the user to
     * choose a category first.
     */
    private void updateInputState(boolean clear) { // 问题描述输入框切换可编辑状态
        if (selectedSetting.getMain_type() == 3) {
            if (categorySelectedText.getVisibility() == View.VISIBLE) {
                descriptionEdit.setEnabled(true);

                descriptionEdit.setHint(R.string.add_word_or_select_description);
                if (clear) {
                    setDescriptionText("");
                }

                showKeyboard();
            } else {
                descriptionEdit.setEnabled(false);

                descriptionEdit.setHint(R.string.choose_category_and_input_more);
            }
        }
    }

    /**
     * Shows the tag area with the child values stored under id: the setting itself for types 1 and
     * 4, the chosen category for type 3.
     */
    private void loadDescriptions(Long id) {
        commonLayout.setVisibility(View.VISIBLE);

        showCommonDescriptions(ProjCustomSettingManager.getInstance().queryChildValues(id));
    }

    /**
     * Called from the base class's done button and, for type 2, from a list tap; the keys match
     * those read in init, so the caller can relaunch with the returned extras.
     */
    @Override
    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("PROJECT_CUSTOM_SETTING_ID", projectCustomSettingId);
        if (categorySetting != null) {
            intent.putExtra("CUSTOM_DESCRIPTION_CATEGORY_ID", categorySetting.getId());
        }
        intent.putExtra("ISSUE_DESCRIPTION", descriptionEdit.getText().toString());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * catId may be null when no category was chosen; request code 16 separates this result from
     * IssueDescriptionActivity's 15.
     */
    public static void start(Activity activity, Long projectCustomSettingId, String issueDescription, @Nullable Long catId) {
        Intent intent = new Intent(activity, CustomDescriptionActivity.class);
        intent.putExtra("ISSUE_DESCRIPTION", issueDescription);
        intent.putExtra("PROJECT_CUSTOM_SETTING_ID", projectCustomSettingId);
        intent.putExtra("CUSTOM_DESCRIPTION_CATEGORY_ID", catId);

        activity.startActivityForResult(intent, 16);
    }
}
