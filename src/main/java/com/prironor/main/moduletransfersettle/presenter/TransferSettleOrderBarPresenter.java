/*
 * Serialises the view's list of AddSignOrderParam with GsonUtil into one JSON string and sends it
 * as the signins field of batchAddSign. It calls afterSignOption when the reply succeeds.
 */
package com.prironor.main.moduletransfersettle.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.moduletransfersettle.apis.TransferSettleService;
import com.prironor.main.moduletransfersettle.contract.TransferSettleOrderBarContract;

/** Sends the view's sign records as one JSON array. */
public class TransferSettleOrderBarPresenter extends BasePresenter<TransferSettleOrderBarContract.View>
        implements TransferSettleOrderBarContract.Presenter {
    private final TransferSettleOrderBarContract.View mView;

    public TransferSettleOrderBarPresenter(TransferSettleOrderBarContract.View view) {
        this.mView = view;
    }

    @Override
    public void signGroup() {
        // The list is read from the view once, when signGroup runs, so later changes to the view's
        // list do not affect the request already built.
        addSubscribe(RetrofitUtil.init().create(TransferSettleService.class)
                .batchAddSign(GsonUtil.GsonString(mView.getListSignOrderParams()))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Only a reply that passes handleResponseResult reaches this point; other
                        // outcomes are handled by BaseObserver.
                        mView.afterSignOption();
                    }
                }));
    }
}
