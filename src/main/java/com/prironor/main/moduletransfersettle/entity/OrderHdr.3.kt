package com.prironor.main.moduletransfersettle.entity

import java.io.Serializable

/**
 * Holds one order's fee, allocation and transfer-settlement fields. Only addTansInfoStatus has a
 * default (false); every other parameter must be passed and none accepts null. As a data class,
 * equals, hashCode, copy and componentN cover every constructor property in declared order, so
 * reordering parameters breaks positional calls and destructuring. Java serialization of an
 * instance also serializes orderTransferBean, so that type must itself be Serializable or writing
 * fails with NotSerializableException.
 */
data class OrderHdr(
    var addTansInfoStatus: Boolean = false,         //是否已添加中转结算信息
    var orderTransferBean: OrderTransferInfoBean,

    //========================费用分配信息========================
    var amountAlloc1: Double,                  //分配费用1
    var amountAlloc2: Double,                  //分配费用2
    var amountAlloc3: Double,                  //分配费用3
    var amountAlloc4: Double,                  //分配费用4
    var amountAlloc5: Double,                  //分配费用5

    //==========================费用信息==========================
    var amountBxf: Double,                       //保险费
    var amountBxfRate: Double,                   //保险费率
    var amountBzf: Double,                       //包装费
    var amountBzfPt: String,               //包装费支付方式
    var amountBzfPtValue: String,          //包装费支付方式值
    var amountCcf: Double,                       //仓储费
    var amountCod: Double,                       //代收货款总额
    var amountCodFreight: Double,                //代收货款运费
    var amountCodService: String,            //代收货款服务费支付方式
    var amountCodServiceValue: String,            //代收货款服务费支付方式值
    var amountCodStuff: Double,                  //代收货款物品总额
    var amountDff: Double,                       //到付费
    var amountDffPt: String,               //到付费支付方式
    var amountDffPtValue: String,          //到付费支付方式值
    var amountFreight: Double,                   //运费
    var amountFreightPt: String,               //运费支付方式
    var amountFreightPtValue: String,                  //运费结算方式值
    var amountHdf: Double,                       //回单费
    var amountJhf: Double,                       //接货费
    var amountJhfPt: String,               //接货费支付方式
    var amountJhfPtValue: String,          //接货费支付方式值
    var amountKf: Double,                        //口岸费

    var amountOts1: Double,                      //其他1费用
    var amountOts10: Double,                     //其他10费用
    var amountOts10Pt: String,             //其他10费用支付方式
    var amountOts10PtValue: String,        //其他10费用支付方式值
    var amountOts1Pt: String,              //其他1费用支付方式
    var amountOts1PtValue: String,         //其他1费用支付方式值
    var amountOts2: Double,                      //其他2费用
    var amountOts2Pt: String,              //其他2费用支付方式
    var amountOts2PtValue: String,         //其他2费用支付方式值
    var amountOts3: Double,                      //其他3费用
    var amountOts3Pt: String,              //其他3费用支付方式
    var amountOts3PtValue: String,         //其他3费用支付方式值
    var amountOts4: Double,                      //其他4费用
    var amountOts4Pt: String,              //其他4费用支付方式
    var amountOts4PtValue: String,         //其他4费用支付方式值
    var amountOts5: Double,                      //其他5费用
    var amountOts5Pt: String,              //其他5费用支付方式
    var amountOts5PtValue: String,         //其他5费用支付方式值
    var amountOts6: Double,                      //其他6费用
    var amountOts6Pt: String,              //其他6费用支付方式
    var amountOts6PtValue: String,         //其他6费用支付方式值
    var amountOts7: Double,                      //其他7费用
) : Serializable
