/*
 * Lets the user find pre-orders by the shipper's mobile number and start an order from one of
 * them. A search sends the number to PreOrderService and shows the matches in the view. Choosing a
 * match loads that pre-order's header and opens the order input web screen, passing the header as
 * JSON. Both requests are registered through addSubscribe and are handled by BaseObserver bound to
 * the view.
 */
package com.prironor.main.modulepreorder.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulepreorder.apis.PreOrderService;
import com.prironor.main.modulepreorder.contract.PreOrderExtractListContract;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;

import java.util.List;

public class PreOrderExtractListPresenter extends BasePresenter<PreOrderExtractListContract.View> implements PreOrderExtractListContract.Presenter {

    private PreOrderExtractListContract.View mView;
    private Context mContext;

    public PreOrderExtractListPresenter(PreOrderExtractListContract.View view) {
        this.mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void selectPreOrderByShipperMobile() {
        String mobile = mView.getShipperMobile();
        // An empty input returns silently, while a shorter one shows a toast; for example, "12345"
        // is rejected and "123456" is sent unchanged.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (mobile.length() < 6) {
            ToastUtil.showToast("请至少输入6位手机号");
            return;
        }
        addSubscribe(RetrofitUtil.init().create(PreOrderService.class).selectPreOrderByShipperMobile(mobile)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PreOrderBean>>>(mView) {

                    @Override
                    public void onNext(BaseResponse<List<PreOrderBean>> response) {
                        // The matches are shown through the view's unconfirmed-list method
                        // together with the server's total.
                        mView.showUnconfirmPreOrderList(response.getRows(), response.getTotal());
                    }
                }));
    }

    @Override
    public void selectPreOrder(String preOrderId) {
        // The id is sent exactly as the caller passes it, without any check.
        addSubscribe(RetrofitUtil.init().create(PreOrderService.class).selectPreOrderHdrByPreOrderId(preOrderId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<PreOrderBean>>(mView) {

                    @Override
                    public void onNext(BaseResponse<PreOrderBean> response) {
                        // The loaded header is serialized and attached as the "PreOrderJson"
                        // extra, and navigation starts from the view's context.
                        ARouter.getInstance().build("/order/OrderInputWebAcitivty")
                                .withString("PreOrderJson", GsonUtil.GsonString(response.getRows()))
                                .navigation(mContext);
                    }
                }));
    }
}
