/*
 * Shows each CheckStandard as a row with its name, an issue count asked from the
 * CheckItemTreeLayout, an info icon and an add-issue icon. The info icon takes one of three
 * states, chosen from the standard's text and id. Tapping the add-issue icon opens
 * AddIssueActivity for that standard and waits for a result. Row views are reused, so each bind
 * first makes the info icon visible and then sets its image and click listener wherever it stays
 * shown.
 */
package cn.nordalix.buildingqm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.buildingqm.db.model.CheckStandard;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.widget.adapter.BaseListAdapter;
import cn.nordalix.framework.widget.adapter.ViewHolder;
import cn.nordalix.houseqm.R;

import java.util.List;

class CheckStandardAdapter extends BaseListAdapter<CheckStandard> {

    final CheckItemTreeLayout treeLayout;

    public CheckStandardAdapter(CheckItemTreeLayout treeLayout, Context context,
                                List<CheckStandard> items) {
        super(context, items);
        this.treeLayout = treeLayout;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cardview_check_standard_list;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView checkStandardNameText = (TextView) holder.findView(R.id.tv_check_standard_name);
        ImageView infoIcon = (ImageView) holder.findView(R.id.iv_show_info);
        ImageView addIssueIcon = (ImageView) holder.findView(R.id.iv_add_issue_by_check_standard);
        TextView issueCountText = (TextView) holder.findView(R.id.tv_issue_count);
        final CheckStandard checkStandard = getItem(position);
        checkStandardNameText.setText(checkStandard.getName());
        int issueCount = treeLayout.countIssuesForStandard(checkStandard);
        String issueCountStr = issueCount + "";
        issueCountText.setText(issueCountStr);

        // Reset to visible first because a reused row may have been hidden by an earlier bind of a
        // standard with no id.
        infoIcon.setVisibility(View.VISIBLE);
        // With standard text present, the icon shows the normal info image, and a tap opens a
        // dialog with that text and a back button that only dismisses it.
        if (!StringUtils.isEmpty(checkStandard.getStandard())) {
            infoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_information));
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(checkStandard.getStandard());
                    builder.setPositiveButton(R.string.common_back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        } else {
            // No text and no id hides the icon; no text but an id keeps it shown with the negative
            // image and no tap action.
            if (checkStandard.getId() == null) {
                infoIcon.setVisibility(View.GONE);
            } else {
                infoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_informationn_negative));
                // Clearing the listener stops a reused row from still opening the previous
                // standard's text dialog.
                infoIcon.setOnClickListener(null);
            }
        }

        addIssueIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for the cast that follows; the result returns to
                // that Activity with request code 13, and the standard's id is passed under
                // CHECK_STANDARD_ID.
                Intent intent = new Intent(context, AddIssueActivity.class);
                intent.putExtra("ISSUE_MODEL", 0);
                intent.putExtra("CHECK_STANDARD_ID", checkStandard.getId());
                ((Activity) context).startActivityForResult(intent, 13);
            }
        });
        return convertView;
    }
}
