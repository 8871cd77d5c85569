/*
 * Builds a collapsible filter section whose items can be ticked one by one or all at once through
 * a select-all checkbox. setData must run before the other data methods and before the select-all
 * box is used, because it creates the adapter they all read. Every selection change the adapter
 * reports goes through updateSelectAllState. That method matches the select-all box to the
 * selected count and then passes the selected items to the SelectionListener. The
 * suppressCheckCallback flag stops that syncing from being read as a user tap that would select or
 * clear everything.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.widget.OnSelectionChangeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiChoiceFilterView<T> extends LinearLayout {

    private LinearLayout itemRoot;
    private TextView titleView;
    ImageView indicatorView;
    LinearLayout treeRoot;
    private RecyclerView recyclerView;
    private LinearLayout selectAllRoot;
    private AppCompatCheckBox selectAllCheckBox;
    protected MultiChoiceFilterAdapter<T> adapter;
    private SelectionListener selectionListener;
    // false while the select-all box is being updated from code, so its listener does nothing
    boolean suppressCheckCallback = true;

    public MultiChoiceFilterView(Context context) {
        this(context, null);
    }

    public MultiChoiceFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_sub_multi_choice_filter, this);
        itemRoot = (LinearLayout) findViewById(R.id.ll_filter_item_root);
        titleView = (TextView) findViewById(R.id.tv_filter_item_title);
        indicatorView = (ImageView) findViewById(R.id.iv_filter_item_indicator);
        treeRoot = (LinearLayout) findViewById(R.id.ll_filter_tree_root);
        recyclerView = (RecyclerView) findViewById(R.id.rv_node);
        selectAllRoot = (LinearLayout) findViewById(R.id.ll_select_all_root);
        selectAllCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_select_all);

        titleView.setText(getFilterTitleResId());
        // Tapping the header shows or hides the list and swaps the indicator between the
        // expand-down and expand-up drawables.
        itemRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (treeRoot.getVisibility() == View.VISIBLE) {
                    treeRoot.setVisibility(View.GONE);
                    indicatorView.setBackgroundResource(R.drawable.ic_expanddown1);
                } else {
                    treeRoot.setVisibility(View.VISIBLE);
                    indicatorView.setBackgroundResource(R.drawable.ic_expandup1);
                }
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only a change not made by updateSelectAllState selects or clears every row.
                if (suppressCheckCallback) {
                    if (checked) {
                        adapter.selectAll();
                    } else {
                        adapter.deselectAll();
                    }
                }
            }
        });
    }

    public void setData(List<T> items, SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        createAdapter(items);
        // New data always starts fully selected.
        adapter.selectAll();
    }

    private void createAdapter(List<T> items) {
        // Each call builds a new adapter and listener, so any selection held by the old adapter is
        // dropped.
        adapter = new MultiChoiceFilterAdapter<T>(getContext(), items) {
            @Override
            String getItemName(T item) {
                return MultiChoiceFilterView.this.getItemName(item);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setMultiMode(true);
        adapter.setSelectionListener(new OnSelectionChangeListener() {
            @Override
            public void onItemSelected(int position, int index, int selectedCount) {
                updateSelectAllState();
            }

            @Override
            public void onItemDeselected(int position, int index, int selectedCount) {
                updateSelectAllState();
            }

            @Override
            public void onSelectAll(int itemCount, int selectedCount) {
                updateSelectAllState();
            }

            @Override
            public void onDeselectAll(int itemCount, int selectedCount) {
                updateSelectAllState();
            }
        });
    }

    final void updateSelectAllState() {
        // Clearing the flag around setChecked keeps the box's listener from calling back into the
        // adapter. Example: unticking one of 4 selected rows moves the box from checked to
        // unchecked. Without the flag, that change would call deselectAll and untick the other 3
        // rows as well.
        suppressCheckCallback = false;
        List<T> selectedItems = getSelectedItems();
        // An empty list counts as fully selected, since 0 equals 0.
        if (selectedItems.size() == adapter.getItemCount()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
        suppressCheckCallback = true;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems);
        }
    }

    public List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        // Maps the adapter's selected positions back to the items at those positions, in the order
        // getSelectedPositions returns them.
        for (int id : adapter.getSelectedPositions()) {
            selectedItems.add(adapter.items.get(id));
        }
        return selectedItems;
    }

    /**
     * Replaces the list but keeps the user's choice. If every old item was selected, the new list
     * starts fully selected; otherwise only new items that equals() one of the old selected items
     * are selected again.
     */
    public void updateItems(List<T> items) {
        List<T> checkList = adapter.notifyIfAttached();
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        // Example: with 5 of 5 selected, all new items start selected, even ones that were not in
        // the old list; with 2 of 5 selected, only new items equal to one of those 2 are selected.
        if (checkList.size() == selectedPositions.size()) {
            createAdapter(items);
            adapter.selectAll();
        } else {
            List<T> selectedItems = getSelectedItems();
            createAdapter(items);

            for (int i = 0; i < adapter.notifyIfAttached().size(); i++) {
                T item = adapter.notifyIfAttached().get(i);
                if (selectedItems.contains(item)) {
                    adapter.trySelect(i);
                }
            }
        }
    }

    public abstract String getItemName(T item);

    public abstract int getFilterTitleResId();
}
