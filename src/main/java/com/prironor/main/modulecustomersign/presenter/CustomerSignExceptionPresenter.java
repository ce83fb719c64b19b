/*
 * Loads the "ErrorType" dictionary entries and hands them to the view for its exception-type
 * choice. getExceptionTypeData builds a CommonService client, applies the shared rxHttp
 * transformer and registers the subscription through addSubscribe. The BaseObserver is given the
 * view, and onNext passes the response rows straight on, so the view receives whatever list the
 * server returned, including an empty one.
 */
package com.prironor.main.modulecustomersign.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulecustomersign.contract.CustomerSignExceptionContract;

import java.util.List;

/**
 * Fills the exception-type spinner from the "ErrorType" dictionary, the one the other exception
 * screens use.
 */
public class CustomerSignExceptionPresenter extends BasePresenter<CustomerSignExceptionContract.View>
        implements CustomerSignExceptionContract.Presenter {
    private final CustomerSignExceptionContract.View mView;

    public CustomerSignExceptionPresenter(CustomerSignExceptionContract.View view) {
        this.mView = view;
    }

    @Override
    public void getExceptionTypeData() {
        addSubscribe(RetrofitUtil.init()
                .create(CommonService.class)
                .selectDictionaryAllByTypeCode("ErrorType")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                        // Nothing is filtered or sorted here, so the spinner shows the dictionary
                        // entries in the order the server sends them.
                        mView.showExceptionTypeData(response.getRows());
                    }
                }));
    }
}
