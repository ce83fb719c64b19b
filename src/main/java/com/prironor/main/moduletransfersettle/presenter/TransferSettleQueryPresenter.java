/*
 * Feeds the transfer sign query screen. Two methods fetch lists over Retrofit, pass them through
 * RxObservableUtil.rxHttp and register each subscription with addSubscribe; their onNext hands the
 * response rows to the view. The department lookup reads the local DepartmentAccess store at once,
 * on the calling thread, and calls the view only when it finds names.
 */
package com.prironor.main.moduletransfersettle.presenter;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduletransfersettle.apis.TransferSettleService;
import com.prironor.main.moduletransfersettle.contract.TransferSettleQueryContract;
import com.prironor.main.moduletransfersettle.entity.TransferCarrier;

import java.util.List;

/** Pick lists of the transfer sign query: dictionaries, carriers, department names. */
public class TransferSettleQueryPresenter extends BasePresenter<TransferSettleQueryContract.View>
        implements TransferSettleQueryContract.Presenter {
    /**
     * Set once by the constructor; every callback in this class reports to this view.
     */
    private final TransferSettleQueryContract.View mView;

    public TransferSettleQueryPresenter(TransferSettleQueryContract.View view) {
        this.mView = view;
    }

    /**
     * One dictionary request fills one of two spinners: type 0 sends the rows to the sign-in
     * status spinner, and any other value, e.g. 1, sends them to the sign-transfer spinner.
     * typeCode picks which dictionary is fetched.
     */
    @Override
    public void getSignInStatus(int type, String typeCode) {
        addSubscribe(RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode(typeCode)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                        if (type == 0) {
                            mView.setSignInStatusSpnData(response.getRows());
                        } else {
                            mView.setSignTransferSpnData(response.getRows());
                        }
                    }
                }));
    }

    /**
     * The module name goes to the server as given, and the rows go unchanged to the carrier list
     * setter.
     */
    @Override
    public void getTransferCarrierList(String module) {
        addSubscribe(RetrofitUtil.init().create(TransferSettleService.class)
                .getTransferCarrierList(module)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<TransferCarrier>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<TransferCarrier>> response) {
                        mView.setTransferCarrierListData(response.getRows());
                    }
                }));
    }

    @Override
    public void getDeptNameByQry(String deptName) {
        // Null or empty text returns before any lookup and leaves the view as it was.
        if (TextUtils.isEmpty(deptName)) {
            return;
        }
        List<String> names = new DepartmentAccess(X.app()).queryDeptNameByQry(deptName);
        // A null or empty result also skips the view, so earlier suggestions stay shown.
        if (names != null && !names.isEmpty()) {
            mView.setViewBillDeptName(names);
        }
    }
}
