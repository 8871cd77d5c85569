/*
 * A bar of sort radio buttons and a filter label that reports changes through callbacks. A show
 * method picks which sort options are visible and sets the starting sortType and checked button.
 * Only after that does it attach the radio listener, which maps the checked button to a code from
 * 1 to 5 and calls the sort callback. getSortType returns that code. The filter label calls its
 * callback on tap and becomes visible once a filter callback is set.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.nordalix.houseqm.R;

public class IssueSortAndFilterBar extends LinearLayout {

    private RadioGroup sortTypeGroup;
    private RadioButton defaultDateRadio;
    private RadioButton apartmentRadio;
    private RadioButton createDateRadio;
    private RadioButton updateDateRadio;
    private RadioButton correctiveDateRadio;
    private TextView filterTextView;

    CancelCallback sortTypeListener;
    ResetCallback filterListener;

    /**
     * Starts at 4, the code the listener gives the update-date button, and keeps it until a show
     * method or a radio change sets it.
     */
    int sortType = 4;

    private Context context;

    public IssueSortAndFilterBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IssueSortAndFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public IssueSortAndFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setOnSortTypeChangeListener(CancelCallback listener) {
        this.sortTypeListener = listener;
    }

    /**
     * Setting a callback also makes the filter label visible.
     */
    public void setOnFilterBtnClickListener(ResetCallback listener) {
        this.filterListener = listener;
        this.filterTextView.setVisibility(VISIBLE);
    }

    public void setFilterHighlight(boolean highlight) {
        if (highlight) {
            filterTextView.setTextColor(getResources().getColor(R.color.selectable_text_selected));
        } else {
            filterTextView.setTextColor(getResources().getColor(R.color.selectable_text_normal));
        }
    }

    public int getSortType() {
        return sortType;
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_issue_sort_and_filter_bar, this);
        sortTypeGroup = (RadioGroup) findViewById(R.id.rg_sort_type);
        defaultDateRadio = (RadioButton) findViewById(R.id.rb_sort_by_default_date);
        apartmentRadio = (RadioButton) findViewById(R.id.rb_sort_by_apartment);
        createDateRadio = (RadioButton) findViewById(R.id.rb_sort_by_create_date);
        updateDateRadio = (RadioButton) findViewById(R.id.rb_sort_by_update_date);
        correctiveDateRadio = (RadioButton) findViewById(R.id.rb_sort_by_corrective_date);
        filterTextView = (TextView) findViewById(R.id.tv_filter);

        // A tap only calls onRefresh; the highlight is left to callers through setFilterHighlight.
        filterTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterListener != null) {
                    filterListener.onRefresh();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener on the group; each change is reported through the sort
     * callback's onCancel, and callers read the new value with getSortType.
     */
    private void bindSortListener() {
        sortTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id not listed leaves sortType unchanged, but the callback still runs.
                switch (i) {
                    case R.id.rb_sort_by_default_date:
                        sortType = 1;
                        break;
                    case R.id.rb_sort_by_apartment:
                        sortType = 2;
                        break;
                    case R.id.rb_sort_by_create_date:
                        sortType = 3;
                        break;
                    case R.id.rb_sort_by_update_date:
                        sortType = 4;
                        break;
                    case R.id.rb_sort_by_corrective_date:
                        sortType = 5;
                        break;
                }
                if (sortTypeListener != null) {
                    sortTypeListener.onCancel();
                }
            }
        });
    }

    public void showDefaultSortOptions() {
        // 仅显示默认日期与按户排序选项
        defaultDateRadio.setVisibility(VISIBLE);
        apartmentRadio.setVisibility(VISIBLE);
        createDateRadio.setVisibility(GONE);
        updateDateRadio.setVisibility(GONE);
        correctiveDateRadio.setVisibility(GONE);
        // sortType and the checked button are set before bindSortListener, so the first show call
        // fires no callback; on a later call the listener bound earlier is still attached and
        // fires if the checked button changes.
        sortType = 1;
        defaultDateRadio.setChecked(true);
        bindSortListener();
    }

    public void showAllSortOptions() {
        // 显示创建、更新、整改日期排序选项
        defaultDateRadio.setVisibility(GONE);
        apartmentRadio.setVisibility(GONE);
        createDateRadio.setVisibility(VISIBLE);
        updateDateRadio.setVisibility(VISIBLE);
        correctiveDateRadio.setVisibility(VISIBLE);
        // Same order as showDefaultSortOptions; update date is the starting choice, matching code
        // 4.
        sortType = 4;
        updateDateRadio.setChecked(true);
        bindSortListener();
    }

    public void showFilterOnly() {
        defaultDateRadio.setVisibility(GONE);
        apartmentRadio.setVisibility(GONE);
        // INVISIBLE keeps the space of the date buttons, while GONE removes the other two;
        // sortType and the radio listener are left as they are.
        createDateRadio.setVisibility(INVISIBLE);
        updateDateRadio.setVisibility(INVISIBLE);
        correctiveDateRadio.setVisibility(INVISIBLE);
        filterTextView.setVisibility(VISIBLE);
    }

    public TextView getFilterTextView() {
        return filterTextView;
    }
}
