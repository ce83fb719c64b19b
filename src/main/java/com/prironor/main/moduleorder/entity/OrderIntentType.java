/*
 * Holds one string constant naming an order intent; the class has no behaviour.
 */
package com.prironor.main.moduleorder.entity;

/**
 * 意向名称
 */
public class OrderIntentType {

    public static final String PREORDER_EXTRACT = "订单提取";
}
