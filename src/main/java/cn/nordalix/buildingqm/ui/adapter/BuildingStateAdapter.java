/*
 * Binds each building's AreaTreeSnapshot to a row that shows the root area's name and, once
 * setShowProgress(true) has been called, a progress bar and a count text. The bar's fill is the
 * snapshot's depth value divided by its index value, scaled to the bar's maximum. The text joins
 * two string resources around the depth value. The flag is read on each bind, so rows already
 * drawn keep their old state until the list is rebound.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.domain.dto.AreaTreeSnapshot;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;

import java.util.List;

public class BuildingStateAdapter extends BaseQuickAdapter<AreaTreeSnapshot, BaseViewHolder> {

    private Context context;

    private boolean showProgress = false;

    private BuildingStateAdapter(int layoutResId, List<AreaTreeSnapshot> data) {
        super(layoutResId, data);
    }

    public BuildingStateAdapter(Context context, List<AreaTreeSnapshot> areaTreeSnapshots) {
        this(R.layout.item_new_home_building_state, areaTreeSnapshots);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AreaTreeSnapshot buildingAreaTreeSnapshot) {

        SimpleTreeNode<Area> buildingAreaNodeRef = buildingAreaTreeSnapshot.getRoot();
        Area buildingArea = buildingAreaNodeRef.getData();

        baseViewHolder.setText(R.id.tv_name, buildingArea.getName());
        ProgressBar pbReceive = baseViewHolder.getView(R.id.pb_receive);
        TextView tvReceive = baseViewHolder.getView(R.id.tv_receive);

        if (showProgress) {
            //进度
            float progress = 0;

            // An index of 0 leaves progress at 0 instead of dividing by zero; e.g. depth 3 and
            // index 12 give 0.25, which sets 25 on a bar whose maximum is 100.
            if (buildingAreaTreeSnapshot.getIndex() != 0) {
                progress = (float) buildingAreaTreeSnapshot.getDepth() / (float) buildingAreaTreeSnapshot.getIndex();
            }
            baseViewHolder.setText(R.id.tv_receive, context.getString(R.string.already_receive) + buildingAreaTreeSnapshot.getDepth() + context.getString(R.string.apartment));

            pbReceive.setProgress((int) (progress * pbReceive.getMax()));
            pbReceive.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.VISIBLE);
        } else {
            pbReceive.setVisibility(View.GONE);
            tvReceive.setVisibility(View.GONE);
        }
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
