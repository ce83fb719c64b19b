/*
 * Declares the Retrofit endpoints for listing, adding, cancelling and batch-adding sign records.
 * Each is a form-encoded POST under the signin/ path, relative to the client's base URL, and
 * returns an Observable of the shared BaseResponse wrapper.
 */
package com.prironor.main.modulecustomersign.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulecustomersign.entity.bean.SignOrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CustomerSignService {
    String CUSTOMER_SIGN = "signin/";

    @FormUrlEncoded
    @POST(CUSTOMER_SIGN + "getSignList")
    Observable<BaseResponse<List<SignOrderBean>>>  getSignList(
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(CUSTOMER_SIGN + "addSign")
    Observable<BaseResponse<Object>>  addSign(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST(CUSTOMER_SIGN + "cancelSign")
    Observable<BaseResponse<Object>>  cancelSign(
            @Field("orderId") String orderId,
            @Field("signinId") String signinId
    );

    @FormUrlEncoded
    @POST(CUSTOMER_SIGN + "batchAddSign")
    Observable<BaseResponse<Object>>  batchAddSign(
            @Field("customerSignins") String customerSignins
    );
}
