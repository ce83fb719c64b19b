/*
 * Declares the Retrofit endpoints for pre-orders as form-encoded POST calls, each returning an
 * RxJava Observable of a BaseResponse around a list, a single PreOrderBean or an untyped Object.
 * The String array passed to batch conversion is sent as one preOrderIds form field per element,
 * for example preOrderIds=a&preOrderIds=b.
 */
package com.prironor.main.modulepreorder.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 预订单服务接口
 */
public interface PreOrderService {

    /**
     * Relative path prefix joined to each endpoint name, giving for example
     * preOrderHdr/selectPreOrderHdrList, resolved against the Retrofit base URL.
     */
    String PREORDER = "preOrderHdr/";

    /**
     * 预订单列表
     */
    @FormUrlEncoded
    @POST(PREORDER + "selectPreOrderHdrList")
    Observable<BaseResponse<List<PreOrderBean>>> getPreOrderList(@FieldMap Map<String, String> params);

    /**
     * 批量预订单转计划单
     */
    @FormUrlEncoded
    @POST(PREORDER + "batchPreOrderHdrTransformOrder")
    Observable<BaseResponse<Object>> preOrderTransformOrder(
            @Field(value = "preOrderIds") String[] preOrderIds);
    
    /**
     * 通过手机号码获取预订单
     */
    @FormUrlEncoded
    @POST(PREORDER + "selectPreOrderByShipperMobile")
    Observable<BaseResponse<List<PreOrderBean>>> selectPreOrderByShipperMobile(
            @Field(value = "shipperMobile") String shipperMobile);

    /**
     * Fetches one pre-order, sending its id as a single preOrderId form field.
     */
    @FormUrlEncoded
    @POST(PREORDER + "selectPreOrderHdrByPreOrderId")
    Observable<BaseResponse<PreOrderBean>> selectPreOrderHdrByPreOrderId(
            @Field(value = "preOrderId") String preOrderId);
}
