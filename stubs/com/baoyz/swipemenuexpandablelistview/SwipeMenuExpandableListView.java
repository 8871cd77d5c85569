// Stand-in for SwipeMenuExpandableListView (the library is not to be had here).
package com.baoyz.swipemenuexpandablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * An ExpandableListView whose child rows carry a menu from the creator (one per child type). A
 * swipe to the left on a child row shows its menu beside the row, a swipe to the right hides it;
 * a tap on a menu item goes to the listener, and the menu closes unless the listener returns true.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    public interface OnExpandableMenuItemClickListener {
        boolean onExpandableMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnExpandableMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private MenuRow touchedRow;
    private MenuRow openRow;

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnExpandableMenuItemClickListener(OnExpandableMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            int position = pointToPosition((int) downX, (int) downY);
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = row instanceof MenuRow ? (MenuRow) row : null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && touchedRow != null) {
            float dx = ev.getX() - downX;
            // The menu opens or closes all at once when the finger lifts; in SwipeMenuListView it
            // slides along with the finger and then springs open or shut.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                showMenu(dx < 0 ? touchedRow : null);
                // A swipe is not a click on the row.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            touchedRow = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    void showMenu(MenuRow row) {
        if (openRow != null && openRow != row) {
            openRow.setMenuVisible(false);
        }
        if (row != null) {
            row.setMenuVisible(true);
        }
        openRow = row;
    }

    /**
     * A child row: the adapter's view and, beside it, the menu's items (hidden until a swipe).
     */
    private class MenuRow extends LinearLayout {
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuLayout;
        int groupPosition;
        int childPosition;

        MenuRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            setOrientation(HORIZONTAL);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            menuLayout = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView itemView = new TextView(getContext());
                itemView.setGravity(android.view.Gravity.CENTER);
                itemView.setText(item.getTitle());
                itemView.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    itemView.setTextSize(item.getTitleSize());
                }
                if (item.getBackground() != 0) {
                    itemView.setBackgroundResource(item.getBackground());
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = menuItemClickListener != null && menuItemClickListener
                                .onExpandableMenuItemClick(groupPosition, childPosition, MenuRow.this.menu, index);
                        if (!keepOpen) {
                            showMenu(null);
                        }
                    }
                });
                menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            menuLayout.setVisibility(GONE);
            addView(menuLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setMenuVisible(boolean visible) {
            menuLayout.setVisibility(visible && !menu.getMenuItems().isEmpty() ? VISIBLE : GONE);
        }
    }

    /**
     * Hands everything on to the app's adapter and wraps each child view in a MenuRow.
     */
    private class MenuAdapter extends BaseExpandableListAdapter {
        private final ExpandableListAdapter adapter;

        MenuAdapter(ExpandableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getChildView(groupPosition, childPosition, isLastChild, row == null ? null : row.content, parent);
            int type = getChildType(groupPosition, childPosition);
            if (row == null || row.content != content || row.menu.getViewType() != type) {
                SwipeMenu menu = new SwipeMenu(type);
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(getContext(), content, menu);
            }
            if (row == openRow) {
                openRow = null;
            }
            row.setMenuVisible(false);
            row.groupPosition = groupPosition;
            row.childPosition = childPosition;
            return row;
        }

        @Override
        public int getChildTypeCount() {
            return adapter instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) adapter).getChildTypeCount() : 1;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return adapter instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) adapter).getChildType(groupPosition, childPosition) : 0;
        }

        @Override
        public int getGroupTypeCount() {
            return adapter instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) adapter).getGroupTypeCount() : 1;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return adapter instanceof HeterogeneousExpandableList ? ((HeterogeneousExpandableList) adapter).getGroupType(groupPosition) : 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return adapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return adapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return adapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return adapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            adapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            adapter.onGroupCollapsed(groupPosition);
        }
    }
}
