/*
 * Lets the user drill down an area tree and pick one area, reporting it to an AreaSelectListener.
 * reset sets the mode and listener and loads the root list. Tapping a row with children descends:
 * the shown list is pushed onto historyStack and the node is added to pathNodes. Tapping the path
 * bar climbs back one level. The select-all text reports the deepest drilled node, or null at the
 * top level, and in flat mode every row tap selects directly.
 */
package cn.nordalix.buildingqm.widget.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class AreaFilterView extends LinearLayout {

    private LinearLayout pathRootLayout;
    private TextView pathText;
    private TextView selectAllText;
    private NoScrollListView areaListView;
    AreaNameAdapter areaAdapter;
    /**
     * Holds the list shown at each shallower level, with one entry per node in pathNodes. Both
     * grow only in selectArea, shrink together on a path tap, and are cleared by reset.
     */
    Stack<List<SimpleTreeNode<Area>>> historyStack = new Stack<>();
    /**
     * Nodes drilled into, outermost first; the last one is the node whose children are listed now.
     */
    List<SimpleTreeNode<Area>> pathNodes = new LinkedList<>();
    private AreaSelectListener filterListener;
    /**
     * When false, the list is TaskInfo's flat node list and every tap selects instead of
     * descending.
     */
    private boolean hierarchical = true;
    private SimpleTreeNode<Area> currentNode = null;

    public AreaFilterView(Context context) {
        super(context);
        initView();
    }

    public AreaFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_area_filter, this);
        pathRootLayout = (LinearLayout) findViewById(R.id.ll_current_area_path_root);
        pathText = (TextView) findViewById(R.id.tv_current_area_path);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        areaListView = (NoScrollListView) findViewById(R.id.nslv_area);
        areaAdapter = new AreaNameAdapter(getContext(), null);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleTreeNode<Area> node = areaAdapter.getItem(position);
                selectArea(node);
            }
        });
        // Clicking the path goes back one level
        pathRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal is guarded by the history check because the two have equal sizes; at
                // the top level nothing changes and the bar stays hidden.
                if (!historyStack.isEmpty()) {
                    pathNodes.remove(pathNodes.size() - 1);
                }
                refreshPath();
                // Going back only restores the parent list; the listener is not told, so the
                // current selection is unchanged.
                if (!historyStack.isEmpty()) {
                    areaAdapter.setItems(historyStack.pop());
                }
            }
        });
        selectAllText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a drilled level this reports the node whose children are listed; at the
                // top level it reports null.
                if (pathNodes.size() > 0) {
                    SimpleTreeNode<Area> node = pathNodes.get(pathNodes.size() - 1);
                    setCurrentArea(node);
                } else {
                    setCurrentArea(null);
                }
            }
        });
    }

    public void selectArea(SimpleTreeNode<Area> node) {
        AreaTreeCache.getInstance().getPathIds(node);

        // Example: with roots [A, B] and A having children [A1, A2], tapping A makes pathNodes
        // [A], pushes [A, B] and lists [A1, A2]. Tapping a childless A1 then selects it and leaves
        // the list and path as they are.
        if (hierarchical) {
            List<SimpleTreeNode<Area>> subNodes = node.getChildren();
            if (!subNodes.isEmpty()) {
                pathNodes.add(node);
                refreshPath();
                // The current list is saved before it is replaced so that a path tap can pop it
                // back.
                historyStack.push(areaAdapter.getItems());
                areaAdapter.setItems(subNodes);
            } else {
                setCurrentArea(node);
            }
        } else {
            setCurrentArea(node);
        }
    }

    /**
     * With no listener set yet, the choice is only stored.
     */
    public void setCurrentArea(@Nullable SimpleTreeNode<Area> node) {
        this.currentNode = node;

        if (filterListener != null) {
            filterListener.onAreaSelected(this.currentNode);
        }
    }

    public void refreshPath() {
        if (pathNodes.size() > 0) {
            pathRootLayout.setVisibility(VISIBLE);
            pathText.setText("");
            // Rebuilt from scratch on each call: for path [A, A1], A is appended in the secondary
            // colour and /A1 in the primary colour, so the current level stands out.
            for (int i = 0; i < pathNodes.size(); i++) {
                String text = pathNodes.get(i).getData().getName();
                if (i != 0) {
                    text = "/" + text;
                }
                if (i == pathNodes.size() - 1) {
                    Spannable spanText = new SpannableString(text);
                    spanText.setSpan(
                            new ForegroundColorSpan(getContext()
                                    .getResources()
                                    .getColor(R.color.theme_primary_text)),
                            0,
                            spanText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pathText.append(spanText);
                } else {
                    Spannable spanText = new SpannableString(text);
                    spanText.setSpan(
                            new ForegroundColorSpan(getContext()
                                    .getResources()
                                    .getColor(R.color.theme_secondary_text)),
                            0,
                            spanText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pathText.append(spanText);
                }
            }
        } else {
            pathRootLayout.setVisibility(GONE);
        }
    }

    /**
     * Clears both navigation stacks before loading new roots so that no back step can return to a
     * list from an earlier tree.
     */
    public void reset(boolean hierarchical, AreaSelectListener listener) {
        this.hierarchical = hierarchical;
        this.filterListener = listener;
        historyStack.clear();
        pathNodes.clear();
        // Hierarchical mode builds the tree for the task's check task through AreaTreeCache; flat
        // mode takes TaskInfo's current area nodes as they are.
        List<SimpleTreeNode<Area>> areaNodes = hierarchical ?
                AreaTreeCache.getInstance().buildAreaTree(TaskInfo.getInstance().getCheckTask()) :
                TaskInfo.getInstance().getCurrentAreaNodes();
        areaAdapter.setItems(areaNodes);
        // The bar is hidden directly rather than through refreshPath, so its old text remains
        // until the next refreshPath clears it.
        pathRootLayout.setVisibility(GONE);
    }
}
