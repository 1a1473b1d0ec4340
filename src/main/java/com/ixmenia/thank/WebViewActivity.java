package com.ixmenia.thank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.common.IntentKeys;

/**
 * Shows the page at EXTRA_STRING_URI under the title EXTRA_STRING_ACTION_BAR_TITLE.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.v_progress)
    FrameLayout vProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setActionBarTitle(getIntent().getStringExtra(IntentKeys.EXTRA_STRING_ACTION_BAR_TITLE));
        loadUrl(webView, vProgress, getIntent().getStringExtra(IntentKeys.EXTRA_STRING_URI));
    }

    /**
     * Links open inside the same view; the progress view shows while a page loads.
     */
    static void loadUrl(WebView webView, final View vProgress, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                vProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                vProgress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBaseBackClick() {
        // Back walks the page history first and closes the screen on the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBaseBackClick();
        }
    }
}
