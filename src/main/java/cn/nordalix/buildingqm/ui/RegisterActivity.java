/*
 * Shows the registration form with phone, verification code and password fields, an agreement
 * checkbox, and links to the terms of service and the privacy policy. initToolbar binds the views
 * and sets this activity as click listener on four of them. onClick then opens the matching policy
 * screen or starts the verification step, which first checks the network.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.PrivacyPolicyActivity;
import cn.nordalix.inspectionframework.ui.activity.TermOfServiceActivity;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

public class RegisterActivity extends TitleActivity {
    private EditText phoneEditText;
    private TextView verificationButton;
    private EditText verificationEditText;
    private EditText passwordEditText;
    private Button registerButton;
    private CheckBox agreeCheckBox;
    private TextView termOfServiceTextView;
    private TextView privacyPolicyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolbar();
    }

    private void initToolbar() {
        // Views are looked up by id in activity_register, so onCreate must set that layout before
        // calling this.
        phoneEditText = (EditText) findViewById(R.id.et_telephone_number_input);
        verificationButton = (TextView) findViewById(R.id.tv_get_verification);
        verificationEditText = (EditText) findViewById(R.id.et_verification_input);
        passwordEditText = (EditText) findViewById(R.id.et_password_input);
        registerButton = (Button) findViewById(R.id.btn_regiester);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_is_agree_provision);
        termOfServiceTextView = (TextView) findViewById(R.id.tv_term_of_service);
        privacyPolicyTextView = (TextView) findViewById(R.id.tv_privacy_policy);

        // Because this activity is the listener, onClick below receives clicks from all four
        // views.
        verificationButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        privacyPolicyTextView.setOnClickListener(this);
        termOfServiceTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first; ids without a case here do nothing further.
        switch (v.getId()) {
            case R.id.tv_get_verification:
                requestVerificationCode();
                break;
            case R.id.tv_term_of_service:
                Intent intent = new Intent(RegisterActivity.this, TermOfServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                Intent intent1 = new Intent(RegisterActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void requestVerificationCode() {
        // Connectivity is checked first, and the network dialog is shown when no network is
        // available.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkDialogUtils.showNetworkDialog(this);
        }
    }

}
