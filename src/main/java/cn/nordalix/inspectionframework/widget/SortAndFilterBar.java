/*
 * Bar of up to six sort tabs backed by radio buttons, plus a filter button. addTab fills the next
 * hidden button in order, shows it with the tab's label and records the button id to tab in
 * tabMap; the first tab added is checked automatically. When the group's checked button changes,
 * the tab for that id becomes currentTab and is passed to the sort listener. That listener must
 * therefore be set before the first addTab if it should hear the initial choice. Filter taps are
 * forwarded to filterListener when one is set.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.inspectionframework.R;

import java.util.HashMap;
import java.util.Map;

public class SortAndFilterBar extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private TextView filterView;
    /**
     * Maps each used radio button id to its tab; the checked-change callback and selectTab both
     * look tabs up here.
     */
    private Map<Integer, SortTab> tabMap = new HashMap<>();
    /**
     * Number of buttons already used, from 0 to 6; it also decides which button the next tab
     * takes.
     */
    private int tabCount = 0;
    private SortTab currentTab;
    private OnSortTypeChangeListener sortListener;
    OnFilterClickListener filterListener;

    public SortAndFilterBar(Context context) {
        super(context);
        initViews();
    }

    public SortAndFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.framework_layout_sort_and_filter_bar, this);

        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        radioButton1 = (RadioButton) findViewById(R.id.rb_1);
        radioButton2 = (RadioButton) findViewById(R.id.rb_2);
        radioButton3 = (RadioButton) findViewById(R.id.rb_3);
        radioButton4 = (RadioButton) findViewById(R.id.rb_4);
        radioButton5 = (RadioButton) findViewById(R.id.rb_5);
        radioButton6 = (RadioButton) findViewById(R.id.rb_6);
        filterView = (TextView) findViewById(R.id.tv_filter);
        radioGroup.setOnCheckedChangeListener(this);
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterListener != null) {
                    filterListener.onFilterClick();
                }
            }
        });
    }

    public SortTab createTab(String title, int nameResId) {
        return new SortTab(this, title, nameResId);
    }

    public void addTab(SortTab sortTab) {
        // tabCount chooses the slot: the first tab goes to rb_1, the second to rb_2, and so on up
        // to rb_6.
        if (tabCount == 0) {
            radioButton1.setVisibility(VISIBLE);
            radioButton1.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton1.getId(), sortTab);
        } else if (tabCount == 1) {
            radioButton2.setVisibility(VISIBLE);
            radioButton2.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton2.getId(), sortTab);
        } else if (tabCount == 2) {
            radioButton3.setVisibility(VISIBLE);
            radioButton3.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton3.getId(), sortTab);
        } else if (tabCount == 3) {
            radioButton4.setVisibility(VISIBLE);
            radioButton4.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton4.getId(), sortTab);
        } else if (tabCount == 4) {
            radioButton5.setVisibility(VISIBLE);
            radioButton5.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton5.getId(), sortTab);
        } else if (tabCount == 5) {
            radioButton6.setVisibility(VISIBLE);
            radioButton6.setText(getResources().getString(sortTab.getNameResId()));
            tabMap.put(radioButton6.getId(), sortTab);
        } else {
            // A seventh tab is rejected: it is reported and the method returns before tabCount or
            // tabMap change, so the tab is never shown or selected.
            AppConfig.reportError("tab too many");
            return;
        }
        tabCount++;
        // Only the first successful addTab finds currentTab null, so only that call checks its
        // button. For example, adding tabs A then B checks A, while B is only made visible.
        if (currentTab == null) {
            selectTab(sortTab.getTitle());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // An id with no mapped tab, such as -1 when the group is cleared, yields a null
        // currentTab, and that null is still passed to the listener.
        currentTab = tabMap.get(id);
        if (sortListener != null) {
            sortListener.onSortTypeChanged(currentTab);
        }
    }

    public void setFilterVisible(boolean visible) {
        if (visible) {
            filterView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE hides the filter but keeps its space in the layout.
            filterView.setVisibility(INVISIBLE);
        }
    }

    public void selectTab(String title) {
        // HashMap order is unspecified, so with duplicate titles any matching tab may win. An
        // unknown title changes nothing, and a null title throws.
        for (Map.Entry<Integer, SortTab> entry : tabMap.entrySet()) {
            int id = entry.getKey();
            SortTab tab = entry.getValue();
            if (title.equals(tab.getTitle())) {
                currentTab = tab;
                // check() triggers onCheckedChanged only when this button was not already checked,
                // and that callback then notifies the sort listener.
                radioGroup.check(id);
                break;
            }
        }
    }

    public void setOnSortTypeChangeListener(OnSortTypeChangeListener listener) {
        this.sortListener = listener;
    }

    public void setOnFilterBtnClickListener(OnFilterClickListener listener) {
        this.filterListener = listener;
        // Setting a listener also makes the filter visible, even after setFilterVisible(false).
        filterView.setVisibility(VISIBLE);
    }

    public int getTabCount() {
        return tabCount;
    }
}
