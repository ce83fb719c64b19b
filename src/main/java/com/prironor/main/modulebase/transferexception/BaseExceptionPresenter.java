/*
 * Drives the exception-report screen: it fetches exception types from the dictionary service and
 * submits the report that the view builds. Both requests go through a CommonService created by
 * RetrofitUtil, and each subscription is registered with addSubscribe. A successful submit shows
 * the server message and closes the screen.
 */
package com.prironor.main.modulebase.transferexception;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.param.AddOrderErrorParam;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BaseExceptionPresenter extends BasePresenter<BaseExceptionContract.View> implements BaseExceptionContract.Presenter {

    BaseExceptionContract.View mView;

    public BaseExceptionPresenter(BaseExceptionContract.View view) {
        mView = view;
    }

    @Override
    public void addOrderError() {
        // The view builds the request on demand, so this reads the form as it is when called.
        AddOrderErrorParam errorParam = mView.getAddOrderErrorParam();
        Map<String,String> param = null;
        // The request is sent as a field map; if conversion throws, the trace is printed and param
        // stays null.
        try {
            param = ConvertMapUtils.objectToMap(errorParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSubscribe((Disposable) RetrofitUtil.init().create(CommonService.class)
                .addOrderError(param)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // Success shows the server's message and then closes the screen through
                        // finishThis.
                        ToastUtil.showToast(objectBaseResponse.getMsg());
                        mView.finishThis();
                    }
                }));
    }

    @Override
    public void getExceptionType(String exceptionTypeCode) {
        // Loads dictionary entries for the given type code and hands the response rows to the
        // view's spinner; the activity passes "ErrorType".
        addSubscribe(RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode(exceptionTypeCode)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> listBaseResponse) {
                        mView.setExceptionTypeData(listBaseResponse.getRows());
                    }
                }));
    }
}
