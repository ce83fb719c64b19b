package com.prironor.main.core.util.pinyin;

import java.nio.charset.Charset;

/**
 * First letters of Chinese text, e.g. "成都分公司" gives "CDFGS". The first-level GB2312 characters
 * (0xB0A1-0xD7F9) are ordered by pinyin, so the letter follows from the range the code falls in.
 * Other characters (letters, digits, rarer Chinese ones) are kept as they are.
 */
public class PinYin {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    /** GB2312 code of the first character of each letter in LETTERS, then the end of level 1. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};

    /** Null gives "". */
    public static String toPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c < 0x80 ? c : firstLetter(c));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return LETTERS[i];
                }
            }
        }
        return c;
    }
}
