/*
 * Shared numeric constants; ONE to HUNDRED hold exactly the values their names spell.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 常量
 */

public class Constants {
    public static final int FINISH = 1001;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int TEN = 10;
    public static final int TWENTY = 20;
    public static final int HUNDRED = 100;
}
