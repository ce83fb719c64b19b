/*
 * Loads the claims on one item and sends one audit decision. Both requests use NoMasterPresenter's
 * service and toMap helpers with the rxSchedulerHelper transformer. auditReport checks the view's
 * parameter before any request is made: a claim must be chosen, and a rejection needs a remark.
 * The screen closes from onNext once the audit response arrives.
 */
package com.prironor.main.modulenomastergoods.presenter;

import android.text.TextUtils;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulenomastergoods.contract.NoMasterAudtingContract;
import com.prironor.main.modulenomastergoods.entity.NoMasterAdutingBean;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterAudtingParam;

/**
 * Lists the applicants of the goods and approves or rejects one claim.
 */
public class NoMasterAudtingPresenter extends BasePresenter<NoMasterAudtingContract.View> implements NoMasterAudtingContract.Presenter {

    /** the audit results: the claim is confirmed, or rejected */
    public static final String CONFIRMED = "18802", REJECTED = "18804";
    private final NoMasterAudtingContract.View mView;

    public NoMasterAudtingPresenter(NoMasterAudtingContract.View view) {
        mView = view;
    }

    @Override
    public void getReportUserList() {
        // The goods id is read from the view when the call is made.
        addSubscribe(NoMasterPresenter.service().getReportUserList(mView.getUnownerId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<NoMasterAdutingBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<NoMasterAdutingBean> response) {
                        // getRows here is the single bean, as typed by the service, and its claim
                        // list is what goes to the view.
                        mView.showReportUserList(response.getRows().getOrderUnownerDtlList());
                    }
                }));
    }

    @Override
    public void auditReport() {
        NoMasterAudtingParam param = mView.getNoMasterAudtingParam();
        // Checked first, so with no claim chosen this toast shows even if the remark is also
        // empty.
        if (TextUtils.isEmpty(param.getUnownerDtlId())) {
            ToastUtil.showToast("请选择要审批的申请");
            return;
        }
        // Only REJECTED needs a remark. Status 18802 with an empty remark passes, and 18804 with
        // an empty remark stops here. Any other status, null included, passes this check.
        if (REJECTED.equals(param.getUnownerDtlStatus()) && TextUtils.isEmpty(param.getAuditRemark())) {
            ToastUtil.showToast("请填写驳回原因");
            return;
        }
        addSubscribe(NoMasterPresenter.service().audit(NoMasterPresenter.toMap(param))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast("审核成功");
                        // Reached only from onNext, so the screen closes only after a response
                        // arrives.
                        mView.finishThis();
                    }
                }));
    }
}
