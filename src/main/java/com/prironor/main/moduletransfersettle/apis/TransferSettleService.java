package com.prironor.main.moduletransfersettle.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;
import com.prironor.main.moduletransfersettle.entity.BilldeptBean;
import com.prironor.main.moduletransfersettle.entity.CancelTransOrderBean;
import com.prironor.main.moduletransfersettle.entity.OrderHdr;
import com.prironor.main.moduletransfersettle.entity.OrderListInBetchBean;
import com.prironor.main.moduletransfersettle.entity.OrderTransferHdrBean;
import com.prironor.main.moduletransfersettle.entity.TransCarrierEditBean;
import com.prironor.main.moduletransfersettle.entity.TransferCarrier;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Transfers to outside carriers (orderTransfer/) and signing for transferred orders
 * (transferSignin/). Every call is a form-encoded POST.
 */
public interface TransferSettleService {
    String TRANSFER = "orderTransfer/";
    String SIGNIN = "transferSignin/";

    /** Orders waiting for transfer (GetOrderOfWaitTransferParam), one page with total. */
    @FormUrlEncoded
    @POST(TRANSFER + "getOrderOfWaitTransfer")
    Observable<BaseResponse<List<OrderHdr>>> getOrderOfWaitTransfer(@FieldMap Map<String, Object> params);

    /** A new batch of the orders in orderTransferDtl (a JSON array of OrderTransferInfoBean). */
    @FormUrlEncoded
    @POST(TRANSFER + "addOrderTransferAndDtl")
    Observable<BaseResponse<Object>> addOrderTransferAndDtl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(TRANSFER + "getTransferCarrierList")
    Observable<BaseResponse<List<TransferCarrier>>> getTransferCarrierList(@Field("module") String module);

    /** One carrier with its departments (arrival stations). */
    @FormUrlEncoded
    @POST(TRANSFER + "getTransferCarrierEdit")
    Observable<BaseResponse<TransCarrierEditBean>> getTransferCarrierEdit(@Field("carrierId") String carrierId,
                                                                        @Field("module") String module);

    /** Transfer batches (GetOrderTransferHdrListParam), one page with total. */
    @FormUrlEncoded
    @POST(TRANSFER + "getOrderTransferHdrList")
    Observable<BaseResponse<List<OrderTransferHdrBean>>> getOrderTransferHdrList(@FieldMap Map<String, Object> params);

    /** A batch with its order lines. */
    @FormUrlEncoded
    @POST(TRANSFER + "getOrderTransferById")
    Observable<BaseResponse<OrderListInBetchBean>> getOrderTransferById(@Field("transOutId") String transOutId);

    /** Transferred orders (GetOrderTransferHdrListParam), one page with total. */
    @FormUrlEncoded
    @POST(TRANSFER + "getOrderOfTransfer")
    Observable<BaseResponse<List<CancelTransOrderBean>>> getOrderOfTransfer(@FieldMap Map<String, Object> params);

    /** Takes the order out of its batch; it waits for transfer again. */
    @FormUrlEncoded
    @POST(TRANSFER + "cancelOrderTransfer")
    Observable<BaseResponse<Object>> cancelOrderTransfer(@Field("transOutId") String transOutId,
                                                        @Field("orderId") String orderId);

    /** New fees and pay types of one order's line (EditOrderTransferDtlParam). */
    @FormUrlEncoded
    @POST(TRANSFER + "editOrderTransferDtl")
    Observable<BaseResponse<Object>> editOrderTransferDtl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("department/selectDepartmentGoTo")
    Observable<BaseResponse<BilldeptBean>> selectDepartmentGoTo(@Field("module") String module);

    /** Transferred orders to sign (QuerySignOrderParam), one page with total. */
    @FormUrlEncoded
    @POST(SIGNIN + "getSignList")
    Observable<BaseResponse<List<SignOrderBean>>> getSignList(@FieldMap Map<String, String> params);

    /** Signs every order of signins (a JSON array of AddSignOrderParam). */
    @FormUrlEncoded
    @POST(SIGNIN + "batchAddSign")
    Observable<BaseResponse<Object>> batchAddSign(@Field("signins") String signins);

    @FormUrlEncoded
    @POST(SIGNIN + "cancelSign")
    Observable<BaseResponse<Object>> cancelSign(@Field("orderId") String orderId, @Field("signinId") String signinId);
}
