package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

import java.util.List;

/**
 * A row of toggle items, each with an icon, a name and a count. At most one item is selected; a tap
 * on the selected item clears the selection.
 */
public class ToggleFilterBar extends LinearLayout {

    private OnToggleItemSelectListener listener;

    public ToggleFilterBar(Context context) {
        super(context);
    }

    public ToggleFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleFilterItem createItem(String title, int nameResId) {
        return new ToggleFilterItem(this, title, nameResId);
    }

    /**
     * An item whose icon is a dot in the given colour.
     */
    public ToggleFilterItem createOption(String title, int nameResId, int colorResId) {
        return new ToggleFilterItem(this, title, nameResId, colorResId);
    }

    /**
     * The count is carried in the option's nameResId.
     */
    public ToggleFilterOption createCountOption(String title, int count) {
        return new ToggleFilterOption(this, title, count);
    }

    public void addItem(ToggleFilterItem item) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.item_toggle_filter, this, false);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        if (item.getSecondaryId() != null) {
            iconView.setImageResource(item.getSecondaryId());
        } else if (item.getIconResId() != null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(item.getIconResId()));
            dot.setSize(iconView.getLayoutParams().width, iconView.getLayoutParams().height);
            iconView.setImageDrawable(dot);
        }
        ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getNameResId());
        itemView.setTag(item);
        itemView.setOnClickListener(new ToggleFilterBarClickListener(this));
        addView(itemView);
    }

    public void setOnFilterChangeListener(OnToggleItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selection without telling the listener.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Shows each option's count on the item with the same title.
     */
    public void setCounts(List<ToggleFilterOption> options) {
        for (int i = 0; i < getChildCount(); i++) {
            ToggleFilterItem item = (ToggleFilterItem) getChildAt(i).getTag();
            for (ToggleFilterOption option : options) {
                if (option.getTitle().equals(item.getTitle())) {
                    ((TextView) getChildAt(i).findViewById(R.id.tv_count)).setText(String.valueOf(option.getNameResId()));
                }
            }
        }
    }

    void onToggleItemClick(LinearLayout itemView) {
        boolean select = !itemView.isSelected();
        refresh();
        itemView.setSelected(select);
        if (listener != null) {
            listener.onToggleItemSelected(select ? (ToggleFilterItem) itemView.getTag() : null);
        }
    }
}
