/*
 * Binds each AreaNodeRef of one floor to a grid cell that shows the area's name, an optional state
 * icon and a divider, and passes a tap on the cell to an OnAreaSelectedListener together with the
 * node. convert reads the Area from the wrapped tree node and hides the divider on cells that end
 * a row of three and on the last cell. It asks getStateDrawable for an icon only when both the
 * order and depth values are present. Which icon set is used depends on the category value held by
 * the TaskInfo singleton.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.domain.dto.AreaNodeRef;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;

import java.util.List;

public class ApartmentStateAdapter extends BaseQuickAdapter<AreaNodeRef, BaseViewHolder> {

    private Context context;
    /**
     * Receives the tapped node; when it is null, taps on a cell do nothing.
     */
    OnAreaSelectedListener listener;

    public ApartmentStateAdapter(Context context, List<AreaNodeRef> apartments, OnAreaSelectedListener listener) {
        this(R.layout.item_new_home_apartment_state, apartments);
        this.context = context;
        this.listener = listener;
    }

    private ApartmentStateAdapter(int layoutResId, List<AreaNodeRef> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final AreaNodeRef areaNodeRef) {

        SimpleTreeNode<Area> areaNode = areaNodeRef.getNode();
        Area area = areaNode.getData();
        baseViewHolder.setText(R.id.tv_name, area.getName());

        View divider = baseViewHolder.getView(R.id.view_divider);
        int position = baseViewHolder.getAdapterPosition();
        // Positions 2, 5, 8 and so on end a row of three, so they and the final cell get no
        // divider; e.g. with 7 cells, positions 2, 5 and 6 hide it and the rest show it.
        if (position % 3 == 2 || position == getItemCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // 显示房间状态图标
        if (areaNodeRef.getOrder() != null && areaNodeRef.getDepth() != null) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_apartment_state);
            imageView.setImageDrawable(getStateDrawable(areaNodeRef));
            imageView.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_apartment_state).setVisibility(View.GONE);
        }

        LinearLayout llApartment = baseViewHolder.getView(R.id.ll_apartment);
        // A new click listener is set on every bind so that a recycled cell reports the node it
        // currently shows.
        llApartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAreaSelected(areaNodeRef.getNode());
                }
            }
        });
    }

    private Drawable getStateDrawable(AreaNodeRef areaNode) {

        Drawable drawable;
        // Category value 6 takes the uncolored icons and tints them by depth; any other category
        // uses the pre-colored icons untinted.
        if (TaskInfo.getInstance().getCategoryCls() == 6) {

            // Orders 4, 2 and 3 each pick their own icon, and any other order falls back to the
            // check icon.
            int imageRes = areaNode.getOrder() == 4 ?
                    R.drawable.ic_area_ok_no_color :
                    areaNode.getOrder() == 2 ?
                            R.drawable.ic_area_repair_no_color :
                            areaNode.getOrder() == 3 ?
                                    R.drawable.ic_area_audit_no_color : R.drawable.ic_area_check_no_color;
            drawable = ContextCompat.getDrawable(context, imageRes);
            // wrap and mutate give this drawable its own state, so the tint set below does not
            // change other drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            // Depth 1 leaves the icon untinted, depths 2 and 3 get their own colors, and every
            // other depth gets the reject color.
            if (areaNode.getDepth() != 1) {
                if (areaNode.getDepth() == 2) {
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.apartment_repossession_state_receive)));
                } else if (areaNode.getDepth() == 3) {
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.apartment_repossession_state_see)));
                } else {
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(R.color.apartment_repossession_state_reject)));
                }
            }
        } else {
            int imageRes = areaNode.getOrder() == 4 ?
                    R.drawable.ic_area_ok_color :
                    areaNode.getOrder() == 2 ?
                            R.drawable.ic_area_repair_color :
                            areaNode.getOrder() == 3 ?
                                    R.drawable.ic_area_audit_color : R.drawable.ic_area_check_color;
            drawable = ContextCompat.getDrawable(context, imageRes);
        }
        return drawable;
    }
}
