/*
 * Fetches either of two move lists and confirms a move, all through one Retrofit service. Both
 * list calls turn the view's parameter object into a form map and post it to their own endpoint.
 * Either list then reaches the same view method as rows plus a total, so the screen that asked
 * must know which tab it was for. Confirming sends only the order move id from the view. Every
 * request passes through the rxHttp transformer, is registered with addSubscribe, and is received
 * by a BaseObserver built with the view.
 */
package com.prironor.main.modulemovewarehouse.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulemovewarehouse.api.MoveWarehouseService;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseContract;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Loads either move list into its tab and confirms incoming moves.
 */
public class MoveWarehousePresenter extends BasePresenter<MoveWarehouseContract.View> implements MoveWarehouseContract.Presenter {

    private final MoveWarehouseContract.View mView;

    public MoveWarehousePresenter(MoveWarehouseContract.View view) {
        mView = view;
    }

    /**
     * Builds a new service proxy from RetrofitUtil.init() on each call, and the presenter caches
     * nothing.
     */
    private MoveWarehouseService service() {
        return RetrofitUtil.init().create(MoveWarehouseService.class);
    }

    @Override
    public void getMoveWarehouse() {
        show(service().selectOrderMoveByMoveUser(params()));
    }

    @Override
    public void getMoveWarehouseInto() {
        show(service().selectOrderMoveByIntoDept(params()));
    }

    /**
     * Reads the view's parameter object when the request is built. A conversion failure is
     * rethrown unchecked, so it escapes from getMoveWarehouse or getMoveWarehouseInto before any
     * request starts and never reaches the observer.
     */
    private Map<String, String> params() {
        try {
            return ConvertMapUtils.objectToMap(mView.getMoveWarehouseParam());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared by both list calls. Only onNext is overridden here, and everything else is left to
     * BaseObserver.
     */
    private void show(Observable<BaseResponse<List<MoveWarehouseByMoveUserBean>>> list) {
        addSubscribe(list.compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<MoveWarehouseByMoveUserBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<MoveWarehouseByMoveUserBean>> response) {
                        mView.showMoveWarehouseList(response.getRows(), response.getTotal());
                    }
                }));
    }

    @Override
    public void moveWarehuseSure() {
        // The id is read from the view at call time. The toast and then afterMoveWarehouse run
        // only from onNext, so they need a response to arrive.
        addSubscribe(service().confirmOrderMove(mView.getOrderMoveId())
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("入库成功");
                        mView.afterMoveWarehouse();
                    }
                }));
    }
}
