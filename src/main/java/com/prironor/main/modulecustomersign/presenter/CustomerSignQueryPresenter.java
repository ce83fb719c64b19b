/*
 * Backs the sign-order search form and adds barcode scanning through BaseScanPresenter.
 * getDeptNameByQry looks up matching department names in the local department cache and offers
 * them to the view. getSignInStatus loads a dictionary by type code and fills either the sign-in
 * status spinner or the transfer spinner, depending on the type argument. getArriveType builds the
 * fixed transfer choices locally.
 */
package com.prironor.main.modulecustomersign.presenter;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulecustomersign.contract.CustomerSignQueryContract;

import java.util.ArrayList;
import java.util.List;

public class CustomerSignQueryPresenter extends BaseScanPresenter<CustomerSignQueryContract.View>
                    implements CustomerSignQueryContract.Presenter {
    private CustomerSignQueryContract.View mView;

    /**
     * The scan manager and receiver go straight to BaseScanPresenter, along with the view's
     * Context; this class keeps only the view.
     */
    public CustomerSignQueryPresenter(CustomerSignQueryContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(),scanManager,scanReceiver);
        this.mView = view;
    }

    @Override
    public void checkOrderListParam() {

    }

    @Override
    public void getDeptNameByQry(String deptName) {
        // Empty or null input returns without touching the view, so any earlier suggestions stay
        // in place.
        if(TextUtils.isEmpty(deptName)) return;
        List<String> bean = new DepartmentAccess(X.app())
                .queryDeptNameByQry(deptName);
        // The view is updated only when the cache returns at least one name; a null or empty
        // result changes nothing.
        if(bean != null && bean.size() > 0){
            mView.setViewBillDeptName(bean);
        }
    }

    @Override
    public void getSignInStatus(final int type,String typeCode) {
        addSubscribe(RetrofitUtil
                .init()
                .create(CommonService.class)
                .selectDictionaryAllByTypeCode(typeCode)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> listBaseResponse) {
                        if(type == 0)
                            mView.setSignInStatusSpnData(listBaseResponse.getRows());
                        else
                            mView.setSignTransferSpnData(getArriveType());
                    }
                }));
    }

    @Override
    public List<DictionaryBean> getArriveType() {
        List<DictionaryBean> arriveTtype = new ArrayList<>();
        String[] strArriveType = {"全部", "直达", "中转"};
        for (int i = 0; i < strArriveType.length; i++) {
            DictionaryBean bean = new DictionaryBean();
            bean.setDictionaryCode("" + i);
            bean.setDictionaryName(strArriveType[i]);
            arriveTtype.add(bean);
        }
        return arriveTtype;
    }
}
