package com.prironor.main.modulebase;

import android.annotation.SuppressLint;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.List;

public class DictionaryUtil {

    public interface GetDictionaryData {
        void returnDictionaryData(List<DictionaryBean> dictionaryList);
    }

    /**
     * The callback receives the list only after a successful response. A failed request never
     * calls it (its error is shown), and the subscription cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void getDictionaryData(String typeCode, final GetDictionaryData data){
        RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode(typeCode)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(data::returnDictionaryData, e -> ToastUtil.showToast(ExceptionHandle.handleException(e).message));
    }

}
