/*
 * Supplies building rows for a statistics list, binding each StatisticsTaskHouseBuilding into a
 * data-bound layout. getView inflates a binding once per recycled view and keeps it in the view's
 * tag. It then sets the building's name, its task category value and its house overview on the
 * binding. setBuildings swaps in a new list and notifies the list view to redraw.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.nordalix.buildingqm.binding.ItemStatisticsHouseTaskBuildingBinding;
import cn.nordalix.buildingqm.domain.statistics.StatisticsTaskHouseBuilding;
import cn.nordalix.houseqm.R;

import java.util.List;

public class HouseBuildingAdapter extends BaseAdapter {
    private Context context;
    private List<StatisticsTaskHouseBuilding> buildings;

    @Override
    public Object getItem(int position) {
        return getBuilding(position);
    }

    public HouseBuildingAdapter(Context context, List<StatisticsTaskHouseBuilding> buildings) {
        this.context = context;
        this.buildings = buildings;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getBuilding is only reached for positions below the real
        // size.
        return buildings == null ? 0 : buildings.size();
    }

    public StatisticsTaskHouseBuilding getBuilding(int position) {
        return buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemStatisticsHouseTaskBuildingBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_statistics_house_task_building, parent, false);
            convertView = binding.getRoot();
            // The binding is stored in the tag so a recycled view reuses it instead of inflating
            // again.
            convertView.setTag(binding);
        } else {
            binding = (ItemStatisticsHouseTaskBuildingBinding) convertView.getTag();
        }

        StatisticsTaskHouseBuilding building = getBuilding(position);
        // Only buildings whose category value is 6 show their root layout. Other rows are hidden,
        // but their bindings are still filled below.
        if (building.getTaskCategoryCls() == 6) {
            binding.rootLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }
        binding.buildingNameText.setText(building.getName());
        binding.setHouseStatus(building.getTaskCategoryCls());
        binding.setHouseOverview(building.getStatisticsTaskHouseOverview());

        return convertView;
    }

    public void setBuildings(List<StatisticsTaskHouseBuilding> buildings) {
        this.buildings = buildings;
        notifyDataSetChanged();
    }
}
