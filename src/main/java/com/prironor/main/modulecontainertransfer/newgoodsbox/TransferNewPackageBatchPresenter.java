/*
 * Sends the destination name and box count to insertPackageInfoBatch through rxHttp and a
 * BaseObserver tied to the activity, and registers the call with addSubscribe. On a reply it shows
 * the server's message, then calls afterCreate to leave the screen.
 */
package com.prironor.main.modulecontainertransfer.newgoodsbox;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulecontainertransfer.api.PackageInfoService;

/**
 * 批量生成货箱
 */
public class TransferNewPackageBatchPresenter extends BasePresenter<TransferNewPackageBatchActivity> {

    private final TransferNewPackageBatchActivity mView;

    public TransferNewPackageBatchPresenter(TransferNewPackageBatchActivity view) {
        mView = view;
    }

    public void createPackages(String discPlaceName, int packageCount) {
        addSubscribe(RetrofitUtil.init().create(PackageInfoService.class)
                .insertPackageInfoBatch(discPlaceName, packageCount)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast(response.getMsg());
                        mView.afterCreate();
                    }
                }));
    }
}
