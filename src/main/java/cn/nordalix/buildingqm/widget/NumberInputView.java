/*
 * Provides a numeric stepper: a text field between minus and plus icons, inflated into this
 * centred row. The field's text is the only state. The icons and getNumber parse it on demand, and
 * setNumber writes it back, so typed and tapped values share one source. It starts at 0.
 */
package cn.nordalix.buildingqm.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.nordalix.houseqm.R;

public class NumberInputView extends LinearLayout implements View.OnClickListener {

    private AppCompatEditText numberInput;
    private ImageView reduceButton;
    private ImageView plusButton;
    /**
     * Bounds only the minus icon; setNumber does not check it.
     */
    private int minValue = 0;

    public NumberInputView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.number_input_bar, this);
        reduceButton = (ImageView) findViewById(R.id.iv_reduce);
        numberInput = (AppCompatEditText) findViewById(R.id.acet_number_input);
        plusButton = (ImageView) findViewById(R.id.iv_plus);
        setNumber(0);

        reduceButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    }


    public void setNumber(int number) {
        // Concatenating with a string passes text, not setText(int), which would read the number
        // as a resource id.
        numberInput.setText("" + number);
    }

    public int getNumber() {
        return getInputNum();
    }

    // Falls back to 0 when the input is not a valid number
    private int getInputNum() {
        String numStr = numberInput.getText().toString();
        int num = 0;
        try {
            // Numbers beyond int range also throw here and so read as 0.
            num = Integer.valueOf(numStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return num;
    }

    @Override
    public void onClick(View v) {
        int num = getInputNum();
        switch (v.getId()) {
            case R.id.iv_reduce:
                // With the minimum at 0, text 3 becomes 2, while text 0 stays 0 and nothing is
                // written.
                if (num > minValue) {
                    num--;
                    setNumber(num);
                }
                break;
            case R.id.iv_plus:
                num++;
                setNumber(num);
                break;
        }
    }

}
