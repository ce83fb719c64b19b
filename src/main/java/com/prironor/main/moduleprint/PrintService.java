/*
 * Declares the form-encoded POST endpoints used for printing. Each call returns an Observable of
 * BaseResponse, which PrintManager runs through its Rx helpers before reading getRows.
 */
package com.prironor.main.moduleprint;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrintService {

    /**
     * 更新打印状态
     *
     * @param map map参数：printRefId(运单ID)，customerUnion(回单联打印状态，多次打印该值提交“print”)，
     *            stubCouplet(存根联打印状态，多次打印该值提交“print”)，takeUnion(提货、派单联打印状态，多次打印该值提交“print”)
     */
    @FormUrlEncoded
    @POST("printRecord/batchAddPrintRecord")
    Observable<BaseResponse<Object>> batchAddPrintRecord(@FieldMap Map<String, String> map);

    /**
     * 根据运单ID查询运单信息
     *
     * @param orderId 运单ID
     */
    @FormUrlEncoded
    @POST("orderHdr/PrintSelectOrderHdrById")
    Observable<BaseResponse<OrderPrintBean>> getPrintOrder(@Field("orderId") String orderId);

    /**
     * 根据运单ID查询运单信息
     *
     * @param orderIds 运单ID
     */
    @FormUrlEncoded
    @POST("orderHdr/printSelectOrderHdrByIds")
    Observable<BaseResponse<List<OrderPrintBean>>> getPrintOrders(@Field("orderIds") String orderIds);

    /**
     * 获取标签模板内容
     */
    @FormUrlEncoded
    @POST("systemParam/selectPrintTemplateBySystemParamCode")
    Observable<BaseResponse<PrintTemplateBean>> getPrintTemplate(@Field("paramCode") String paramCode);

    /**
     * 根据车次ID 查询车次明细列表
     *
     * @param voyageId     车次ID
     * @param listSortJson [{prop: "orderNo", label: "运单号升序", sortType: "asc", tmsSort: 1}]
     */
    @FormUrlEncoded
    @POST("voyage/selectShortBargeVoyageDtlList")
    Observable<BaseResponse<VoyageDtlPrintBean>> selectShortBargeVoyageDtlList(@Field("voyageId") String voyageId,
                                                                               @Field("listSortJson") String listSortJson);
}
