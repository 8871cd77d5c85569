/*
 * Vertical index bar that draws item titles in equal-height, right-aligned rows and turns touches
 * into row selections. setItems, or initLetters for # and A to Z, sizes the view's width to the
 * widest title and redraws. dispatchTouchEvent maps the touch's y to a row, highlights it, shows
 * its title in the optional dialogView and tells the listener, then clears the highlight on
 * release. Items must be set before the bar receives touches.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.framework.util.ViewUtils;
import cn.nordalix.inspectionframework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧索引
 */
public class ListSideBar extends View {
    // 触摸事件
    private OnSideBarItemSelectListener touchListener;

    // 显示字母的TextView
    private TextView dialogView;

    /* 当前选中索引 */
    private int selectedIndex = -1;


    private Paint paint = new Paint();

    private int textSize = 20;

    /**
     * A colour resource id, resolved through getResources in onDraw, so setTextColor expects an id
     * as well.
     */
    private int textColor = R.color.black;

    private List<SideBarItem> items;

    public ListSideBar(Context context) {
        super(context);
    }

    public ListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setItems(List<SideBarItem> items) {
        this.items = items;

        float maxWidth = 0;
        // Measures with the current textSize, so setTextSize must be called before setItems for
        // the width to fit.
        paint.setTextSize(textSize);
        for(SideBarItem item : items) {
            float width = paint.measureText(item.getTitle());
            if (width > maxWidth){
                maxWidth = width;
            }
        }

        // Adds 20 px on each side. For example, a widest title of 14.5 px gives a width of 14 + 40
        // = 54 px.
        ViewUtils.setWidth(this, (int)maxWidth + 20 + 20);


        invalidate();
    }

    /**
     * 初始化字母索引
     */
    public void initLetters() {
        // 27 entries, # followed by A to Z. Each title doubles as its search title.
        String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
        "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        List<SideBarItem> letterItems = new ArrayList<>();

        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];

            letterItems.add(this.createItem(letter, letter));
        }

        this.setItems(letterItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (items == null || items.isEmpty()) {
            return;
        }

        int width = getHeight(); // 获取对应高度
        int height = getWidth(); // 获取对应宽度
        // Rows use integer division. For example, a 540 px tall bar with 27 items gives 20 px
        // rows, and any leftover pixels stay unused at the bottom.
        int singleHeight = width / items.size(); // 获取每一个字母的高度

        for (int i = 0; i < items.size(); i++) {
            String title = items.get(i).getTitle();

            // Paint is set up again for each row because the reset at the end of the loop clears
            // the selected row's highlight colour and fake bold.
            paint.setColor(getResources().getColor(textColor));
            // 设置字体样式
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // 设置抗锯齿
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);


            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.theme_primary));
                paint.setFakeBoldText(true);
            }

            // Places the title 20 px from the right edge, with its baseline at the row's middle.
            // With 20 px rows, row 3 sits at 70.
            float xPos = height - paint.measureText(title) - 20;
            float yPos = singleHeight * i + singleHeight / 2;

            canvas.drawText(title, xPos, yPos, paint);
            paint.reset(); // 重置画笔
        }
    }

    // 根据触摸位置更新选中索引
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获取当前触摸项目的状态
        final int action = event.getAction();
        // 获取当前方向Y的坐标
        final float y = event.getY();
        // 获取当前选中索引
        final int oldIndex = selectedIndex;
        // 获取TouchEventListener
        final OnSideBarItemSelectListener listener = touchListener;
        // 根据当前Y坐标计算索引的显示位置（因为是竖开的，所以高度越高，导致索引越大）
        final int selectedIndex = (int) (y / getHeight() * items.size());

        // For example, with a 540 px bar, 27 items and y = 100, the row is 100/540*27 = 5, which
        // selects F. The local selectedIndex shadows the field until it is assigned below, and
        // items must not be null here.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 设置当前选中索引为-1，然后调用重绘。
                this.selectedIndex = -1;
                invalidate();

                // 隐藏当前正在显示的字母提示
                if (dialogView != null) {
                    dialogView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // 当前触摸操作的索引，如果与保存的index不一致说明状态发生了改变。
                if (oldIndex != selectedIndex) {
                    // An index outside the list, such as from a finger dragged below the bar, is
                    // ignored and leaves the previous selection.
                    if (selectedIndex >= 0 && selectedIndex < items.size()) {
                        if (listener != null) {
                            // The listener fires only when the row changes, not on every move
                            // within one row.
                            listener.onSideBarItemSelected(items.get(selectedIndex));
                        }

                        // 显示当前选中字母
                        if (dialogView != null) {
                            dialogView.setText(items.get(selectedIndex).getTitle());
                            dialogView.setVisibility(View.VISIBLE);
                        }

                        // 调用设置当前选中的index然后重绘
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Always consumes the event, so the gesture's later moves and release reach this view.
        return true;
    }

    /**
     * 为ListSideBar提供用于显示字母提示的TextView
     *
     * @param dialogView
     */
    public void setDialogTextView(TextView dialogView) {
        this.dialogView = dialogView;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 创建一个对象
     *
     * @param title
     * @param searchTitle
     * @return
     */
    public SideBarItem createItem(String title, String searchTitle) {
        SideBarItem item = new SideBarItem(this, title, searchTitle);

        return item;
    }

    /**
     * 设置侧边栏触摸触发的对外监听事件
     *
     * @param listener
     */
    public void setOnTouchItemChangedListener(OnSideBarItemSelectListener listener) {
        this.touchListener = listener;
    }
}
