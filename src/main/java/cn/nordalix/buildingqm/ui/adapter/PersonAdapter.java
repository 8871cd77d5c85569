/*
 * Lists users by real name, with a letter header above the first user of each initial, found by
 * comparing the first character of each spell value.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.User;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

public class PersonAdapter extends BaseListAdapter<User> {
    public PersonAdapter(Context context, List<User> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_person;
    }

    /**
     * Example: spells li, Liu and wang give a header on row 0, none on row 1 because the first L
     * match is row 0, and one on row 2; headers only group letters when the list is sorted by
     * spell.
     */
    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        User item = getItem(position);
        TextView sortView = (TextView) holder.findView(R.id.tv_letter);
        TextView usernameView = (TextView) holder.findView(R.id.tv_person_name);
        // The current row's initial is upper-cased, as findLetterPosition does for the rows it
        // scans. A row shows its header only when it is the first match.
        int toSort = getLetterCode(position);
        int fstLetter = findLetterPosition(toSort);
        // A user with an empty spell gets code 0; unless some spell starts with that character,
        // the scan returns -1 and the header stays hidden.
        if (position == fstLetter) {
            sortView.setVisibility(View.VISIBLE);
            // The header shows the first character as stored, not upper-cased, so row 0 in the
            // example reads l.
            sortView.setText(item.getSpell().substring(0, 1));
        } else {
            sortView.setVisibility(View.GONE);
        }
        usernameView.setText(item.getRealname());
        return convertView;
    }

    private int getLetterCode(int pos) {
        int code = 0;
        User item = items.get(pos);
        String spell = item.getSpell();
        if (!StringUtils.isEmpty(spell)) {
            code = spell.toUpperCase().charAt(0);
        }

        return code;
    }

    /**
     * Linear scan that returns the first index whose spell starts with the letter, or -1, skipping
     * rows with an empty spell.
     */
    private int findLetterPosition(int letter) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            String sp = items.get(i).getSpell();
            if (StringUtils.isEmpty(sp)) {
                continue;
            }
            char tmp = sp.toUpperCase().charAt(0);
            if (tmp == letter) {
                position = i;
                break;
            }
        }
        return position;
    }

}
