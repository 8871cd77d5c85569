/*
 * Lists StatisticsProject entries as single-line rows that show only the project name. All other
 * list handling comes from BaseListAdapter through getItemLayoutId and bindView.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsProject;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class ProjectAdapter extends BaseListAdapter<StatisticsProject> {

    public ProjectAdapter(Context context, List<StatisticsProject> projects) {
        super(context, projects);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_project;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView nameText = (TextView) holder.findView(R.id.tv_project_name);
        nameText.setText(getItem(position).getName());
        return view;
    }
}
