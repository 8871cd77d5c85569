/*
 * Binds each floor's AreaTreeSnapshot to a row that holds the floor name and a nested three-column
 * grid of its apartments. Each bind creates a fresh ApartmentStateAdapter over the snapshot's
 * nodes and hands it the same OnAreaSelectedListener, so taps on apartments in any floor reach one
 * listener.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.domain.dto.AreaTreeSnapshot;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.AddListenerOnceRecyclerView;
import cn.nordalix.houseqm.R;

import java.util.List;

public class FloorStateAdapter extends BaseQuickAdapter<AreaTreeSnapshot, BaseViewHolder> {

    private Context context;
    private OnAreaSelectedListener listener;

    public FloorStateAdapter(Context context, List<AreaTreeSnapshot> allApartmentState, OnAreaSelectedListener listener) {
        this(R.layout.item_new_home_floor_state, allApartmentState);
        this.context = context;
        this.listener = listener;
    }

    private FloorStateAdapter(int layoutResId, List<AreaTreeSnapshot> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaTreeSnapshot floorAreaTreeSnapshot) {

        SimpleTreeNode<Area> floorAreaNodeRef = floorAreaTreeSnapshot.getRoot();
        Area area = floorAreaNodeRef.getData();
        baseViewHolder.setText(R.id.tv_name, area.getName());

        AddListenerOnceRecyclerView rvApartmentList = baseViewHolder.getView(R.id.rv_apartment_list);
        // A new inner adapter and layout manager are set on every bind, so a recycled row never
        // shows the previous floor's apartments.
        rvApartmentList.setAdapter(new ApartmentStateAdapter(context, floorAreaTreeSnapshot.getNodes(), listener));
        rvApartmentList.setLayoutManager(new GridLayoutManager(context, 3));
    }
}
