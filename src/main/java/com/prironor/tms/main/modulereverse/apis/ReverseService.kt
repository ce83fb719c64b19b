/*
 * Declares the Retrofit endpoints for reverse orders: applying for one, cancelling, auditing and
 * rejecting one by id, fetching one by id, and listing them with filters. Every call is a
 * form-encoded POST under the orderReverse/ path and returns an RxJava Observable of BaseResponse,
 * which the presenters subscribe to after building the service with RetrofitUtil and applying the
 * RxObservableUtil transformers.
 */
package com.prironor.tms.main.modulereverse.apis

import com.prironor.main.core.http.response.BaseResponse
import com.prironor.tms.main.modulereverse.entity.bean.ReverseOrderBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReverseService {

    companion object {
        const val RENOUNCE = "orderReverse/"
    }

    /**
     * 申请逆向单
     */
    @FormUrlEncoded
    @POST("orderReverse/addOrderReverse")
    fun addOrderReverse(
            @Field("orderId") orderId: String?,
            @Field("orderNo") orderNo: String,
            @Field("applyReason") applyReason: String)
            : Observable<BaseResponse<Any>>


    /**
     * 根据ID 撤销 申请逆向单
     */
    @FormUrlEncoded
    @POST("orderReverse/cancelOrderReverseById")
    fun cancelOrderReverse(
            @Field("reverseId") reverseId: String)
             : Observable<BaseResponse<Any>>

    /**
     * 根据ID 审核 逆向单
     */
    @FormUrlEncoded
    @POST("orderReverse/auditOrderReverseById")
    fun auditOrderReverse(
            @Field("reverseId") reverseId: String)
            : Observable<BaseResponse<Any>>

    /**
     * 根据ID 拒绝 逆向单
     */
    @FormUrlEncoded
    @POST("orderReverse/returnOrderReverseById")
    fun rejectOrderReverse(
            @Field("reverseId") reverseId: String,
            @Field("rejectReason") rejectReason: String)
            : Observable<BaseResponse<Any>>

    /**
     * 查询逆向单
     */
    @FormUrlEncoded
    @POST("orderReverse/selectOrderReverseById")
    fun selectOrderReverse(
            @Field("reverseId") reverseId: String)
            : Observable<BaseResponse<ReverseOrderBean>>

    /**
     * 查询逆向单
     * @param map 查询参数
     */
    @FormUrlEncoded
    @POST("orderReverse/selectOrderReverseList")
    fun selectOrderReverseList(
            @FieldMap map: Map<String, String>)
            : Observable<BaseResponse<List<ReverseOrderBean.OrderReverseBean>>>

}
