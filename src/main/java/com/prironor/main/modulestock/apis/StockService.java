/*
 * Retrofit interface that declares the form-encoded POST calls of the stock check module. Every
 * path sits under the stockCheck/ prefix, relative to the client's base URL. Each call returns an
 * RxJava Observable of a BaseResponse wrapper. The calls list checks, create a check, page through
 * one check's orders, scan a barcode against a check, finish a check and list the barcodes
 * recorded for an order. The stockId value ties the per-check calls together.
 */
package com.prironor.main.modulestock.apis;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;
import com.prironor.main.modulestock.entity.StockOrderBean;
import com.prironor.main.modulestock.entity.param.StockCheckHdr;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StockService {

    String STOCK = "stockCheck/";

    /**
     * 查询盘库列表
     * @param model
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "selectStockCheckHdrList")
    Observable<BaseResponse<List<StockCheckBean>>> selectStockCheckList(@FieldMap Map<String, String> model);

    /**
     * 增加盘库
     * @param stockType
     * @param stockDeptId
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "addStockCheckHdr")
    Observable<BaseResponse<StockCheckHdr>> addStockCheck(@Field("stockType") String stockType, @Field("stockMachine") String stockDeptId);


    /**
     * 查询盘库单
     * @param orderModel
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "selectCheckDtl")
    Observable<BaseResponse<List<StockOrderBean>>> selectStockOrderList(@Field("stockId") String orderModel, @Field("module") String module, @Field("pageNum") int pageNum , @Field("pageSize") int pageSize);


    /**
     * 扫码
     * @param orderBarNo
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "checkStockCheckHdr")
    Observable<BaseResponse<StockOrderBean>> stockScan(@Field("stockId") String stockId,@Field("orderBarNo") String orderBarNo);

    /**
     * 盘库完成
     * @param stockId
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "overStockCheckHdr")
    Observable<BaseResponse<List<StockCheckBean>>> finishStockCheck(@Field("stockId") String stockId);


    /**
     * 查询扫描条码列表
     * @param model
     * @return
     */
    @FormUrlEncoded
    @POST(STOCK + "selectStockRecordByOrderId")
    Observable<BaseResponse<List<StockOrderBarNoBean>>> selectStockOrderBarNoList(@FieldMap Map<String, String> model);



}
