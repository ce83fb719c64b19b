package com.prironor.main.modulecontainertransfer.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Goods boxes (packages): list, delete, lock and unlock, create, and the orders stowed in one.
 */
public interface PackageInfoService {
    String PACKAGE_INFO = "packageInfo/";

    /** Rows of one page, filtered by the param's fields; total counts every match. */
    @FormUrlEncoded
    @POST(PACKAGE_INFO + "selectPackageHdrConditions")
    Observable<BaseResponse<List<GoodsBoxListBean>>> selectPackageHdrConditions(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(PACKAGE_INFO + "deletePackageInfo")
    Observable<BaseResponse<Object>> deletePackageInfo(@Field("packageId") String packageId);

    /** locked "1" seals the box, "0" unlocks it. */
    @FormUrlEncoded
    @POST(PACKAGE_INFO + "lockedPackage")
    Observable<BaseResponse<Object>> lockedPackage(@Field("packageId") String packageId, @Field("locked") String locked);

    /** Creates packageCount empty boxes bound for the named department. */
    @FormUrlEncoded
    @POST(PACKAGE_INFO + "insertPackageInfoBatch")
    Observable<BaseResponse<Object>> insertPackageInfoBatch(@Field("discPlaceName") String discPlaceName,
                                                           @Field("packageCount") int packageCount);

    /** The box with its totals and the orders stowed in it. */
    @FormUrlEncoded
    @POST(PACKAGE_INFO + "selectPackageInfoById")
    Observable<BaseResponse<GoodsBoxListBean>> selectPackageInfoById(@Field("packageId") String packageId);

    /** Stows the order into the box; answers the box as selectPackageInfoById does. */
    @FormUrlEncoded
    @POST(PACKAGE_INFO + "insertPackageDtl")
    Observable<BaseResponse<GoodsBoxListBean>> insertPackageDtl(@Field("packageId") String packageId,
                                                                @Field("orderNo") String orderNo);
}
