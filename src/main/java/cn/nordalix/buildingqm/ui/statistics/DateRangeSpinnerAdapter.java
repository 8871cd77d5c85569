/*
 * Supplies the rows of the date-range spinner's drop-down list and highlights the range that
 * PersonStatisticsFragment last recorded as selected. Each row is inflated from a custom layout,
 * with its TextView cached in a DropDownViewHolder stored in the row's tag. The highlight index is
 * read live from the owning fragment on every bind, so it follows whatever that fragment last
 * stored. The closed spinner still uses the stock simple_spinner_item layout passed to the
 * superclass.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.nordalix.buildingqm.domain.statistics.StatisticsDateRange;
import cn.nordalix.houseqm.R;

import java.util.List;

public class DateRangeSpinnerAdapter extends ArrayAdapter<StatisticsDateRange> {

    /**
     * Read on each bind for selectedTimeIndex, so the adapter must not outlive the fragment it
     * highlights for.
     */
    final PersonStatisticsFragment parentFragment;
    private Context context;
    private List<StatisticsDateRange> dateRanges;

    public DateRangeSpinnerAdapter(PersonStatisticsFragment parentFragment, Context context, List<StatisticsDateRange> dateRanges) {
        super(context, android.R.layout.simple_spinner_item, dateRanges);
        this.parentFragment = parentFragment;
        this.context = context;
        this.dateRanges = dateRanges;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is attached as the tag for later reuse.
        if (convertView == null) {
            holder = new DropDownViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_date_range, parent,
                    false);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (DropDownViewHolder) convertView.getTag();
        }
        holder.textView.setText(dateRanges.get(position).getText());
        // Size and colour are reset on every bind because a recycled row may still carry the
        // highlight colour from the position it showed before.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.second_text_size));
        holder.textView.setTextColor(context.getResources().getColor(R.color.second_text_color));
        // -1 means the spinner has reported no selection yet, so no row is highlighted.
        if (position == parentFragment.selectedTimeIndex && parentFragment.selectedTimeIndex != -1) {
            holder.textView.setTextColor(parentFragment.getResources().getColor(R.color.theme_primary));
        } else if (position == parentFragment.selectedTimeIndex && parentFragment.selectedTimeIndex != -1) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.theme_primary));
        }
        return convertView;
    }
}
