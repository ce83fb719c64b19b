package com.prironor.main.modulenomastergoods.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean;
import com.prironor.main.modulenomastergoods.entity.NoMasterGoodsBean;
import com.prironor.main.modulenomastergoods.entity.NoMasterRevokeReportBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 无主货服务接口: the goods (unownerId) and the claims on them (unownerDtlId).
 */
public interface NoMasterService {

    String UNOWNER = "orderUnowner/";

    /** 待认领: goods reported or being claimed, paged */
    @FormUrlEncoded
    @POST(UNOWNER + "selectOrderUnownerList")
    Observable<BaseResponse<List<NoMasterGoodsBean>>> getToClaimedList(@FieldMap Map<String, String> params);

    /** 我的认领: the user's claims, each with its goods, paged */
    @FormUrlEncoded
    @POST(UNOWNER + "selectMyOrderUnownerDtlList")
    Observable<BaseResponse<List<NoMasterGoodsBean>>> getMyClaimedList(@FieldMap Map<String, String> params);

    /** 我的上报: the goods the user reported, paged */
    @FormUrlEncoded
    @POST(UNOWNER + "selectMyOrderUnownerList")
    Observable<BaseResponse<List<NoMasterGoodsBean>>> getMyReportList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(UNOWNER + "addOrderUnowner")
    Observable<BaseResponse<Object>> addReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(UNOWNER + "updateOrderUnowner")
    Observable<BaseResponse<Object>> updateReport(@FieldMap Map<String, String> params);

    /** the applicants of the goods */
    @FormUrlEncoded
    @POST(UNOWNER + "selectOrderUnownerDtlList")
    Observable<BaseResponse<NoMasterAdutingBean>> getReportUserList(@Field("unownerId") String unownerId);

    /** the user's claim on the goods that waits for audit */
    @FormUrlEncoded
    @POST(UNOWNER + "selectOrderUnownerDtl")
    Observable<BaseResponse<NoMasterRevokeReportBean>> getRevokeReportData(@Field("unownerId") String unownerId);

    @FormUrlEncoded
    @POST(UNOWNER + "cancelOrderUnownerDtl")
    Observable<BaseResponse<Object>> cancelReport(@Field("unownerId") String unownerId, @Field("unownerDtlId") String unownerDtlId);

    /** 申请认领 */
    @FormUrlEncoded
    @POST(UNOWNER + "addOrderUnownerDtl")
    Observable<BaseResponse<Object>> claimApply(@FieldMap Map<String, String> params);

    /** 审批认领 */
    @FormUrlEncoded
    @POST(UNOWNER + "auditOrderUnownerDtl")
    Observable<BaseResponse<Object>> audit(@FieldMap Map<String, String> params);
}
