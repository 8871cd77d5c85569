/*
 * Lists meter records, labelling each with its meter kind and a running number within that kind,
 * next to the record content. computeMeterIndexes walks the list once in order and stores each
 * position's number in indexByPosition. It runs from the constructor and again in setItems, so the
 * labels stay in step with the list that bindView reads.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class RepossessionMeterRecordAdapter extends BaseListAdapter<RepossessionMeterRecord> {

    /**
     * Kept so bindView can read the meter name strings.
     */
    private Context context;
    //每个position对应的meter的index
    private SparseIntArray indexByPosition = new SparseIntArray();

    public RepossessionMeterRecordAdapter(Context context, List<RepossessionMeterRecord> dataList) {
        super(context, dataList);
        this.context = context;
        computeMeterIndexes(dataList);
    }

    private void computeMeterIndexes(List<RepossessionMeterRecord> meterRecords) {
        if (meterRecords == null)
            return;

        // Cleared so numbers from an earlier list don't survive for positions the new list doesn't
        // fill.
        indexByPosition.clear();

        int electricIndex = 0;
        int waterIndex = 0;
        int gasIndex = 0;
        // Each meter type keeps its own counter. Example: types 1, 2, 1, 3 give positions 0 to 3
        // the numbers 1, 1, 2, 1. Types outside 1 to 3 get no entry.
        for (int i = 0; i < meterRecords.size(); i++) {
            switch (meterRecords.get(i).getMeter_type()) {
                case 1:
                    indexByPosition.put(i, ++waterIndex);
                    break;
                case 2:
                    indexByPosition.put(i, ++electricIndex);
                    break;
                case 3:
                    indexByPosition.put(i, ++gasIndex);
                    break;
            }
        }
    }

    @Override
    public void setItems(List<RepossessionMeterRecord> items) {
        // The indexes are rebuilt before the base class takes the new list.
        computeMeterIndexes(items);
        super.setItems(items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_three_meter_record;
    }

    @Override
    public View bindView(int position, View view, ViewHolder holder) {
        TextView threeMeterNameText = (TextView) holder.findView(R.id.tv_three_meter_name);
        TextView threeMeterRecordText = (TextView) holder.findView(R.id.tv_three_meter_record);

        RepossessionMeterRecord repossessionMeterRecord = getItem(position);

        threeMeterRecordText.setText(repossessionMeterRecord.getContent());

        // A label is the type's meter string followed by its number, for example the water meter
        // string followed by 2 for the second water meter.
        switch (repossessionMeterRecord.getMeter_type()) {
            case 1:
                threeMeterNameText.setText(context.getString(R.string.water_meter) + indexByPosition.get(position));
                break;
            case 2:
                threeMeterNameText.setText(context.getString(R.string.electric_meter) + indexByPosition.get(position));
                break;
            case 3:
                threeMeterNameText.setText(context.getString(R.string.gas_meter) + indexByPosition.get(position));
                break;
        }

        return view;
    }

}
