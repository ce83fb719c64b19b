/*
 * Declares the HTTP endpoints for voyage loading as a Retrofit interface. Every call is a
 * form-encoded POST whose path is a prefix constant plus an action name. Each returns the server
 * reply wrapped in BaseResponse as an RxJava stream. Search calls take a free-form parameter map,
 * while load, unload, delete and lookup calls name their form fields one by one.
 */
package com.prironor.main.modulevoyageload.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.LoadResultBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Array parameters such as voyageIds, orderBarNos, packageNos and orderNos are sent by Retrofit as
 * one repeated form field per element, so loading two packages sends packageNos twice. The two
 * order and package queries return Flowable while the rest return Observable. In both cases no
 * request is sent until something subscribes.
 */
public interface VoyageLoadService {
    /**
     * Relative path prefix that Retrofit resolves against its base URL. It has no leading slash,
     * so paths stay under that base's path.
     */
    String VOYAGE_LOAD = "voyage/";
    /**
     * Prefix for the single truck lookup by unique mark.
     */
    String TRUCK = "truck/";
    String VOYAGE_MANAGE = "transportHdr/";

    /**
     * 获取所有配载信息
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "selectVoyageByConditions")
    Observable<BaseResponse<List<VoyageLoadBean>>> getVoyageLoadList(
            @FieldMap Map<String, String> params);

    /**
     * 根据运输单号查询配载信息
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "selectVoyageHdrByTransportNo")
    Observable<BaseResponse<List<VoyageLoadBean>>> selectVoyageHdrByTransportNo(@Field("transportNo") String transportNo,
                                                                                @Field("type") String type
    );

    /**
     * 添加配载单信息
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "addVoyageHdr")
    Observable<BaseResponse<VoyageLoadBean>> addVoyage(
            @FieldMap Map<String, String> params);


    /**
     * 车辆唯一标识查询车辆信息
     */
    @FormUrlEncoded
    @POST(TRUCK + "selectTruckByUniqueMark")
    Observable<BaseResponse<TruckUniquebean>> selectTruckByUniqueMark(
            @Field("truckUniqueMark") String truckUniqueMark);

    /**
     * 根据配载单ID删除配载单
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "deleteVoyage")
    Observable<BaseResponse<String[]>> deleteVoyageById(
            @Field("voyageIds") String[] voyageIds);

    /**
     * 配载单确认
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "confirmVoyage")
    Observable<BaseResponse<List<String>>> confrimVoyage(
            @FieldMap Map<String, String> params);

    /**
     * 查询可配載订单/包裹
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "selectOrderAndPackageForLoad")
    Flowable<BaseResponse<List<VoyageLoadingItemBean>>> getOrderAndPackageForLoad(
            @FieldMap Map<String, String> params);

    /**
     * 查询可配載订单/包裹轻量级
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "selectOrderAndPackageForLoad4Android")
    Flowable<BaseResponse<List<VoyageLoadingItemBean>>> getOrderAndPackageForLoadLittle(
            @FieldMap Map<String, String> params);

    /**
     * 获取一单多品条形码
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "selectOderDtlByOrderNo")
    Observable<BaseResponse<List<LoadOrderBarNoBean>>> getLoadOrderBarNo(
            @Field("orderNo") String orderNo);

    /**
     * 配载单配载
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "loadOrderToVoyage")
    Observable<BaseResponse<LoadResultBean>> loadOrderToVoyage(@Field("voyageId") String voyageId,
                                                               @Field("loadType") String loadType,
                                                               @Field("orderBarNos") String[] orderBarNos,
                                                               @Field("packageNos") String[] packageNos,
                                                               @Field("isScan") int isScan,
                                                               @Field("orderNos") String[] orderNos);


    /**
     * 配载单卸载
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD + "unloadOrderFromVoyage")
    Observable<BaseResponse<List<VoyageLoadingItemBean>>> unloadOrderFromVoyage(@Field("voyageId") String voyageId,
                                                                                @Field("packageNos") String[] packageNos,
                                                                                @Field("orderBarNos") String[] orderBarNos);
}
