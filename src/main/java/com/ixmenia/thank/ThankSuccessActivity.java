/*
 * Shows the thank-you screen with an optional custom message and two ways on: back to the main
 * screen, or straight into a new publish.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.utils.IntentUtil;

/**
 * @className com.ixmenia.thank.ThankSuccessActivity
 */
public class ThankSuccessActivity extends BaseActivity {
    String mTipExtra;

    @BindView(R.id.tv_advise)
    TextView tvAdvise;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_success);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_thank_success));

        // A non-empty string extra under the String class name replaces the ok text and hides the
        // advice line; with none, the layout's text stays.
        mTipExtra = getIntent().getStringExtra(String.class.getName());
        if (!TextUtils.isEmpty(mTipExtra)) {
            tvAdvise.setVisibility(View.GONE);
            tvOk.setText(mTipExtra);
        }

    }

    @OnClick({R.id.btn_continue_view, R.id.btn_send_right_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue_view:
                startActivity(ThankMainActivity.class);
                break;
            case R.id.btn_send_right_now:
                // Opens the publish screen with PublishType.WhoWant and then leaves this one
                // through onBaseBackClick; the continue case does not leave this screen.
                startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoWant));
                onBaseBackClick();
                break;
        }
    }
}
