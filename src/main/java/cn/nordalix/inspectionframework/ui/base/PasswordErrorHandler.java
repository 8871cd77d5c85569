/*
 * Reports a failed password change. It logs the error message and toasts the display message
 * carried by the error, falling back to a fixed failure string when that message is empty.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.text.TextUtils;

import cn.nordalix.framework.http.callback.ValueCallback;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.R;

public class PasswordErrorHandler implements ValueCallback<Throwable> {

    final AccountDialogFragment fragment;

    public PasswordErrorHandler(AccountDialogFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void call(Throwable throwable) {
        // Expects an HttpException; any other Throwable fails this cast.
        HttpException e = (HttpException) throwable;

        // 观察logcat
        AppConfig.log(e.getMessage());

        // 没有错误信息时使用默认提示
        String msg = e.getShowErrorMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = fragment.getString(R.string.modify_password_fail);
        }

        ToastUtils.showToast(fragment.getActivity(), msg);
    }
}
