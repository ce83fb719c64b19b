/*
 * Requests the route events of one bar number from OrderService and hands the resulting list to
 * the caller's callback.
 */
package com.prironor.main.moduleorder.ui.fragment;

import android.annotation.SuppressLint;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.bean.OrderMainRouteBean;

import java.util.List;

public class GetChildOrderRouteUtil {

    /**
     * Both RxObservableUtil steps run before subscribe; on an error only the stack trace is
     * printed and the callback is never called.
     */
    @SuppressLint("CheckResult")
    public static void childOrderRouteResponse(String orderBarNo, GetChildOrderRoute getChildOrderRoute) {
        RetrofitUtil.init().create(OrderService.class)
                .getChildOrderRoute(orderBarNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(getChildOrderRoute::childOrderRoutes, Throwable::printStackTrace);
    }


    public interface GetChildOrderRoute {
        void childOrderRoutes(List<OrderMainRouteBean.EventRouteListBean> eventRouteListBeans);
    }
}
