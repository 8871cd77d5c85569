/*
 * Caches an issue log child row's photo grid, spacer, description text and separator line.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import cn.nordalix.framework.widget.NoScrollGridView;

class IssueLogChildHolder {
    NoScrollGridView photoGrid;
    Space centerSpace;
    TextView descWriteText;
    View childLine;
}
