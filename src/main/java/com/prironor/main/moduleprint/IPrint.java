/*
 * The two print actions each printer driver provides.
 */
package com.prironor.main.moduleprint;

public interface IPrint {
    void printOrder();

    void printLabel();
}
