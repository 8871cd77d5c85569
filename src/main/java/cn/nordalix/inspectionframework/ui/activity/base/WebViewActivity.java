package cn.nordalix.inspectionframework.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.nordalix.inspectionframework.R;

public abstract class WebViewActivity extends TitleActivity {
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: TitleActivity creates contentContainer, and the setContentView below
        // inflates into it.
        super.onCreate(savedInstanceState);

        // initToolbar() and getUrl() are method defined in subclass
        // initToolbar() are used to set title of toolbar
        // getUrl() are used to get the url of web page
        setContentView(R.layout.activity_webview);
        setToolbarTitleRes(initToolbar());
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_webview_loading);

        // wait until partial page content shows
        progressBar.setVisibility(View.VISIBLE);

        String url = getUrl();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 8 is View.GONE. The bar comes back if a new load starts after an earlier one
                    // finished.
                    if (8 == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.loadUrl(url);
    }

    protected abstract int initToolbar();

    protected abstract String getUrl();

}
