package com.prironor.main.modulemovewarehouse.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;
import com.prironor.main.modulemovewarehouse.entity.bean.SubnitNoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Moves of waybill sub-units (tags) from the caller's department into another one, and their
 * confirmation by the receiving department.
 */
public interface MoveWarehouseService {
    String ORDER_MOVE = "orderMove/";

    /** One page of the moves the caller submitted, newest first (module, pageNum, pageSize). */
    @FormUrlEncoded
    @POST(ORDER_MOVE + "selectOrderMoveByMoveUser")
    Observable<BaseResponse<List<MoveWarehouseByMoveUserBean>>> selectOrderMoveByMoveUser(@FieldMap Map<String, String> params);

    /** One page of the moves into the caller's department that wait to be confirmed. */
    @FormUrlEncoded
    @POST(ORDER_MOVE + "selectOrderMoveByIntoDept")
    Observable<BaseResponse<List<MoveWarehouseByMoveUserBean>>> selectOrderMoveByIntoDept(@FieldMap Map<String, String> params);

    /** Confirms the move: its sub-units now belong to the caller's department. */
    @FormUrlEncoded
    @POST(ORDER_MOVE + "confirmOrderMove")
    Observable<BaseResponse<Object>> confirmOrderMove(@Field("orderMoveId") String orderMoveId);

    /** The sub-units in the caller's stock of the waybill whose number, or one of whose tags, is given. */
    @FormUrlEncoded
    @POST(ORDER_MOVE + "selectOrderBarNoForMove")
    Observable<BaseResponse<List<SubnitNoBean>>> selectOrderBarNoForMove(@Field("orderNo") String orderNo);

    /** Records a move (intoDeptId, orderId, orderBarNos joined by commas, moveReason). */
    @FormUrlEncoded
    @POST(ORDER_MOVE + "addOrderMove")
    Observable<BaseResponse<Object>> addOrderMove(@FieldMap Map<String, String> params);
}
