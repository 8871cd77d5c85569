/*
 * Turns sync failures into SyncException values and shows them to the user. toSyncException
 * normalises any throwable, and classifyError sorts one by scanning the text of its wrapped
 * cause's stack trace. showErrorDialog combines both to choose the message and the button text,
 * then wires the buttons to the caller's DialogCallback. checkNetwork separately shows the network
 * dialog when no network is available.
 */
package cn.nordalix.inspectionframework.sync.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.NetworkDialogUtils;
import cn.nordalix.framework.util.NetworkUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.http.util.HttpException;
import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.sync.dialog.DialogCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SyncErrorHelper {
    /**
     * Returns false and shows the network dialog when no network is available; otherwise returns
     * true without a dialog.
     */
    public static boolean checkNetwork(Context context) {
        boolean result;
        //判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //弹出网络检测
            NetworkDialogUtils.showNetworkDialog(context);
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    //将异常转换为SyncException，SyncException和网络异常会记录发生错误的接口id
    public static SyncException toSyncException(Integer portId, Throwable error) {
        // An existing SyncException is reused in place, so its port id is overwritten, even with
        // null.
        if (error instanceof SyncException) {
            SyncException syncException = (SyncException)error;
            syncException.setPortId(portId);
            return syncException;
        } else if (error instanceof HttpException) {
            // HTTP failures become E206 and keep the display message, the underlying cause and the
            // URL; post parameters, when present, are added wrapped in brackets.
            SyncException syncException = new SyncException("E206", portId);
            HttpException e = (HttpException)error;
            syncException.setShowMsg(e.getShowErrorMsg());
            syncException.setException(e.getException());
            syncException.putErrorMsg("url", e.getUrl());
            if (!TextUtils.isEmpty(e.getPostParam())) {
                syncException.putErrorMsg("param", "[" + e.getPostParam() + "]");
            }

            return syncException;
        } else {
            // Any other throwable maps to E203, losing both the port id and the original error.
            return new SyncException("E203");
        }
    }

    public static int classifyError(SyncException e) {
        int result = 0;
        // Classification needs a wrapped cause; without one the result stays 0, the general case.
        if (e.getException() != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.getException().printStackTrace(pw);
            String stackTrackString = sw.toString();
            AppConfig.info("error:" + stackTrackString);
            if (!StringUtils.isEmpty(stackTrackString)) {
                // Both sides are upper-cased, so matching ignores case; a trace containing
                // "Invalid Token" yields 1. The token check comes first, so a trace that matches
                // both kinds also yields 1.
                String upStackTrackString = stackTrackString.toUpperCase();
                if (upStackTrackString.contains("invalid token".toUpperCase())) {
                    result = 1;
                } else if (upStackTrackString.contains("SocketTimeoutException".toUpperCase()) || upStackTrackString.contains("UnknownHostException".toUpperCase()) || upStackTrackString.contains("No address associated with hostname".toUpperCase())) {
                    result = 2;
                }
            }
        }

        return result;
    }
    //异常处理弹框
    public static void showErrorDialog(Context context, Throwable error, DialogCallback callback) {
        SyncException syncException;
        if (error instanceof HttpException) {
            // The port id is null here, so HTTP errors shown this way carry no -P suffix.
            syncException = toSyncException(null, (HttpException) error);
        } else if (error instanceof SyncException) {
            syncException = (SyncException)error;
        } else {
            syncException = new SyncException("E203");
        }

        int errorId = classifyError(syncException);
        StringBuilder errorMsg = new StringBuilder();
        String btnStr = context.getResources().getString(R.string.try_again);
        switch(errorId) {
            //表示invalid token
            case 1:
                errorMsg.append(context.getResources().getString(R.string.error_msg_login_again));
                // For a login error the positive button reads OK instead of the try-again text,
                // and its click goes to onLoginRequired.
                btnStr = context.getResources().getString(R.string.common_ok);
                break;
            //表示网络超时
            case 2:
                errorMsg.append(context.getResources().getString(R.string.error_msg_sync_time_out));
                break;
            //一般错误
            default:
                if (TextUtils.isEmpty(syncException.getShowMsg())) {
                    errorMsg.append(context.getResources().getString(R.string.error_msg_common)).append(" ");
                } else {
                    errorMsg.append(syncException.getShowMsg()).append(" ");
                }
                //错误码
                errorMsg.append(context.getResources().getString(R.string.sync_error_code)).append(syncException.getCode());
                //接口id
                if (syncException.getPortId() != null) {
                    // With code E206 and port 12, the message ends with the code label followed by
                    // E206-P12.
                    errorMsg.append("-P").append(syncException.getPortId());
                }
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.hint);
        builder.setMessage(errorMsg);
        // The error class, not the button index, decides what the positive button does.
        builder.setPositiveButton(btnStr, new RetryDialogListener(errorId, callback));
        builder.setNegativeButton(R.string.common_cancel, new CancelDialogListener(callback));
        builder.show();
    }
}
