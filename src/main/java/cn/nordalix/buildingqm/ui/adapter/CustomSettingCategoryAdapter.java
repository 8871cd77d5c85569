/*
 * Lists project custom settings by their value. The setting whose id equals the selected setting's
 * id is drawn in the selected text color, and the rest in the primary text color.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.ProjCustomSetting;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

/**
 * 定制化设置的分类适配器
 */
public class CustomSettingCategoryAdapter extends BaseListAdapter<ProjCustomSetting> {
    private ProjCustomSetting selectedSetting = null;

    public CustomSettingCategoryAdapter(Context context, List<ProjCustomSetting> settings) {
        super(context, settings);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_custom_setting_category;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView tvSettingName = (TextView) holder.findView(R.id.tv_setting_name);
        ProjCustomSetting setting = getItem(position);

        tvSettingName.setText(setting.getValue());
        // The default color is set first on every bind, so a recycled row that was selected does
        // not keep the selected color.
        tvSettingName.setTextColor(context.getResources().getColor(R.color.theme_primary_text));
        if (selectedSetting != null && selectedSetting.getId().equals(setting.getId())) {
            tvSettingName.setTextColor(context.getResources().getColor(R.color.selectable_text_selected));
        }

        return convertView;
    }

    /**
     * Only stores the setting, and the list shows the new selection when it is next rebound.
     * Passing null clears the highlight.
     */
    public void setSelectedSetting(ProjCustomSetting setting) {
        this.selectedSetting = setting;
    }
}
