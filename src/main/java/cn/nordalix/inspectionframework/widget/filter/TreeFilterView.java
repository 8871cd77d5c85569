/*
 * Builds a collapsible filter section that walks a tree level by level and reports one chosen
 * node. Tapping a row with children saves the current list on historyStack, appends the row to
 * selectedPath and shows the children; tapping the path bar goes back one level. A row with no
 * children, or the select-all text for the current level, ends the walk through setSelectedItem.
 * That method notifies the NodeSelectListener, writes the choice into the title and collapses the
 * section. historyStack and selectedPath grow and shrink together, one entry per level below the
 * top list.
 */
package cn.nordalix.inspectionframework.widget.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.inspectionframework.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public abstract class TreeFilterView<T> extends LinearLayout {

    private LinearLayout itemRoot;
    private TextView titleView;
    ImageView indicatorView;
    LinearLayout treeRoot;
    private LinearLayout nodePathRoot;
    private TextView nodePathView;
    private TextView selectAllView;
    private NoScrollListView nodeListView;

    /**
     * One saved list per level drilled into; the top entry is the list restored when going back.
     */
    protected Stack<List<T>> historyStack = new Stack<>();
    /**
     * Nodes drilled through, top level first; the last entry is the parent of the list on screen.
     */
    protected List<T> selectedPath = new LinkedList<>();
    protected NameAdapter<T> listAdapter;
    private T selectedItem = null;
    protected NodeSelectListener selectListener;

    public TreeFilterView(Context context) {
        this(context, null);
    }

    public TreeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_sub_filter_item, this);
        itemRoot = (LinearLayout) findViewById(R.id.ll_filter_item_root);
        titleView = (TextView) findViewById(R.id.tv_filter_item_title);
        indicatorView = (ImageView) findViewById(R.id.iv_filter_item_indicator);
        treeRoot = (LinearLayout) findViewById(R.id.ll_filter_tree_root);
        nodePathRoot = (LinearLayout) findViewById(R.id.ll_current_node_path_root);
        nodePathView = (TextView) findViewById(R.id.tv_current_node_path);
        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        nodeListView = (NoScrollListView) findViewById(R.id.nslv_node);

        titleView.setText(getItemTitleResId());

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

        listAdapter = new NameAdapter<T>(getContext(), null) {
            @Override
            String getName(T item) {
                return getItemName(item);
            }
        };
        nodeListView.setAdapter(listAdapter);
        nodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T tData = listAdapter.getItem(position);
                drillDown(tData);
            }
        });
        nodePathRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the top level both stacks are empty, so the tap only refreshes the path,
                // which then stays hidden.
                if (!historyStack.isEmpty()) {
                    selectedPath.remove(selectedPath.size() - 1);
                }
                refreshNodePath();

                if (!historyStack.isEmpty()) {
                    listAdapter.setItems(historyStack.pop());
                }
            }
        });
        selectAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all picks the parent of the current list, or null at the top level, which
                // puts the default title back.
                if (selectedPath.size() > 0) {
                    T tData = selectedPath.get(selectedPath.size() - 1);
                    setSelectedItem(tData);
                } else {
                    setSelectedItem(null);
                }
            }
        });
    }

    final void drillDown(T tData) {
        List<T> subItems = getChildren(tData);
        // A leaf, meaning a null or empty child list, is chosen directly and the list on screen
        // does not change.
        if (subItems == null || subItems.isEmpty()) {
            setSelectedItem(tData);
            return;
        }
        selectedPath.add(tData);
        refreshNodePath();
        // The current list is saved before the children replace it, so the path bar can restore
        // it.
        historyStack.push(listAdapter.getItems());
        listAdapter.setItems(subItems);
    }

    final void setSelectedItem(@Nullable T tData) {
        selectedItem = tData;
        // Without a listener the choice is stored, but the title is left unchanged and the section
        // stays open.
        if (selectListener != null) {
            selectListener.onNodeSelected(selectedItem);

            if (tData == null) {
                titleView.setText(getItemTitleResId());
            } else {
                titleView.setText(getItemName(tData));
            }

            // performClick runs the header's toggle, so a section that is open when a row is
            // tapped collapses.
            itemRoot.performClick();
        }
    }

    final void refreshNodePath() {
        // Example: with path A, B, C the bar reads A/B/C, with A and /B in the secondary text
        // colour and /C in the primary colour.
        if (selectedPath.size() > 0) {
            nodePathRoot.setVisibility(View.VISIBLE);
            // Cleared first because each segment is appended.
            nodePathView.setText("");
            for (int i = 0; i < selectedPath.size(); i++) {
                String nodeName = getItemName(selectedPath.get(i));
                if (i != 0) {
                    nodeName = "/" + nodeName;
                }
                if (i == (selectedPath.size() - 1)) {
                    SpannableString ss = new SpannableString(nodeName);
                    ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_primary_text)), 0, ss.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nodePathView.append(ss);
                } else {
                    SpannableString ss = new SpannableString(nodeName);
                    ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_secondary_text)), 0, ss.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nodePathView.append(ss);
                }
            }
        } else {
            nodePathRoot.setVisibility(View.GONE);
        }
    }

    protected void setOnFilterNodeSelectListener(NodeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public abstract List<T> getChildren(@Nullable T t);

    public abstract String getItemName(T item);

    public abstract int getItemTitleResId();
}
