/*
 * Collects a free-text feedback message with a live character counter, and submits it from the
 * action bar's right button. The text must be non-empty after trimming. On success the server
 * message is shown and the screen closes, while on failure the screen stays open with the text
 * kept.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ThankUtils;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_want_to_ridicule);
        setActionBarRightVisible(true);
        setActionBarRightText(R.string.submit);
        // The counter is set once at creation, because onTextChanged fires only on later edits.
        updateFontCount(etFeedback.getText());
        // ThankUtils adds an emoji filter to the input field.
        ThankUtils.addEmojiFilter(etFeedback);
    }

    @OnTextChanged(R.id.et_feedback)
    void onTextChanged(CharSequence text) {
        updateFontCount(text);
    }

    private void updateFontCount(CharSequence s) {
        // The counter shows the current length over the limit from R.integer.length_et_feedback.
        // For example, 12 characters with a limit of 200 shows "12/200". The length is counted
        // before trimming.
        tvFontCount.setText(String.format("%d/%d", s.length(), getResources().getInteger(R.integer.length_et_feedback)));
    }

    @Override
    public void onActionBarRightClick(View v) {
        final String feedback = etFeedback.getText().toString().trim();
        // Trimming first means a message made only of spaces is rejected with a toast, and no
        // request is sent.
        if (feedback.length() == 0) {
            showToastShort(R.string.toast_feedback_must_not_null);
        } else {
            RxRequest(ApiStores().feedback(SysInterfaceRequest.feedback(mContext, app().getUUID(), feedback)), new ApiCallback<Void>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<Void> result) {
                    dismissLoadingDialog();
                    showToastLong(result.msg);
                    // The activity closes only on success, so after a failure the user can retry
                    // with the same text.
                    finish();
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        }
    }
}
