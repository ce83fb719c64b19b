/*
 * Loads the logged-in user's department account and a page of withdrawal applications for the
 * prepayment screen, and hands each result to the view. Both requests build a PrePayService from
 * RetrofitUtil, pass through rxSchedulerHelper and are registered with addSubscribe from
 * BasePresenter. Each BaseObserver is given the view for its default handling.
 */
package com.prironor.main.moduleprepay.presenter;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.moduleprepay.apis.PrePayService;
import com.prironor.main.moduleprepay.contract.PrePayManageContract;
import com.prironor.main.moduleprepay.entity.bean.PrePayAccount;
import com.prironor.main.moduleprepay.entity.bean.WithdrawInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 预付款管理: the account of the user's department and its withdrawal applications.
 */
public class PrePayManagePresenter extends BasePresenter<PrePayManageContract.View> implements PrePayManageContract.Presenter {

    private final PrePayManageContract.View mView;

    public PrePayManagePresenter(PrePayManageContract.View view) {
        this.mView = view;
    }

    /**
     * Builds a new service proxy on every call from whatever RetrofitUtil.init() returns.
     */
    private static PrePayService service() {
        return RetrofitUtil.init().create(PrePayService.class);
    }

    /** The first account of the user's department; none leaves the figures empty. */
    @Override
    public void getPrePayAccount() {
        // The department comes from the cached user, so this needs the view's context and a stored
        // user; the request sends it as the single field deptId.
        String deptId = SharedPreferencesUser.getInstance().getUser(mView.getContext()).getDeptId();
        addSubscribe(service().getPrePayAccount(Collections.singletonMap("deptId", deptId))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<List<PrePayAccount>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<PrePayAccount>> response) {
                        // With several rows only the first reaches the view; a null or empty list
                        // skips showPrePayAccountInfo entirely.
                        if (response.getRows() != null && !response.getRows().isEmpty()) {
                            mView.showPrePayAccountInfo(response.getRows().get(0));
                        }
                    }
                }));
    }

    @Override
    public void getPrePayWithdrawInfo() {
        Map<String, String> map;
        try {
            // The view's current filter and page become the form map; if the conversion throws,
            // the stack trace is printed and no request is sent.
            map = ConvertMapUtils.objectToMap(mView.getPrePayWithdrawInfoParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The progress dialog opens only after the map is built, so a failed conversion never
        // leaves it showing; onNext closes it.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在查询...");
        addSubscribe(service().getWithdrawInfo(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<List<WithdrawInfo>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<WithdrawInfo>> response) {
                        DialogUtil.dismissDialog();
                        // Rows and total go to the view as received, unchecked, so the view
                        // decides what a null list means.
                        mView.showWithdrawInfoList(response.getRows(), response.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseObserver's own error handling, and endRefreshing
                        // then ends the view's refreshing state so the list can be queried again.
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }
}
