package com.prironor.main.moduletransfersettle.entity

/**
 * 待核对中转运单、待核对中转清单、已核对中转清单 查询 接口
 */
const val WAIT_TRANSFER_ORDER_QUERY_CODE = 999

/**
 * 中转批次查询 接口
 */
const val TRANS_BETCH_QUERY_CODE = 998

/**
 * 添加中转批次信息 接口
 */
const val ADD_TRANSFER_INFO_CODE = 997

/**
 * 释放中转批次信息 接口
 */
const val CANCEL_TRANSFER_ORDER_CODE = 996
