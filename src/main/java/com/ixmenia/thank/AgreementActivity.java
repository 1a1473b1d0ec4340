/*
 * Loads the fixed agreement URL into the bound web view through the shared WebViewActivity.loadUrl
 * helper, passing the progress container along with it. Both views must be bound before that call,
 * which is why binding comes first.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.common.Constants;

/**
 * Shows the registration agreement page.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.v_progress)
    FrameLayout vProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_registration_agreement);
        WebViewActivity.loadUrl(webView, vProgress, Constants.DEFAULT_AGREEMENT_URL);
    }
}
