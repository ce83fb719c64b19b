/*
 * Turns the stowage screen's actions into PackageInfoService calls. Loading and stowing both
 * answer with the whole box, so they share one handler that passes it to showBox. Sealing sends
 * locked "1" and hands control back through afterLock. Every request goes through rxHttp and a
 * BaseObserver bound to the view, and is registered with addSubscribe. Scan start and stop come
 * from BaseScanPresenter, using the ScanManager and receiver the activity passes in.
 */
package com.prironor.main.modulecontainertransfer.containerstowage;

import android.content.BroadcastReceiver;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulecontainertransfer.api.PackageInfoService;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;

import io.reactivex.Observable;

/**
 * 装箱: the box with its orders, stowing an order by number, sealing.
 */
public class TransferContainerStowagePresenter extends BaseScanPresenter<TransferContainerStowageActivity> {

    private final TransferContainerStowageActivity mView;

    public TransferContainerStowagePresenter(TransferContainerStowageActivity view, ScanManager scanManager,
                                             BroadcastReceiver receiver) {
        super(view, scanManager, receiver);
        // Kept as the concrete activity because showBox and afterLock are package-private and not
        // part of any interface.
        mView = view;
    }

    public void loadBox(String packageId) {
        show(service().selectPackageInfoById(packageId));
    }

    public void stowOrder(String packageId, String orderNo) {
        show(service().insertPackageDtl(packageId, orderNo));
    }

    /** 封箱 */
    public void lockBox(String packageId) {
        addSubscribe(service().lockedPackage(packageId, "1")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The server's message is shown before leaving, so the toast still appears
                        // after this screen closes.
                        ToastUtil.showToast(response.getMsg());
                        mView.afterLock();
                    }
                }));
    }

    /**
     * Shared by loadBox and stowOrder because both endpoints answer with the box, which getRows
     * carries.
     */
    private void show(Observable<BaseResponse<GoodsBoxListBean>> call) {
        addSubscribe(call.compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<GoodsBoxListBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<GoodsBoxListBean> response) {
                        mView.showBox(response.getRows());
                    }
                }));
    }

    private static PackageInfoService service() {
        // The service is created on each call; the presenter keeps no service field.
        return RetrofitUtil.init().create(PackageInfoService.class);
    }
}
