/*
 * Reformats a phone number field as space-separated groups of 3, 4 and 4 characters. For example,
 * typing "13812345678" shows "138 1234 5678". lastStr holds the text last written back, so the
 * nested onTextChanged that setText triggers sees equal text and stops.
 */
package com.ixmenia.thank.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumTextWatcher implements TextWatcher {

    final char SPACE_CHAR = ' ';

    EditText phoneEt;

    String lastStr = "";

    public PhoneNumTextWatcher(EditText phoneEt) {

        this.phoneEt = phoneEt;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!lastStr.equals(s.toString())) {
            // 防止陷入死循环
            String temp = s.toString();
            // Existing spaces are stripped first so the groups are rebuilt from scratch after
            // every edit.
            temp = temp.replace(Character.toString(SPACE_CHAR), "");
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < temp.length()) {
                if (i == 3 || i == 7) {
                    sb.append(' ');
                }
                sb.append(temp.charAt(i));
                i++;
            }
            // i now equals the stripped length. At exactly 3 or 7 characters, and only while text
            // grows, a trailing space is added so the next digit lands after it; when deleting it
            // is left off so backspace can remove the separator.
            if ((i == 3 || i == 7) && count > before) {
                sb.append(SPACE_CHAR);
            }
            lastStr = sb.toString();
            phoneEt.setText(lastStr);
            // The cursor is forced to the end, even after an edit in the middle.
            phoneEt.setSelection(lastStr.length());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
