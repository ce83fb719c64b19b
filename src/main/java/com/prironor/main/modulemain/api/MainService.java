/*
 * Declares the Retrofit endpoints that the main module calls. They cover loading home menu
 * permissions, logging in for a token, login registration, password change, lookups for
 * departments, drivers and trucks, and the mobile version check. Every method returns an RxJava
 * Observable of a BaseResponse that wraps the payload, so callers chain schedulers and response
 * handling before subscribing. All calls are POSTs to paths relative to the Retrofit base URL. All
 * but the version check send form-encoded bodies, built either from named fields or from a map the
 * caller supplies.
 */
package com.prironor.main.modulemain.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.entity.CheckUpdateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainService {
    /**
     * Sends the single form field terminal; MainHomePresenter passes "Android" here.
     */
    @FormUrlEncoded
    @POST("webMenu/selectAllWebMenuForAndroid")
    Observable<BaseResponse<List<HomeMenuPerissionBean>>> getHomeMenuList(@Field("terminal") String terminal);

    /**
     * Form field names differ from the parameter names: longitude goes out as XLong and latitude
     * as YLati, and the doubles are sent in their string form.
     */
    @FormUrlEncoded
    @POST("token/login")
    Observable<BaseResponse<UserBean>> loginAndToken(@Field("username") String username, @Field("password") String password, @Field("terminal") String terminal, @Field("XLong") double longitude, @Field("YLati") double latitude, @Field("city") String city, @Field("ipAddress") String ipAddress, @Field("ipHost") String ipHost, @Field("machineCode") String machineCode);

    /**
     * With FieldMap, each map entry becomes one form field, so the caller alone decides which keys
     * the server receives.
     */
    @FormUrlEncoded
    @POST("loginRegister/applyLoginRegister")
    Observable<BaseResponse<List<UserBean>>> loginCheck(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("employee/editEmployeePassword")
    Observable<BaseResponse<Object>> modifyPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("department/selectAllDepartment")
    Observable<BaseResponse<List<DepartmentBean>>> selectAllDepartment(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("driver/selectDriversByConditions")
    Observable<BaseResponse<List<DriverBean>>> selectDrivers(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("truck/selectTruckAll")
    Observable<BaseResponse<List<TruckBean>>> selectTrucks(@FieldMap Map<String, String> map);

    /**
     * Takes no arguments and has no FormUrlEncoded annotation, so the POST carries no form body.
     */
    @POST("mobileVersion/selectMobileVersion")
    Observable<BaseResponse<CheckUpdateBean>> checkUpDateVersion();
}
