/*
 * Declares the shared HTTP endpoints for Retrofit, each returning an RxJava Observable. Paths are
 * relative and built from a folder prefix plus an operation name. The form and multipart calls
 * wrap their data in BaseResponse. download instead takes a full URL and returns the raw streamed
 * body.
 */
package com.prironor.main.modulebase.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.BaseChildOrderBean;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduletransfersettle.entity.BilldeptBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {
    /**
     * Each prefix ends in a slash, so joining it with an operation name, as in DICTIONARY +
     * "selectDictionaryAllByTypeCode", gives the relative path.
     */
    String DEPARTMENT = "department/";
    String DICTIONARY = "dictionary/";
    String ORDER_ERROR = "orderError/";
    String SYSTEM = "systemParam/";
    String UPLOAD = "upload/";
    String ORDER_HDR = "orderHdr/";

    /**
     * Each element of files becomes one part of the multipart body. UploadUtil reads the returned
     * strings as upload ids.
     */
    @Multipart
    @POST(UPLOAD + "uploadFileMobile")
    Observable<BaseResponse<List<String>>> uploadFile(@Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST(ORDER_HDR + "selectOrderDtlByOrderNo")
    Observable<BaseResponse<List<BaseChildOrderBean>>> selectOrderDtlByOrderNo(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST(SYSTEM + "selectSystemParamByCode")
    Observable<BaseResponse<ConfigSystemBean>> selectSystemParamByCode(@Field("paramCode") String paramCode);

    @FormUrlEncoded
    @POST(SYSTEM + "selectSystemParamListByConditions")
    Observable<BaseResponse<List<ConfigSystemBean>>> selectSystemParamListByConditions(@Field("module") String module);

    @FormUrlEncoded
    @POST(DICTIONARY + "selectDictionaryAllByTypeCode")
    Observable<BaseResponse<List<DictionaryBean>>> selectDictionaryAllByTypeCode(@Field("typeCode") String typeCode);

    /**
     * Takes no parameters, so the POST carries no form fields.
     */
    @POST(DEPARTMENT + "selectDepartmentGoTo")
    Observable<BaseResponse<BilldeptBean>> selectDepartmentGoTo();

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST(ORDER_ERROR + "addOrderError")
    Observable<BaseResponse<Object>> addOrderError(@FieldMap Map<String, String> map);
}
