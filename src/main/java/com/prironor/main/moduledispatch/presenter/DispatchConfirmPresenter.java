/*
 * Fetches one page of delivery detail rows that match a search text and hands the rows, with the
 * server's total count, to the view. The request goes through the rxHttp transformer and is
 * registered with addSubscribe. Its reply is received by an observer built on the same view.
 */
package com.prironor.main.moduledispatch.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.moduledispatch.api.DispatchService;
import com.prironor.main.moduledispatch.contract.DispatchConfirmContract;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;

import java.util.List;

public class DispatchConfirmPresenter extends BasePresenter<DispatchConfirmContract.View> implements DispatchConfirmContract.Presenter {

    /**
     * The view that every reply is reported to; it is set once in the constructor.
     */
    private final DispatchConfirmContract.View mView;

    public DispatchConfirmPresenter(DispatchConfirmContract.View view) {
        mView = view;
    }

    /** msg: a search text (order number, consignee or mobile), empty for all. */
    @Override
    public void selectDeliveryDtlByEmployeeId(String msg, int pageNum, int pageSize) {
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .selectDeliveryDtlByEmployeeId(msg, pageNum, pageSize)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>> response) {
                        // Passes the page's rows together with the total over all pages. The
                        // activity keeps that total to decide whether another page may be
                        // requested.
                        mView.showDeliveryDtlList(response.getRows(), response.getTotal());
                    }
                }));
    }
}
