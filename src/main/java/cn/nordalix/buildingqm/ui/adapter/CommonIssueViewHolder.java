/*
 * Caches the text view of one common issue row; CommonIssueAdapter keeps it in the row's tag.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.widget.TextView;

class CommonIssueViewHolder {
    TextView text;
    final CommonIssueAdapter adapter;

    CommonIssueViewHolder(CommonIssueAdapter adapter) {
        this.adapter = adapter;
    }
}
