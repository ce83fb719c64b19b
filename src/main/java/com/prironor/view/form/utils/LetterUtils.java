package com.prironor.view.form.utils;

import java.text.Collator;
import java.util.Locale;

public class LetterUtils {

    /**
     * True when the text holds at least one Chinese character, e.g. "车次ID".
     */
    public static boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fff') {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders two texts the Chinese way: negative when the first comes first, 0 when equal.
     */
    public static int getStringMax(String text1, String text2) {
        return Collator.getInstance(Locale.CHINA).compare(text1 == null ? "" : text1, text2 == null ? "" : text2);
    }
}
