/*
 * Loads the dictionary entries of type ErrorType through CommonService and hands the rows to the
 * view unchanged. It composes the single rxHttp helper rather than the separate scheduler and
 * result helpers the other presenters in this module use.
 */
package com.prironor.main.moduletransfersettle.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduletransfersettle.contract.TransferSettleExceptionContract;

import java.util.List;

/** The exception types (dictionary "ErrorType") of the exception sign screen. */
public class TransferSettleExceptionPresenter extends BasePresenter<TransferSettleExceptionContract.View>
        implements TransferSettleExceptionContract.Presenter {
    /**
     * The view is final, so one presenter serves one view for its whole life.
     */
    private final TransferSettleExceptionContract.View mView;

    public TransferSettleExceptionPresenter(TransferSettleExceptionContract.View view) {
        this.mView = view;
    }

    @Override
    public void getExceptionTypeData() {
        // No progress dialog is shown and nothing is kept, so each call sends a new request and
        // the view receives the latest list.
        addSubscribe(RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode("ErrorType")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                        mView.showExceptionTypeData(response.getRows());
                    }
                }));
    }
}
