/*
 * Wraps an AlertView that has two buttons and an inflated text field, and hides the soft keyboard
 * whenever a button is pressed. On confirm, an empty field shows a toast instead of calling the
 * listener, and otherwise the listener receives the field's current text. Both show variants set
 * the field's text before displaying, so earlier input never carries over. etInput is assigned
 * after the AlertView is built, but it is read only inside the click callback, so it is set by the
 * time any button can be pressed.
 */
package com.ixmenia.thank.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.utils.ThankUtils;

public class InputAlertView {
    AlertView mAlertViewExt;

    EditText etInput;

    BaseActivity mContext;

    public interface OnPostContentListener {
        void confirm(CharSequence input);
    }

    public InputAlertView(final BaseActivity cxt, String title, String cancel, String confirm, final OnPostContentListener callback) {
        mContext = cxt;
        mAlertViewExt = new AlertView(title, null, null, new String[]{cancel}, new String[]{confirm}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                ThankUtils.hideSoftInputFromWindow(mContext, etInput);
                switch (position) {
                    case AlertView.CANCELPOSITION:
                        break;

                    // Only position 1 is handled as confirm. Any other position, including the
                    // cancel-labelled entry, just closes with the keyboard hidden.
                    case 1:
                        // An empty field keeps the callback from running, so a listener never
                        // receives an empty string.
                        if (etInput.length() == 0) {
                            mContext.showToastShort(R.string.toast_content_must_not_null);
                        } else if (callback != null) {
                            callback.confirm(etInput.getText());
                        }
                        break;
                }

            }
        });
        ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.alert_input_content, null);

        etInput = (EditText) extView.findViewById(R.id.et_input);
        ThankUtils.addEmojiFilter(etInput);
        mAlertViewExt.addExtView(extView);
    }

    public void show() {
        show("");
    }

    public void show(String text) {
        etInput.setText(text);
        mAlertViewExt.show();
    }

}
