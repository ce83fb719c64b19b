/*
 * Builds a two-key form map from the row the view supplies and asks ArriveVoyageService for that
 * row's tags. It passes the returned rows to the view, and errors go through the base observer.
 */
package com.prironor.main.modulearrivemanage.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulearrivemanage.api.ArriveVoyageService;
import com.prironor.main.modulearrivemanage.contract.SignOrderBarNoContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.SignOrderBarNoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the tags of the row's waybill on its voyage (none for a check-in without voyage).
 */
public class SignOrderBarNoPresenter extends BasePresenter<SignOrderBarNoContract.View> implements SignOrderBarNoContract.Presenter {

    private SignOrderBarNoContract.View mView;

    /**
     * The view is kept in this class's own field for reading the row and for the observer.
     */
    public SignOrderBarNoPresenter(SignOrderBarNoContract.View view) {
        this.mView = view;
    }

    @Override
    public void getSignOrderBarNoList() {
        // With no row there is no request, and the view's list stays as it was.
        ArriveSignItemBean item = mView.getArriveSignItem();
        if (item == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // A null voyage id is sent as an empty string, so the voyageId key is always present.
        // orderId is put as it is, null included.
        map.put("voyageId", item.getVoyageId() == null ? "" : item.getVoyageId());
        map.put("orderId", item.getOrderId());
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).getSignOrderBarNoList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<SignOrderBarNoBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<SignOrderBarNoBean>> response) {
                        mView.showSignOrderBarNoList(response.getRows());
                    }
                }));
    }
}
