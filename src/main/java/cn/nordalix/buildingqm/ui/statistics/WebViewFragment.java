/*
 * Shows a guidebook page bundled in the app's assets inside a WebView, with JavaScript and DOM
 * storage turned on. A progress bar tracks page loading. When a link is clicked, only file URLs
 * are followed. The back key steps back through the WebView's own history before the activity
 * handles it, and the WebView is destroyed together with the fragment.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.base.BaseFragment;

/**
 * 显示本地指南页面的webViewFragment
 */
public class WebViewFragment extends BaseFragment {
    /**
     * Host must be a MainTabActivity or the cast below fails. The sync text is hidden and the menu
     * refreshed each time the view is created.
     */
    private View rootView;

    WebView webView;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_webview, container, false);
        MainTabActivity activity = ((MainTabActivity) getActivity());
        activity.hideSyncButton();
        activity.invalidateOptionsMenu();
        initWebView();
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) rootView.findViewById(R.id.wv_content);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_webview_loading);
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView from loading anything by itself;
                // file URLs are then loaded explicitly, and any other scheme, such as http, is
                // ignored.
                if (url.startsWith("file")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar, and any lower value shows it again if it was hidden,
                // so opening a new page brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);// 加载完网页进度条消失
                } else {// 开始加载网页时显示进度条
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // setAllowUniversalAccessFromFileURLs exists only from API 16, hence the version check; it
        // lets scripts in the local pages reach content from other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }


        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down half of a back press is used, and only while the WebView has
                // history; otherwise false passes the press on to the activity as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    handled = true;
                }
                return handled;
            }
        });
        webView.loadUrl("file:///android_asset/guidebook/buildingqm/content/index.html");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; webView is set in onCreateView, so this expects
        // the view to have been created.
        webView.removeAllViews();
        webView.destroy();
    }
}
