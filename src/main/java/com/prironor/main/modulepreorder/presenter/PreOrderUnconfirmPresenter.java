/*
 * Presents the unconfirmed pre-order list and converts selected pre-orders into orders. Loading
 * reads the view's query object, turns it into a string map, requests the list and shows the rows
 * and the total. Conversion gathers the ids of the selected pre-orders, sends them all in one
 * request, and on success shows a toast and asks the view to reload. Requests are registered
 * through addSubscribe and handled by BaseObserver bound to the view.
 */
package com.prironor.main.modulepreorder.presenter;

import android.content.Context;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulepreorder.apis.PreOrderService;
import com.prironor.main.modulepreorder.contract.PreOrderUnconfirmContract;
import com.prironor.main.modulepreorder.entity.QueryPreOrderParam;
import com.prironor.main.modulepreorder.entity.bean.PreOrderBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Map;

public class PreOrderUnconfirmPresenter extends BasePresenter<PreOrderUnconfirmContract.View> implements PreOrderUnconfirmContract.Presenter {

    private PreOrderUnconfirmContract.View mView;
    private Context mContext;

    public PreOrderUnconfirmPresenter(PreOrderUnconfirmContract.View view) {
        this.mView = view;
        mContext = mView.getContext();
    }

    @Override
    public void getUnconfirmPreOrderList() {
        QueryPreOrderParam param = mView.getQueryUnconfirmPreOrderParam();
        Map<String, String> map;
        try {
            // If the conversion fails, the user sees a toast, the error is reported to Bugly, and
            // the list request is skipped.
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            CrashReport.postCatchedException(e);
            return;
        }

        addSubscribe(RetrofitUtil.init().create(PreOrderService.class).getPreOrderList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PreOrderBean>>>(mView) {

                    @Override
                    public void onNext(BaseResponse<List<PreOrderBean>> response) {
                        mView.showUnconfirmPreOrderList(response.getRows(), response.getTotal());
                    }
                }));
    }

    @Override
    public void preOrderTransformOrder() {
        List<PreOrderBean> preOrderList = mView.getSelectPreOrderList();
        // Each selected number is logged before the empty check, so an empty selection logs
        // nothing and then shows a toast.
        for (PreOrderBean preOrderBean : preOrderList) {
            LogUtils.i("---订单No：" + preOrderBean.getPreOrderNo());
        }
        if (preOrderList.size() == 0) {
            ToastUtil.showToast("请至少选择一条");
            return;
        }
        // The ids are copied in selection order into an array for a single request; three selected
        // rows, for example, produce a three-element array.
        final String[] preOrderIds = new String[preOrderList.size()];
        for (int i = 0; i < preOrderList.size(); i++) {
            preOrderIds[i] = preOrderList.get(i).getPreOrderId();
        }
        addSubscribe(RetrofitUtil.init().create(PreOrderService.class).preOrderTransformOrder(preOrderIds)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Runs only when the response passes result handling, so a failed
                        // conversion shows no toast and does not reload.
                        ToastUtil.showToast("转换成功");
                        // After a successful conversion the list is loaded again from page 1.
                        mView.reloadUnconfirmPreOrderList();
                    }
                }));
    }
}
