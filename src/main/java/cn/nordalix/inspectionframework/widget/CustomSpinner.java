/*
 * Drop-down selector: a header shows the chosen string beside an arrow indicator, and tapping the
 * header opens or closes a popup ListView of the same strings. Picking a row stores its index in
 * selectedIndex, copies the string to the header, closes the popup and calls the listener.
 * SpinnerItemAdapter reads items and selectedIndex back from this view to colour the selected row.
 * The arrow points up while the popup is open, and the dismiss callback turns it back down.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.nordalix.inspectionframework.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinner extends FrameLayout {
    OnItemSelectListener listener;
    List<String> items = new ArrayList<>();
    /**
     * Index of the last picked row; it starts at 0, which matches the first item shown in the
     * header.
     */
    int selectedIndex = 0;
    TextView selectedText;

    private Context context;

    public CustomSpinner(Context context, List<String> itemList, OnItemSelectListener selectListener) {
        super(context);
        this.context = context;
        listener = selectListener;
        // The caller's list is stored as given, so the header, the popup rows and the adapter all
        // read this same list.
        items = itemList;
        init();
    }


    private void init() {

        final View root = LayoutInflater.from(context).inflate(R.layout.include_custom_spinner, this);
        final ImageView indicator = (ImageView) root.findViewById(R.id.iv_indicator);
        indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_expand_down));
        selectedText = (TextView) root.findViewById(R.id.tv_name);

        // With an empty list the header keeps whatever text the layout defines.
        if (!items.isEmpty()) {
            selectedText.setText(items.get(0));
        }

        View dropView = LayoutInflater.from(context).inflate(R.layout.include_custom_spinner_drop, null);
        ListView listView = (ListView) dropView.findViewById(R.id.lv);
        listView.setAdapter(new SpinnerItemAdapter(this, context, items));
        // Measures the list with an unspecified size so the popup has a starting width. Each time
        // the popup opens, that width is replaced by the header width.
        listView.measure(0, 0);

        final PopupWindow window = new PopupWindow(dropView, listView.getMeasuredWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a row pick, a second header tap or an
                // outside touch, so the arrow always returns to its down state.
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_expand_down));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before dismissing so that the adapter highlights this row when it next
                // binds rows.
                selectedIndex = position;
                String text = items.get(position);
                selectedText.setText(text);
                window.dismiss();
                if (listener != null)
                    listener.onItemSelected(position, text);
            }
        });

        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                } else {
                    // Matches the popup width to the header at show time, when the header has
                    // already been laid out.
                    window.setWidth(root.getMeasuredWidth());
                    window.showAsDropDown(root, 0, 0);

                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_expand_up));
                }
            }
        });
    }

    /**
     * Changes only the shown text; selectedIndex and the row highlight stay as they were.
     */
    public void setText(String text) {
        selectedText.setText(text);
    }
}
