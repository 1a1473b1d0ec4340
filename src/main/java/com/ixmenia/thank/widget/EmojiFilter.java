package com.ixmenia.thank.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text: characters outside the basic plane (surrogate pairs),
 * the symbol and dingbat blocks, and the joiner, keycap and variation marks of emoji sequences.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        // null keeps the input as it is.
        return sb;
    }

    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2300 && c <= 0x23FF) // technical symbols (watch, hourglass...)
                || (c >= 0x2600 && c <= 0x27BF) // misc symbols and dingbats
                || (c >= 0x2B00 && c <= 0x2BFF) // arrows and stars
                || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F);
    }
}
