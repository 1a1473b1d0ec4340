package com.ixmenia.thank.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情的编码与解码. 服务端只存得下基本平面的字符, 所以发送前把表情(基本平面以外的字符)
 * 写成 [e]1f600[/e] 这样的十六进制码, 显示前再还原.
 */
public class EmojiUtil {

    private static final String PREFIX = "[e]";
    private static final String SUFFIX = "[/e]";
    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{1,6})\\[/e\\]");

    private EmojiUtil() {
    }

    /**
     * 例: "好😀" 变为 "好[e]1f600[/e]". null原样返回.
     */
    public static String encodeEmoji(Context cxt, String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                sb.append(PREFIX).append(Integer.toHexString(cp)).append(SUFFIX);
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * encodeEmoji的逆操作. null原样返回.
     */
    public static String decodeEmoji(Context cxt, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            String s = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(s));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
