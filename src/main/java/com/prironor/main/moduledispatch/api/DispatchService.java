/*
 * Declares the Retrofit HTTP endpoints used by the dispatch screens: listing dispatch orders and
 * history, creating deliverer tasks, looking up drivers, trucks and delivery staff, marking
 * deliveries out, loading orders onto a truck, returns and signature images. Each method posts
 * form-encoded fields and yields an RxJava Observable of a BaseResponse wrapper; callers such as
 * the send-order presenter build the service through RetrofitUtil and subscribe. FieldMap
 * endpoints send whatever keys the caller's map holds, while the others name each field. For the
 * String array in outDelivery, Retrofit sends one deliveryIds pair per element.
 */
package com.prironor.main.moduledispatch.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.prironor.main.moduledispatch.entity.bean.DispatcherBean;
import com.prironor.main.moduledispatch.entity.bean.WaitDispatchListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * selectDeliveryHdrList and selectDeliveryOrderHdr post to the same path; the first sends only the
 * delivery ID and module fields, the second an arbitrary field map.
 */
public interface DispatchService {

    /**
     * Path prefix shared by the deliverer-task endpoints; the driver, truck and deliverer-group
     * lookups use their own paths.
     */
    String DISPATCH_ORDER = "deliveryerTask/";

    //派车单信息查询接口【派车计划】
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryOrderHdr")
    Observable<BaseResponse<List<WaitDispatchListBean>>> selectDeliveryHdrList(@Field("deliveryId") String deliveryId, @Field("module") String module);

    //派车单信息查询接口【派车计划】
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryOrderHdr")
    Observable<BaseResponse<List<WaitDispatchListBean>>> selectDeliveryOrderHdr(@FieldMap Map<String, String> params);

    //派车计划
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "cerateDeliveryerTask")
    Observable<BaseResponse<Object>> cerateDeliveryerTask(@FieldMap Map<String, String> params);

    //创建配送任务>查询司机
    @FormUrlEncoded
    @POST("driver/selectDriversByConditions")
    Observable<BaseResponse<List<DriverBean>>> selectDrivers(@FieldMap Map<String, String> params);

    //创建配送任务>查询车辆
    @FormUrlEncoded
    @POST("truck/selectTruckAll")
    Observable<BaseResponse<List<TruckBean>>> selectTrucks(@FieldMap Map<String, String> params);

    //创建配送任务>查询配送人员
    @FormUrlEncoded
    @POST("deliveryerGroupHdr/selectDeliveryerGroupDtl")
    Observable<BaseResponse<List<DispatcherBean>>> selectDeliveryerGroupDtl(@Field("groupId") String groupId, @Field("deptId") String deptId);

    //创建配送任务
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "createDeliveryerTaskMobile")
    Observable<BaseResponse<Object>> createDeliveryerTaskMobile(@FieldMap Map<String, String> params);

    //派车送货
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryHdr")
    Observable<BaseResponse<List<DispatchCarHistoryBean>>> selectDeliveryHdr(@FieldMap Map<String, String> params);


    //派车送货--出库
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "outDelivery")
    Observable<BaseResponse<Object>> outDelivery(@Field("deliveryIds") String[] deliveryIds);

    //作为配送员登录查看自己的配送单
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryDtlByEmployeeId")
    Observable<BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>>> selectDeliveryDtlByEmployeeId(@Field("msg") String msg, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Fetches one DispatchConfirmListBean for a single delivery ID, rather than a list like the
     * neighbouring queries.
     */
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryHdrByDeliverid")
    Observable<BaseResponse<DispatchConfirmListBean>> selectDeliveryHdrByDeliverid(@Field("deliveryId") String deliveryId);

    //配送单明细查询
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "selectDeliveryDtlInfoByOrderIdAndDeliveryId")
    Observable<BaseResponse<DispatchOrderBean>> selectDeliveryDtlInfoByOrderIdAndDeliveryId(@Field("deliveryId") String deliveryId, @Field("orderId") String orderId);

    //退货
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "confirmSignin")
    Observable<  BaseResponse<Object>> confirmSignin(@Field("orderIds") String orderIds, @Field("deliveryId") String deliveryId, @Field("returnType") String returnType, @Field("returnReason") String returnReason);

    /**
     * Sends only the signature image's URL as a form field, tied to one order within one delivery;
     * the image itself is not part of this request.
     */
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "uploadImage")
    Observable<BaseResponse<Object>> uploadImage(@Field("orderId") String orderId, @Field("deliveryId") String deliveryId, @Field("signImgUrl") String signImgUrl);


    //装车  deliveryId 配送单ID   orderNo
    @FormUrlEncoded
    @POST(DISPATCH_ORDER + "loadDeliveryMobile")
    Observable<BaseResponse<Object>> loadDeliveryMobile(@Field("deliveryId") String deliveryId, @Field("orderNo") String orderNo);

}
