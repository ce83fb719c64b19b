/*
 * Loads pages of dispatch history for the send-order screen and marks a delivery out of the
 * warehouse, reporting each result back to the view. Each request goes through DispatchService
 * with the rxHttp transformer, and its subscription is handed to addSubscribe.
 */
package com.prironor.main.moduledispatch.dispatchcarlist;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduledispatch.api.DispatchService;
import com.prironor.main.moduledispatch.entity.bean.DispatchCarHistoryBean;
import com.prironor.main.moduledispatch.entity.param.DispatchCarHistoryParam;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DispatchCarSendOrderPresenter extends BasePresenter<DispatchCarSendOrderContract.View> implements DispatchCarSendOrderContract.Presenter {

    private DispatchCarSendOrderContract.View mView;

    public DispatchCarSendOrderPresenter(DispatchCarSendOrderContract.View view) {
        this.mView = view;
    }

    @Override
    public void selectDeliveryHdr() {
        DispatchCarHistoryParam bean = mView.getDispatchCarHistoryParam();
        Map<String, String> paramsMap = null;
        try {
            // The module field carries the name of the DISPATCH_DELIVERY permission entry, so the
            // server receives it alongside the view's paging and status fields.
            bean.setModule(new PermissionAccess(X.app())
                    .getPermissionByCode(MenuPressionStatus.DISPATCH_DELIVERY.toString()).getName());
            paramsMap = ConvertMapUtils.objectToMap(bean);
        } catch (Exception e) {
            // A failure here only logs and shows a toast; the request below still runs with
            // whatever paramsMap holds.
            e.printStackTrace();
            ToastUtil.showToast("参数异常");
        }
        addSubscribe((Disposable) RetrofitUtil.init().create(DispatchService.class).selectDeliveryHdr(paramsMap)
            .compose(RxObservableUtil.rxHttp())
            .subscribeWith(new BaseObserver<BaseResponse<List<DispatchCarHistoryBean>>>(mView) {
                @Override
                public void onNext(BaseResponse<List<DispatchCarHistoryBean>> baseResponse) {
                    // The response's rows and total go to the view, which uses the total to decide
                    // whether more pages exist.
                    DispatchCarSendOrderPresenter.this.mView.showDeliveryHdrData(baseResponse.getRows(), baseResponse.getTotal());
                }
            }));
    }

    @Override
    public void outDelivery(String deliveryId) {
        // The endpoint takes an array of IDs, so the single ID is wrapped in a one-element array.
        String[] deliveryIds = {deliveryId};
        addSubscribe(RetrofitUtil.init().create(DispatchService.class).outDelivery(deliveryIds)
            .compose(RxObservableUtil.rxHttp())
            .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                @Override
                public void onNext(BaseResponse<Object> baseResponse) {
                    // The view then reloads from page 1 to refresh the row's status.
                    DispatchCarSendOrderPresenter.this.mView.afterOutDeliveryOption();
                }
            }));
    }
}
