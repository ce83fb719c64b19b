/*
 * Holds one shared string constant for a contract number.
 */
package com.prironor.main.moduleprint.entity.contants;

public class Contants {

    //合同号
    public final static String CONTRACT_NO_LINGZHI = "X0006";
}
