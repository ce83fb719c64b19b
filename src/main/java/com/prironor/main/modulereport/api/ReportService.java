/*
 * Declares the Retrofit endpoints for report headers and report data as RxJava Observables, each a
 * form-encoded POST whose fields come from a string map. The two header calls use fixed paths,
 * while the two data calls take their path at call time through @Url, so one method can serve
 * every data URL in ReportConfig.
 */
package com.prironor.main.modulereport.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulereport.reportbean.ReportTitle;
import com.prironor.main.modulereport.rxutills.ReportJsonResponse;
import com.prironor.main.modulereport.rxutills.ReportStringResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportService {

    /**
     * 获取开票统计的表头
     */
    @POST(ReportConfig.KPTJ_COLUMN)
    @FormUrlEncoded
    Observable<BaseResponse<String>> getReportKptjTitle(@FieldMap Map<String,String> mStringMap);
    /**
     * 获取报表表头
     */
    @POST("columnDefine/selectByModuleIdAndDefineId")
    @FormUrlEncoded
    Observable<BaseResponse<List<ReportTitle>>> getReportTitle(@FieldMap Map<String,String> mStringMap);

    /**
     * 获取各个报表的数据
     */
    @POST
    @FormUrlEncoded
    Observable<ReportStringResponse> getReportTableDate(@Url String mUrl, @FieldMap Map<String,String> mStringMap);
    /**
     * 获取各个报表的数据 (开票)
     */
    @POST
    @FormUrlEncoded
    Observable<ReportJsonResponse>  getReportKptjTableDate(@Url String mUrl, @FieldMap Map<String,String> mStringMap);
}
