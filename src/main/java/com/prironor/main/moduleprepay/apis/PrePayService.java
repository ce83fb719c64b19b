/*
 * Declares the prepay module's HTTP calls for Retrofit: each method posts its map as form-encoded
 * fields to a path and returns an RxJava Observable of the reply wrapped in BaseResponse. The bank
 * call returns one dictionary entry, the account and application queries return lists, and the
 * submit call returns a string array.
 */
package com.prironor.main.moduleprepay.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleprepay.entity.bean.Bank;
import com.prironor.main.moduleprepay.entity.bean.PrePayAccount;
import com.prironor.main.moduleprepay.entity.bean.WithdrawInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL of whichever
 * Retrofit instance creates this interface.
 */
public interface PrePayService {

    /**
     * 根据类型代码查询数据字典
     * @param map 参数
     * @return 返回银行信息
     */
    @FormUrlEncoded
    @POST("dictionary/selectDictionaryAllByTypeCodes")
    Observable<BaseResponse<Bank>> getBankInfo(@FieldMap Map<String, String> map);

    /**
     * 预付款账号查询
     * @param paramMap
     * @return 返回预付款信息
     */
    @FormUrlEncoded
    @POST("prepayAccount/selectPrepayAccount")
    Observable<BaseResponse<List<PrePayAccount>>> getPrePayAccount(@FieldMap Map<String, String> paramMap);

    /**
     * 预付款申请列表
     * @param paramMap
     * @return 返回预付款申请列表
     */
    @FormUrlEncoded
    @POST("prepayLiquidation/selectPrepayLiquidationAll")
    Observable<BaseResponse<List<WithdrawInfo>>> getWithdrawInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 预付款申请提交
     * @param paramMap
     * @return 返回预付款申请提交
     */
    @FormUrlEncoded
    @POST("prepayLiquidation/addPrepayLiquidation")
    Observable<BaseResponse<String[]>> withdrawApplyCommit(@FieldMap Map<String, String> paramMap);
}
