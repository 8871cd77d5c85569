/*
 * Supplies the building choices for the statistics screen's spinner, using the list that the
 * owning fragment fills. The closed spinner uses the platform's simple spinner item. Each open
 * drop-down row is inflated from a custom layout, with its name view cached in a
 * BuildingViewHolder. The row at the fragment's selectedBuildingPosition is drawn in the theme's
 * primary colour, so the adapter reads that field on every bind and needs the fragment that holds
 * the selection.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsBuilding;
import cn.nordalix.houseqm.R;

import java.util.List;

/**
 * 项目楼栋Spinner Adapt
 */
public class BuildingSpinnerAdapter extends ArrayAdapter<StatisticsBuilding> {
    private Context context;
    private List<StatisticsBuilding> buildings;
    /**
     * Read on each drop-down bind to find which row to highlight; the fragment changes it when a
     * new building is picked.
     */
    final StatisticsFragment fragment;

    public BuildingSpinnerAdapter(StatisticsFragment fragment,
                                  Context context, List buildings) {
        super(context, android.R.layout.simple_spinner_item, buildings);
        this.fragment = fragment;
        this.context = context;
        this.buildings = buildings;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        BuildingViewHolder holder;
        if (convertView == null) {
            holder = new BuildingViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_date_range,
                    parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (BuildingViewHolder) convertView.getTag();
        }

        StatisticsBuilding building = buildings.get(position);
        holder.nameView.setText(building.getName());
        // Size and colour are reset on every bind because a recycled row may still carry the
        // highlight from the position it showed before.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(R.dimen.second_text_size));
        holder.nameView.setTextColor(context.getResources().getColor(
                R.color.second_text_color));
        // Only the stored selection gets the primary colour; while nothing has been picked the
        // value is -1 and no row matches.
        if (position == fragment.selectedBuildingPosition) {
            if (fragment.selectedBuildingPosition != -1) {
                holder.nameView.setTextColor(fragment.getResources().getColor(
                        R.color.theme_primary));
            }
        } else {
            if (position == fragment.selectedBuildingPosition) {
                if (fragment.selectedBuildingPosition != -1) {
                    holder.nameView.setTextColor(context.getResources().getColor(
                            R.color.theme_primary));
                }
            }
        }
        return convertView;
    }
}
