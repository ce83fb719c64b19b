/*
 * Loads the package choices from the common dictionary service, then checks the user's report and
 * sends it with either the add or the update request. Both calls are scheduled through
 * RxObservableUtil and subscribed with BaseObserver, whose error handling is not in this class.
 * The view supplies the param and receives the list or the success notice.
 */
package com.prironor.main.modulenomastergoods.presenter;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulenomastergoods.contract.NoMasterReportContract;
import com.prironor.main.modulenomastergoods.entity.param.NoMasterReportParam;

import java.util.List;

/**
 * Fills the package choices and sends a new or modified report of unowned goods.
 */
public class NoMasterReportPresenter extends BasePresenter<NoMasterReportContract.View> implements NoMasterReportContract.Presenter {

    /** dictionary type of the package kinds */
    private static final String PACK_TYPE = "ItemPkg";
    private final NoMasterReportContract.View mView;

    public NoMasterReportPresenter(NoMasterReportContract.View view) {
        mView = view;
    }

    @Override
    public void getPackDateList() {
        // Asks for every dictionary entry of the package type; the rows go to the view unchanged.
        addSubscribe(RetrofitUtil.init().create(CommonService.class).selectDictionaryAllByTypeCode(PACK_TYPE)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<List<DictionaryBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryBean>> response) {
                        mView.showPackList(response.getRows());
                    }
                }));
    }

    @Override
    public void submitReport() {
        NoMasterReportParam param = mView.getNoMasterReportParam();
        // Fields are checked in a fixed order (goods name, count, package, reason), and only the
        // message for the first empty one is shown. For example, with the name filled but count
        // and package empty, only the count prompt appears. TextUtils.isEmpty treats null and an
        // empty string alike.
        String missing = TextUtils.isEmpty(param.getItemDesc()) ? "请输入货物名称"
                : TextUtils.isEmpty(param.getItemQty()) ? "请输入件数"
                : TextUtils.isEmpty(param.getItemPkg()) ? "请选择包装方式"
                : TextUtils.isEmpty(param.getReportDesc()) ? "请输入上报原因" : null;
        if (missing != null) {
            ToastUtil.showToast(missing);
            return;
        }
        // A report without an id is new; one with an id is modified.
        boolean add = TextUtils.isEmpty(param.getUnownerId());
        // Both branches send the same form map built from the param; only the endpoint differs. If
        // the conversion to a map fails, it throws here, before anything is subscribed.
        addSubscribe((add ? NoMasterPresenter.service().addReport(NoMasterPresenter.toMap(param))
                : NoMasterPresenter.service().updateReport(NoMasterPresenter.toMap(param)))
                .compose(RxObservableUtil.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // add is read again here, so the toast matches the request that was
                        // actually sent.
                        ToastUtil.showToast(add ? "上报成功" : "修改成功");
                        mView.showSuccessDate();
                    }
                }));
    }
}
