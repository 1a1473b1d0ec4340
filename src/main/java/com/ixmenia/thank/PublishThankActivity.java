/*
 * Lets the user write a thank-you message and submit it. A counter shows the current length
 * against the length_et_thank limit and is refreshed on every text change. Submitting non-blank
 * text stores the emoji-encoded message on the Item2UserBean taken from the intent and sends a
 * confirmreceive request. On success it opens ThankSuccessActivity with the server's message, sets
 * RESULT_OK and closes.
 */
package com.ixmenia.thank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.IntentUtil;

public class PublishThankActivity extends BaseActivity {

	@BindView(R.id.tv_font_count)
	TextView tvFontCount;

	@BindView(R.id.et_thank)
	EditText etThank;

	Item2UserBean item2UserBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_thank);
		ButterKnife.bind(this);
		setActionBarTitle(getString(R.string.title_publish_thank));
		setActionBarRightVisible(true);
		setActionBarRightText(R.string.submit);
		// This seeds the counter for any text the layout already holds, since the listener only
		// fires on later edits.
		updateFontCount(etThank.getText());
        item2UserBean = IntentUtil.getParcelableParam(getIntent(), Item2UserBean.class);
	}

	@OnTextChanged(R.id.et_thank)
	void onTextChanged(CharSequence s) {
		updateFontCount(s);
	}

	private void updateFontCount(CharSequence s) {
		// The counter shows the current length, then a slash, then the limit; for example, 12
		// characters show as 12 over the limit.
		tvFontCount.setText(String.format("%d/%d", s.length(), getResources().getInteger(R.integer.length_et_thank)));
	}

	@Override
	public void onActionBarRightClick(View v) {
		String thank = etThank.getText().toString().trim();
		// Trimmed text is tested, so whitespace alone counts as empty and only a toast is shown.
		if(thank.length() == 0) {
			showToastShort(R.string.toast_thank_must_not_null);
		} else {
            item2UserBean.getReq().setThankmsg(EmojiUtil.encodeEmoji(mContext, thank));
			RxRequest(ApiStores().item2User(ProgramInterfaceRequest.item2User(mContext, app().getUUID(), Item2UserAction.confirmreceive.name(), item2UserBean)), new ApiCallback<Void>() {
				@Override
				public void onRxStart() {
					showLoadingDialog();
				}

				@Override
				public void onRxSuccess(ResponseEntity<Void> result) {
					dismissLoadingDialog();
					Intent intent = new Intent(mContext, ThankSuccessActivity.class);
					intent.putExtra(String.class.getName(), result.msg);
					startActivity(intent);
					// RESULT_OK is set before closing so the caller learns that the thank was
					// sent.
					setResult(Activity.RESULT_OK);
					onBaseBackClick();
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
