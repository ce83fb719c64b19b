/*
 * Maps a Chinese channel label to an input-mode code string; the returned codes equal the PC,
 * MOBILE and WECHAT constants but are written here as literals.
 */
package com.prironor.main.modulebase.entity.dicts;

public class OrderInputMode {

    public static final String PC = "1";
    public static final String MOBILE = "2";
    public static final String WECHAT = "3";

    /**
     * A null label throws NullPointerException in the string switch; any unmatched label returns
     * "1,2", the PC and MOBILE codes joined by a comma.
     */
    public static String inputModeByValue(String val) {
        String value = "";
        switch (val) {
            case "桌面端":
                value = "1";
                break;
            case "移动端":
                value = "2";
                break;
            case "微信端":
                value = "3";
                break;
            default:
                value = "1,2";
                break;
        }
        return value;
    }
}
