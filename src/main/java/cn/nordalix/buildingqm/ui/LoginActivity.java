/*
 * Signs the user in and moves on to MainTabActivity. onCreate skips straight to the main screen
 * when LoginPrefs reports a stored login, and onResume fills in a saved name and password. A login
 * click validates the input, checks the network and calls BuildingApiService.login. A successful
 * reply stores the token, login data, display name, credentials and server time before opening the
 * main screen, and a failure shows the error message.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.nordalix.buildingqm.BuildingApplication;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.domain.response.LoginResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.http.callback.ResultCallback;
import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    private EditText usernameEditText;

    private EditText passwordEditText;

    private Button loginButton;

    private TextView registerView;

    /**
     * Trimmed input saved by validateInput; the success callback stores these values rather than
     * rereading the fields.
     */
    String username;

    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.context = this;
        // finish() in goToMain does not stop onCreate, so the views and listeners below are still
        // set up when an earlier login is found.
        checkLoggedIn();
        initViews();
        initListeners();
    }

    private void initViews() {
        this.usernameEditText = (EditText) findViewById(R.id.et_login_username);
        this.passwordEditText = (EditText) findViewById(R.id.et_login_pwd);
        this.loginButton = (Button) findViewById(R.id.btn_login);
        this.registerView = (TextView) findViewById(R.id.tv_register);
    }

    private void initListeners() {
        this.registerView.getPaint().setFlags(8);
        // Both the button and the register link send their clicks to onClick.
        this.loginButton.setOnClickListener(this);
        this.registerView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String loginName = LoginPrefs.getInstance().getLoginName();
        String loginPwd = LoginPrefs.getInstance().getLoginPwd();
        // The fields are filled only when both saved values are non-empty; otherwise they are left
        // untouched.
        if (!StringUtils.isEmpty(loginName) && !StringUtils.isEmpty(loginPwd)) {
            this.usernameEditText.setText(loginName);
            this.passwordEditText.setText(loginPwd);
        }
    }

    private void checkLoggedIn() {
        if (LoginPrefs.getInstance().isLoggedIn()) {
            goToMain();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                return;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            default:
                return;
        }
    }

    private boolean validateInput() {
        this.username = this.usernameEditText.getText().toString().trim();
        this.password = this.passwordEditText.getText().toString().trim();
        // The username is checked first, so when both are empty only the account-empty toast
        // shows.
        if (TextUtils.isEmpty(this.username)) {
            ToastUtils.showToast(this, (int) R.string.login_error_account_empty);
            return false;
        } else if (!TextUtils.isEmpty(this.password)) {
            return true;
        } else {
            ToastUtils.showToast(this, (int) R.string.login_error_pwd_empty);
            return false;
        }
    }

    private void login() {
        if (validateInput()) {
            // With no network, a dialog is shown and no request is made.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                NetworkDialogUtils.showNetworkDialog(this);
            } else {
                LoadingDialog.getInstance().show(this);
                BuildingApiService.login(this.username, this.password).subscribe(new ResultCallback<LoginResponse>() {
                    @Override
                    public void call(LoginResponse loginResponse) {
                        AppConfig.setToken(loginResponse.getToken());
                        LoginPrefs.getInstance().saveLogin(loginResponse);
                        LoginPrefs.getInstance().setDisplayName(loginResponse.getName());
                        LoginPrefs.getInstance().setLoginName(LoginActivity.this.username);
                        LoginPrefs.getInstance().setLoginPwd(LoginActivity.this.password);
                        // The reply's timestamp is treated as seconds and scaled to milliseconds,
                        // e.g. 1500 becomes 1500000.
                        BuildingApplication.setServerTime(loginResponse.getTimestamp().longValue() * 1000);
                        LoginActivity.this.goToMain();
                        // The loading dialog is dismissed only after the main screen has been
                        // started.
                        LoadingDialog.getInstance().dismiss();
                    }
                }, new ValueCallback<Throwable>() {
                    @Override
                    public void call(Throwable value) {
                        AppConfig.logError(value.getMessage());
                        // Shows the throwable's message when it has one, and the generic
                        // login-failed text otherwise.
                        String string = LoginActivity.this.getString(R.string.login_failed);
                        if (!TextUtils.isEmpty(value.getMessage())) {
                            string = value.getMessage();
                        }
                        ToastUtils.showToast(LoginActivity.this.context, string);
                        LoadingDialog.getInstance().dismiss();
                    }
                });
            }
        }
    }

    /**
     * finish() removes the login screen from the back stack, so Back does not return to it.
     */
    final void goToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
