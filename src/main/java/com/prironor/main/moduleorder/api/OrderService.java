/*
 * Declares the order module's HTTP endpoints as a Retrofit interface. Each method is a
 * form-encoded POST whose path is a prefix constant plus an endpoint name, and each returns an
 * RxJava Observable of BaseResponse wrapping the typed payload. Presenters get an implementation
 * through RetrofitUtil and subscribe to these observables. The interface holds no state of its
 * own.
 */
package com.prironor.main.moduleorder.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleorder.entity.bean.AppWebVersionBean;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.bean.OrderDetailsBean;
import com.prironor.main.moduleorder.entity.bean.OrderMainRouteBean;
import com.prironor.main.moduleorder.entity.bean.OrderModifyDetailBean;
import com.prironor.main.moduleorder.entity.bean.OrderModifyListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {
    /**
     * Prefixes end in a slash and have no leading slash, so ORDER + "selectOrderHdrList" becomes
     * "orderHdr/selectOrderHdrList", resolved relative to the base URL of the Retrofit instance.
     */
    String ORDER = "orderHdr/";
    String ORDER_FOLLOWUP = "followUp/";
    String SYSTEM_PARAM = "systemParam/";
    String ORDER_EDIT_APPLY = "orderEditApply/";

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value in the map
     * when it builds the request.
     */
    @FormUrlEncoded
    @POST(ORDER + "selectOrderHdrList")
    Observable<BaseResponse<List<OrderBean>>> getOrderQueryList(@FieldMap Map<String,String> param);

    /**
     * An array parameter is sent as one repeated "ids" field per element, so a one-element array
     * yields a single ids field.
     */
    @FormUrlEncoded
    @POST(ORDER + "deleteOrderHdr")
    Observable<BaseResponse<Object>> getOrderDeleteList(
            @Field("ids") String[] id,
            @Field("deleteReason") String deleteReason
    );

    @FormUrlEncoded
    @POST(ORDER + "selectOrderHdrByOrderNo")
    Observable<BaseResponse<OrderDetailsBean>> getOrderDetails(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST(ORDER_FOLLOWUP + "findFollowUpDtlByOrderNoV1")
    Observable<BaseResponse<OrderMainRouteBean>> findFollowUpDtlByOrderNoV1(@Field("orderNo") String orderNo);

    /**
     * Looks up route events for one bar number and returns them as a bare list of the nested event
     * bean, not as a full route bean.
     */
    @FormUrlEncoded
    @POST(ORDER_FOLLOWUP + "findFollowUpDtlByorderBarNo")
    Observable<BaseResponse<List<OrderMainRouteBean.EventRouteListBean>>> getChildOrderRoute(
        @Field("orderBarNo") String orderBarNo
    );

    /**
     * 通过系统编码获取web端同步app端的参数
     */
    @FormUrlEncoded
    @POST(SYSTEM_PARAM + "selectSystemParamByCode")
    Observable<BaseResponse<AppWebVersionBean>> selectSystemParamByCode(@Field("paramCode") String code);

    /**
     * 新增事件信息
     */
    @FormUrlEncoded
    @POST("eventRoute/addEventRoute")
    Observable<BaseResponse<Object>> addOrderRoute(@FieldMap Map<String, String> param);

    /**
     * 查询修改单列表信息
     */
    @FormUrlEncoded
    @POST(ORDER_EDIT_APPLY + "selectOrderEditApplyByConditions")
    Observable<BaseResponse<List<OrderModifyListBean>>> queryOrderModifyList(@FieldMap Map<String, String> param);

    /**
     * 根据修改单id查询修改单详情
     */
    @FormUrlEncoded
    @POST(ORDER_EDIT_APPLY + "selectOrderEditApplyByEditId")
    Observable<BaseResponse<OrderModifyDetailBean>> selectOrderEditApplyByEditId(@Field("editId") String editId);

    /**
     * 新增运单修改单
     */
    @FormUrlEncoded()
    @POST(ORDER_EDIT_APPLY + "addOrderEditApply")
    Observable<BaseResponse<Object>> addOrderEditApply(@FieldMap Map<String, String> editApplyParams);

    /**
     * 运单修改单审核
     */
    @FormUrlEncoded()
    @POST(ORDER_EDIT_APPLY + "auditOrderEditApply")
    Observable<BaseResponse<Object>> auditOrderEditApply(@FieldMap Map<String, String> params);
    /**
     * 取消运单修改单
     */
    @FormUrlEncoded()
    @POST(ORDER_EDIT_APPLY + "cancelOrderEditApply")
    Observable<BaseResponse<Object>> cancelOrderEditApply(@Field("editId") String editId);
}
