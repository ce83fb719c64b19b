/*
 * Loads the bar numbers of a load order from the server and hands them to its view.
 * geLoadOrderBarNoList sends the item's order number to VoyageLoadService.getLoadOrderBarNo, runs
 * the call through the shared scheduler and response-checking transformers, and registers the
 * subscription with addSubscribe so the base presenter tracks it. Only the success callback is
 * overridden here; errors go to BaseObserver.
 */
package com.prironor.main.modulevoyageload.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.LoadOrderBarNoContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import java.util.List;

public class LoadOrderBarNoPresenter extends BasePresenter<LoadOrderBarNoContract.View> implements LoadOrderBarNoContract.Presenter {

    /**
     * Set only in the constructor and used directly by the callback below.
     */
    private LoadOrderBarNoContract.View mView;

    public LoadOrderBarNoPresenter(LoadOrderBarNoContract.View view) {
        this.mView = view;
    }

    @Override
    public void geLoadOrderBarNoList(VoyageLoadingItemBean voyageLoadItemBean) {
        // Only the order number is read from the bean, so the bean itself must not be null.
        addSubscribe(RetrofitUtil.init().create(VoyageLoadService.class).getLoadOrderBarNo(voyageLoadItemBean.getOrderNo())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<LoadOrderBarNoBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<LoadOrderBarNoBean>> response) {
                        // The rows are handed to the view as received, with no filtering or
                        // sorting.
                        mView.showLoadOrderBarNoList(response.getRows());
                    }
                })
        );
    }
}
