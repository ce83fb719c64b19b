/*
 * Declares the HTTP calls of the arrival flow as a Retrofit service interface. Each method becomes
 * a POST to a relative path, and its annotated parameters become form-encoded body fields: one
 * @Field per parameter, or a whole map through @FieldMap. Every call returns an RxJava Observable
 * of BaseResponse wrapping the decoded payload. The payload is a list of ArriveVoyageBean,
 * ArriveSignItemBean, SignOrderBarNoBean or String, or a single TruckUniquebean. With Retrofit's
 * RxJava call adapter, nothing is sent until the Observable is subscribed, and each subscription
 * sends its own request. Paths have no leading slash, so they resolve against the base URL of the
 * Retrofit instance that builds this service.
 */
package com.prironor.main.modulearrivemanage.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 到达管理相关api
 */

public interface ArriveVoyageService {

    String ARRIVE_VOYAGE = "arriveManage/";

    /**
     * 输入获取车牌
     * @param truckUniqueMark 车辆唯一性标识
     */
    @FormUrlEncoded
    @POST("truck/selectTruckByUniqueMark")
    Observable<BaseResponse<TruckUniquebean>> selectTruckByUniqueMark(@Field("truckUniqueMark") String truckUniqueMark);
    /**
     * 到达签收
     * @param voyageId 运量ID
     * @param voyageDtlListJson 运量明细列表(JSON)
     * @param transOrderDtlListJson 运单明细列表(JSON)
     * @param isScan 扫描方式
     * @return 签收数据集合
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"arrivedSign")
    Observable<BaseResponse<List<ArriveSignItemBean>>> arriveSign(@Field("voyageId") String voyageId,
                                                                  @Field("voyageDtlListJson") String  voyageDtlListJson,
                                                                  @Field("transOrderDtlListJson") String transOrderDtlListJson,
                                                                  @Field("isScan") int isScan
                                                                  );

    /**
     * 卸车完成
     * @param voyageId  运量ID
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"dischargeComplete")
    Observable<BaseResponse<List<String>>> arriveFinish(@Field("voyageId") String voyageId);



    /**
     * 到达运量签收查询运量提货
     * @param map 参数
     * @return 数据集合
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"selectVoyageHdrList")
    Observable<BaseResponse<List<ArriveVoyageBean>>> getArriveVoyageList(@FieldMap Map<String, String> map);

    /**
     * 获取运单数据
     * @param map 参数
     * @return 数据集合
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"selectOrderSignListByVoyageIdAndIsArrived")
    Observable<BaseResponse<List<ArriveSignItemBean>>> getOrderSignList(
            @FieldMap Map<String, String> map);

    /**
     *根据运输单号获取运量数据
     * @param transportNo 运输单号
     * @param type 类型
     * @return 数据集合
     */
    @FormUrlEncoded
    @POST("voyage/selectVoyageHdrByTransportNo")
    Observable<BaseResponse<List<ArriveVoyageBean>>> selectVoyageHdrByTransportNo(
            @Field("transportNo") String transportNo,
            @Field("type") String type);

    /**
     *获取运单数据(无运量)
     * @return 数据集合
     */
    @POST(ARRIVE_VOYAGE+"selectOrderSignList")
    Observable<BaseResponse<List<ArriveSignItemBean>>> getOrderSignListNoVoyageId();

    /**
     * 获取运单条码扫描记录
     * @param map 参数
     * @return 数据集合
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"selectTransOrderDtlListByVoyageIdAndOrderId")
    Observable<BaseResponse<List<SignOrderBarNoBean>>> getSignOrderBarNoList(
            @FieldMap Map<String, String> map);


    /**
     * 运量确认到达
     * @param voyageIds  运量列表
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"updateVoyageArrivedByVoyageId")
    Observable<BaseResponse<List<ArriveVoyageBean>>> arriveVoyageConfirm(
            @Field("voyageIds") String[] voyageIds);

    /**
     * 运量解封
     * @param voyageIds  运量列表
     */
    @FormUrlEncoded
    @POST(ARRIVE_VOYAGE+"updateVoyageUnSealByVoyageId")
    Observable<BaseResponse<List<ArriveVoyageBean>>> unSealArriveVoyage(
            @Field("voyageIds") String[] voyageIds);
}
