/*
 * A drill-down browser over an area tree: it shows one level of areas in a list, a clickable path
 * card as a breadcrumb, and reports a leaf area's issues through a listener. Each enterArea call
 * appends the node to pathNodes and pushes the list shown before it onto areaStack, so the two
 * grow together. A click on the path card undoes one such step by dropping the last path node and
 * popping the previous list back into the adapter. setAreaData must run before any area is
 * entered, since it supplies the issue map and listener and resets both navigation records to the
 * root.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.framework.structure.SimpleTreeNode;
import cn.nordalix.houseqm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class IssueSortByApartmentLayout extends LinearLayout {
    /**
     * Once setAreaData has cleared both, the stack depth equals the number of path nodes.
     */
    Stack<List<SimpleTreeNode<Area>>> areaStack = new Stack<>();//该stack用于记录二级目录下区域的每一次的层级
    List<SimpleTreeNode<Area>> pathNodes = new LinkedList<>();//用于记录每一次进入的路径

    private TextView areaPathText;
    private CardView areaPathCard;
    private ListView areaListView;
    IssuesLoadListener callback;
    AreaTreeAdapter areaAdapter;

    /**
     * Keyed by area id and read only when a leaf area is entered; null until setAreaData runs.
     */
    private HashMap<Long, List<CheckTaskIssue>> issuesByAreaId;

    /**
     * Set only when a leaf area (no children) is entered; holds the invalid id until then.
     */
    private long selectedApartmentId = AppConstants.INVALID_LONG_ID;

    public IssueSortByApartmentLayout(Context context) {
        super(context);
        init();
    }

    public IssueSortByApartmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IssueSortByApartmentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_issue_sort_by_apartment, this);

        areaPathCard = (CardView) findViewById(R.id.cv_current_area_path_root);
        areaPathText = (TextView) findViewById(R.id.tv_current_area_path);
        areaListView = (ListView) findViewById(R.id.lv_area);
        areaAdapter = new AreaTreeAdapter(getContext(), null);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleTreeNode<Area> node = (SimpleTreeNode<Area>) areaAdapter.getItem(position);
                enterArea(node);
            }
        });
        areaPathCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //若区域stack不为空，先删除路径的最后一个元素，再刷新area路径的显示（路径数量减一），然后
                //从区域stack弹出一个数组，并刷新到listview上。最后调用回调方法。
                if (!areaStack.isEmpty()) {
                    // The path node is removed only when there is a list to pop, keeping the path
                    // and stack in step. Example: after entering A then B, the path is A/B and the
                    // stack holds [root list, A's children]; one click leaves path A and restores
                    // A's children.
                    pathNodes.remove(pathNodes.size() - 1);
                }
                refreshPath();
                if (!areaStack.isEmpty()) {
                    areaAdapter.setItems(areaStack.pop());
                }
                // The false/null call tells the listener that no leaf's issues are being shown.
                if (callback != null) {
                    callback.onIssuesLoaded(false, null);
                }
            }
        });
    }

    /*
    进入区域：首先把该区域加入路径，并把当前列表加入历史stack；然后判断该区域是否有子节点，如果有，则显示子节点，刷新listview并调用回调；
    如果没有，则清空列表，并通过回调传出该区域的问题列表。
    * */
    public void enterArea(SimpleTreeNode<Area> node) {
        pathNodes.add(node);
        refreshPath();

        // Pushed before the adapter is replaced, so that a path card click can restore this exact
        // list.
        areaStack.push(areaAdapter.getItems());
        List<SimpleTreeNode<Area>> children = node.getChildren();
        if (!children.isEmpty()) {
            areaAdapter.setItems(children);
            if (callback != null) {
                callback.onIssuesLoaded(false, null);
            }
        } else {
            // A node without children counts as the selected apartment, and its issues are handed
            // out.
            selectedApartmentId = node.getData().getId();
            areaAdapter.clear();
            if (callback != null) {
                // The result is null when the map has no entry for this area id.
                callback.onIssuesLoaded(true, issuesByAreaId.get(node.getData().getId()));
            }
        }
    }

    /**
     * Builds the breadcrumb by joining names with "/", the last name in the primary text color and
     * earlier ones in secondary. Example: path [Building1, Floor2] gives "Building1" in secondary
     * and "/Floor2" in primary.
     */
    public void refreshPath() {
        if (pathNodes.size() > 0) {
            areaPathCard.setVisibility(VISIBLE);
            // Cleared first because the loop only appends.
            areaPathText.setText("");
            String text;
            for (int i = 0; i < pathNodes.size(); i++) {
                text = pathNodes.get(i).getData().getName();
                if (i != 0) {
                    text = "/" + text;
                }
                if (i == pathNodes.size() - 1) {
                    Spannable spTitle = new SpannableString(text);
                    spTitle.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_primary_text)), 0, spTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    areaPathText.append(spTitle);
                } else {
                    Spannable spTitle = new SpannableString(text);
                    spTitle.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_secondary_text)), 0, spTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    areaPathText.append(spTitle);
                }
            }
        } else {
            areaPathCard.setVisibility(GONE);
        }
    }

    public void setAreaData(ArrayList<SimpleTreeNode<Area>> areaTree, HashMap<Long, List<CheckTaskIssue>> issuesByArea, IssuesLoadListener issuesLoadListener) {
        issuesByAreaId = issuesByArea;
        callback = issuesLoadListener;

        // Resetting both records returns navigation to the root level, with the path card hidden
        // until an area is entered.
        areaStack.clear();
        pathNodes.clear();
        areaAdapter.setItems(areaTree);
        areaPathCard.setVisibility(GONE);
    }

    public long getSelectedApartmentId() {
        return selectedApartmentId;
    }
}
