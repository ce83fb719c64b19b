/*
 * Declares the Retrofit calls for claims. Each one is a form-encoded POST whose relative path
 * starts with the shared prefix, and each returns an Observable of BaseResponse. Apply and list
 * take a whole field map built from a param object. The other calls send claimId plus at most one
 * text field. Accept and reject both send their text as acceptRemark, so the server tells them
 * apart only by path.
 */
package com.prironor.tms.main.moduleclaim.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 理赔接口
 */
public interface ClaimService {
    /**
     * Prefix joined to every path below; as a relative path it is resolved against the Retrofit
     * instance's base URL.
     */
    String CLAIM = "orderClaim/";

    /** 理赔申请*/
    @POST(CLAIM + "applyForClaim")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> addOrderClaim(@FieldMap Map<String,String> param);

    /** 获取理赔单*/
    @POST(CLAIM + "getOrderClaimDtl")
    @FormUrlEncoded
    Observable<BaseResponse<ClaimOrderBean>> selectOrderClaim(@Field("claimId") String claimId);

    /** 获取理赔单列表*/
    @POST(CLAIM + "getOrderClaimList")
    @FormUrlEncoded
    Observable<BaseResponse<List<ClaimOrderBean>>> selectOrderClaimList(@FieldMap Map<String, String> param);

    /** 撤销理赔*/
    @POST(CLAIM + "cancelApplyForClaim")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> cancelClaim(@Field("claimId") String claimId,
                                                 @Field("revokeReason") String revokeReason);

    /** 接受理赔*/
    @POST(CLAIM + "acceptClaim")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> acceptClaim(@Field("claimId") String claimId,
                                                 @Field("acceptRemark") String acceptRemark);

    /** 驳回理赔*/
    @POST(CLAIM + "turnedDownApplyForClaim")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> rejectClaim(@Field("claimId") String claimId,
                                                 @Field("acceptRemark") String acceptRemark);

    /** 结单理赔*/
    @POST(CLAIM + "overOrderClaim")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> finishClaim(@Field("claimId") String claimId);
}
