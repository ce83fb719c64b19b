package com.prironor.tms.main.modulerenounce.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.tms.main.modulerenounce.entity.bean.RenounceOrderBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for renounce (弃货) applications, form-encoded POSTs in the style of the
 * reverse service.
 */
public interface RenounceService {

    /** 申请弃货 */
    @FormUrlEncoded
    @POST("orderRenounce/addOrderRenounce")
    Observable<BaseResponse<Object>> addOrderRenounce(@Field("orderNo") String orderNo,
                                                      @Field("applyReason") String applyReason);

    /** 根据ID 撤销 弃货申请 */
    @FormUrlEncoded
    @POST("orderRenounce/cancelOrderRenounceById")
    Observable<BaseResponse<Object>> cancelOrderRenounce(@Field("renounceId") String renounceId);

    /** 根据ID 审核 弃货申请 */
    @FormUrlEncoded
    @POST("orderRenounce/auditOrderRenounceById")
    Observable<BaseResponse<Object>> auditOrderRenounce(@Field("renounceId") String renounceId);

    /** 根据ID 驳回 弃货申请 */
    @FormUrlEncoded
    @POST("orderRenounce/returnOrderRenounceById")
    Observable<BaseResponse<Object>> rejectOrderRenounce(@Field("renounceId") String renounceId,
                                                         @Field("rejectReason") String rejectReason);

    /** 查询弃货单 */
    @FormUrlEncoded
    @POST("orderRenounce/selectOrderRenounceById")
    Observable<BaseResponse<RenounceOrderBean>> selectOrderRenounce(@Field("renounceId") String renounceId);

    /** 查询弃货单列表 */
    @FormUrlEncoded
    @POST("orderRenounce/selectOrderRenounceList")
    Observable<BaseResponse<List<RenounceOrderBean>>> selectOrderRenounceList(@FieldMap Map<String, String> map);
}
