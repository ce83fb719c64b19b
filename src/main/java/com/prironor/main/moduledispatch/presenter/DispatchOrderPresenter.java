/*
 * Loads one dispatch order's details into the view and posts uploaded signature-image ids back to
 * the server, both through DispatchService calls built from RetrofitUtil. Each request is passed
 * through RxObservableUtil.rxHttp(), subscribed with a BaseObserver bound to the view, and
 * registered with addSubscribe. On success the result is pushed to the view through the contract:
 * the order bean goes to setViewDispatchOrder, and an upload shows a toast and then calls
 * finishThis.
 */
package com.prironor.main.moduledispatch.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduledispatch.api.DispatchService;
import com.prironor.main.moduledispatch.contract.DispatchOrderContract;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;

import io.reactivex.Observable;

public class DispatchOrderPresenter extends BasePresenter<DispatchOrderContract.View> implements DispatchOrderContract.Presenter {

    /**
     * Set once in the constructor and used both to build each BaseObserver and for the success
     * callbacks.
     */
    private DispatchOrderContract.View mView;

    public DispatchOrderPresenter(DispatchOrderContract.View view) {
        mView = view;
    }

    @Override
    public void selectDispatchOrder(String customsdpatchId, String orderId) {
        // A new service proxy is created on every call; nothing is cached between requests.
        DispatchService service = RetrofitUtil.init().create(DispatchService.class);
        //订阅
        Observable<BaseResponse<DispatchOrderBean>> subscribeFor = service
                .selectDeliveryDtlInfoByOrderIdAndDeliveryId(customsdpatchId, orderId)
                .compose(RxObservableUtil.rxHttp());

        // Only onNext is overridden, so error and completion handling stay with BaseObserver's own
        // implementation.
        addSubscribe(subscribeFor.subscribeWith(new BaseObserver<BaseResponse<DispatchOrderBean>>(mView) {
            @Override
            public void onNext(BaseResponse<DispatchOrderBean> dispatchOrderBeanBaseResponse) {

                // Only getRows() of the response reaches the view; the rest of the BaseResponse is
                // dropped here.
                mView.setViewDispatchOrder(dispatchOrderBeanBaseResponse.getRows());
            }
        }));
    }

    @Override
    public void uploadImage(String deliveryId, String orderIds, String fileIDs) {
        DispatchService service = RetrofitUtil.init().create(DispatchService.class);
        //订阅
        Observable<BaseResponse<Object>> subscribeFor = service
                .uploadImage(orderIds , deliveryId, fileIDs)
                .compose(RxObservableUtil.rxHttp());

        addSubscribe(subscribeFor.subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {
                // The toast and finishThis run only when onNext fires; a failed upload leaves the
                // screen open.
                ToastUtil.showToast("上传成功!");
                mView.finishThis();
            }
        }));
    }
}
