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

public class ApplyFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_advise)
    TextView tvAdvise;

    String mTipExtra;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_feedback);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_apply_feedback));

        // The tip is read under the String class name key. A non-empty tip replaces the OK text
        // and hides the advice line.
        mTipExtra = getIntent().getStringExtra(String.class.getName());
        if(!TextUtils.isEmpty(mTipExtra)){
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
                // Opens the release screen in WhoWant mode, then closes this one so back does not
                // return here.
                startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoWant));
                onBaseBackClick();
                break;
        }
    }
}
