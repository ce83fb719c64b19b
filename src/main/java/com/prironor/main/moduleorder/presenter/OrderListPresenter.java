/*
 * Drives the order-query screen. getOrderList reads filter values from the view, tags them with
 * the order-query permission's name, converts them to a form map and posts them, then shows the
 * returned rows and total. deleteOrderList checks its inputs, posts a delete and tells the view to
 * reload. Both requests go through the same scheduler and response-handling transformers and
 * register their subscriptions with the base presenter.
 */
package com.prironor.main.moduleorder.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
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
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.contract.OrderListContract;
import com.prironor.main.moduleorder.entity.bean.OrderBean;
import com.prironor.main.moduleorder.entity.param.OrderListParam;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运单查询
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    /**
     * Every view call in this class goes through this reference, which the constructor sets once.
     */
    private OrderListContract.View mView;

    public OrderListPresenter(OrderListContract.View view) {
        this.mView = view;
    }

    @Override
    public void getOrderList() {
        Map<String,String> param;
        try {
            // Any exception while reading the query info, looking up the permission or converting
            // to a map is caught below, so a bad query shows a toast and returns before the
            // progress dialog opens or a request is sent.
            OrderListParam listParam = mView.getOrderQueryInfo();
            listParam.setModule(
                    new PermissionAccess(X.app())
                            .getPermissionByCode(MenuPressionStatus.ORDER_QUERY.toString())
                            .getName()
            );
            param = ConvertMapUtils.objectToMap(listParam);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }

        // The view must be a Context, because it is cast here to host the dialog; a view that is
        // not a Context would throw ClassCastException.
        DialogUtil.createProgressDialog((Context) mView,"","数据加载中...");
        Observable<BaseResponse<List<OrderBean>>> observable = RetrofitUtil.init().create(OrderService.class).getOrderQueryList(param);
        Disposable disposable = observable.compose(RxObservableUtil.rxSchedulerHelper())
                       .compose(RxObservableUtil.handleResponseResult())
                       .subscribeWith(new BaseObserver<BaseResponse<List<OrderBean>>>(mView) {
                           @Override
                           public void onNext(BaseResponse<List<OrderBean>> response) {
                               // A null row list means no data; the view still gets an empty
                               // list. The dialog is dismissed in both branches.
                               if (response.getRows() == null){
                                   ToastUtil.showToast("暂无运单数据");
                                   mView.showOrderList(new ArrayList<OrderBean>(),response.getTotal());
                               }else {
                                   mView.showOrderList(response.getRows(),response.getTotal());
                               }
                               DialogUtil.dismissDialog();
                           }
                           
                       });
        addSubscribe(disposable);
    }

    @Override
    public void deleteOrderList(String orderIds, String deleteReason) {
        // A blank id or a blank reason stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(orderIds)){
            ToastUtil.showToast("运单ID为空，请重新选择");
            return;
        }
        if (TextUtils.isEmpty(deleteReason)){
            ToastUtil.showToast("删除理由不能为空");
            return;
        }
        // The whole orderIds string becomes one array element, so the request carries exactly one
        // ids field; for example "a,b" is sent as the single value "a,b".
        final String[] ids = {orderIds};
        Observable<BaseResponse<Object>> observable = RetrofitUtil.init().create(OrderService.class).getOrderDeleteList(ids,deleteReason);
        Disposable disposable = observable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // On success the server's message is shown and the view is asked to
                        // reload, rather than rows being removed locally.
                        ToastUtil.showToast(response.getMsg());
                        mView.notifyOrderData();
                    }
                });
        addSubscribe(disposable);
    }

}
