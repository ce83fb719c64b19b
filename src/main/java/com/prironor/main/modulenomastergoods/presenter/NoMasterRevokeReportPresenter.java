/*
 * Fetches the report for the view's unowner id and shows its detail part. Also sends a cancel for
 * the view's unowner and detail ids, and closes the screen once the server accepts it. Both
 * requests go through NoMasterPresenter's shared service and the common scheduler helper.
 */
package com.prironor.main.modulenomastergoods.presenter;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulenomastergoods.contract.NoMasterRevokeReportContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterRevokeReportBean;

/**
 * Shows the user's claim on the goods and withdraws it.
 */
public class NoMasterRevokeReportPresenter extends BasePresenter<NoMasterRevokeReportContract.View>
        implements NoMasterRevokeReportContract.Presenter {

    private final NoMasterRevokeReportContract.View mView;

    public NoMasterRevokeReportPresenter(NoMasterRevokeReportContract.View view) {
        mView = view;
    }

    @Override
    public void getRevokeReportData() {
        addSubscribe(NoMasterPresenter.service().getRevokeReportData(mView.getUnownerId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<NoMasterRevokeReportBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<NoMasterRevokeReportBean> response) {
                        // Only the detail object inside the returned rows reaches the view; the
                        // rest of the response is dropped.
                        mView.showReportData(response.getRows().getOrderUnownerDtl());
                    }
                }));
    }

    @Override
    public void cancleReport() {
        // Both ids are read from the view when the cancel runs, so the view must already hold the
        // detail id at that point.
        addSubscribe(NoMasterPresenter.service().cancelReport(mView.getUnownerId(), mView.getUnownerDtlId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("撤销成功");
                        // The screen closes only inside onNext, after the toast; on an error
                        // onNext is not called, so the screen stays open.
                        mView.finishThis();
                    }
                }));
    }
}
