/*
 * Lists ten ordered print font sizes, Size_1 through Size_10.
 */
package com.prironor.main.moduleprint.entity.enums;

/**
 * 打印字体
 */
public enum Font {
    Size_1,
    Size_2,
    Size_3,
    Size_4,
    Size_5,
    Size_6,
    Size_7,
    Size_8,
    Size_9,
    Size_10;
}
