/*
 * Caches an issue log group row's header text and expand indicator.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IssueLogGroupHolder {
    TextView infoText;
    ImageView indicatorImage;
}
