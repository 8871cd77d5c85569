/*
 * Edit field that keeps a clear icon in its right compound drawable slot. The class listens to its
 * own focus and text changes. Each change calls updateClearButton, which shows the icon only while
 * the field is focused and not empty. onTouchEvent treats a release inside the icon's strip as a
 * tap on it and empties the text. That emptying in turn hides the icon through afterTextChanged.
 */
package cn.nordalix.inspectionframework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.nordalix.inspectionframework.R;

/**
 * EditText with a clear button at its right end, shown while the field has focus and text. A tap on
 * the button empties the field.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        // setCompoundDrawables uses the bounds already set on each drawable, so without this line
        // the icon would draw with zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // Sets the starting state: a new field without focus gets no icon.
        updateClearButton();
    }

    final void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables stay in place; only the right one is swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release over the button's strip at the right edge clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Returning true consumes the release, so the EditText does not also handle it through
            // super.onTouchEvent.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearButton();
    }
}
