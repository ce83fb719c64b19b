/*
 * Fetches the choices for a new delivery task and submits it. Every request goes through call,
 * which applies the shared HTTP transformer, registers the subscription and hands the response
 * rows to a callback. loadChoices starts four requests at once, and their answers can arrive in
 * any order. createDeliveryerTask reports success to the view whatever rows come back.
 */
package com.prironor.main.moduledispatch.dispatchplan.disptach1;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.moduledispatch.api.DispatchService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DispatchAddNewPlanPresenter extends BasePresenter<DispatchAddNewPlanContract.View> implements DispatchAddNewPlanContract.Presenter {

    private final DispatchAddNewPlanContract.View mView;

    public DispatchAddNewPlanPresenter(DispatchAddNewPlanContract.View view) {
        mView = view;
    }

    /**
     * An exception thrown by the callback, such as one from a view method, is routed into the
     * observer's onError instead of escaping onNext.
     */
    private <T> void call(Observable<BaseResponse<T>> call, Consumer<T> onRows) {
        addSubscribe(call.compose(RxObservableUtil.rxHttp()).subscribeWith(new BaseObserver<BaseResponse<T>>(mView) {
            @Override
            public void onNext(BaseResponse<T> response) {
                try {
                    onRows.accept(response.getRows());
                } catch (Exception e) {
                    onError(e);
                }
            }
        }));
    }

    /** The orders waiting for delivery, the active trucks and drivers, the deliverers of the user's department. */
    @Override
    public void loadChoices() {
        DispatchService service = RetrofitUtil.init().create(DispatchService.class);
        // Only active trucks and drivers are listed; waiting orders use the same module value as
        // the load screen's queries.
        Map<String, String> active = Collections.singletonMap("active", "1");
        Map<String, String> waiting = new HashMap<>();
        waiting.put("module", "deliveryHdrAdd");
        call(service.selectDeliveryOrderHdr(waiting), mView::showOrders);
        call(service.selectTrucks(active), mView::showTrucks);
        call(service.selectDrivers(active), mView::showDrivers);
        String deptId = SharedPreferencesUser.getInstance().getUser(mView.getContext()).getDeptId();
        // Deliverers are looked up by the logged-in user's department, with no group id given.
        call(service.selectDeliveryerGroupDtl(null, deptId), mView::showDeliverers);
    }

    @Override
    public void createDeliveryerTask(Map<String, String> params) {
        call(RetrofitUtil.init().create(DispatchService.class).createDeliveryerTaskMobile(params), rows -> mView.afterCreate());
    }
}
