/*
 * Signs several orders in one request and then prints their delivery documents. signGroup takes
 * the list of AddSignOrderParam from the view, serializes it to one JSON string and posts it
 * through batchAddSign. On a successful response it closes the view, shows a toast and hands all
 * the order ids to PrintManager as a single print job. Only onNext is overridden, so failure
 * handling is left to BaseObserver, which receives the view.
 */
package com.prironor.main.modulecustomersign.presenter;

import android.content.Context;
import android.util.Log;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulecustomersign.apis.CustomerSignService;
import com.prironor.main.modulecustomersign.contract.CustomerSignOrderBarContract;
import com.prironor.main.modulecustomersign.entity.param.AddSignOrderParam;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerSignOrderBarPresenter extends BasePresenter<CustomerSignOrderBarContract.View> implements CustomerSignOrderBarContract.Presenter {
    private CustomerSignOrderBarContract.View mView;
    private Context mContext;

    /**
     * The view must already be able to supply a Context when the presenter is built, because the
     * Context is captured once here and reused later for the print dialog.
     */
    public CustomerSignOrderBarPresenter(CustomerSignOrderBarContract.View view) {
        this.mView = view;
        this.mContext = mView.getContext();
    }

    @Override
    public void signGroup() {
        // Declared final because the anonymous observer reads the same list again in onNext to
        // collect the order ids for printing.
        final List<AddSignOrderParam> addSignOrderParams = mView.getListSignOrderParams();
        // The whole list becomes one JSON array string sent as a single argument, so all orders
        // are submitted in one call.
        String json = GsonUtil.GsonString(addSignOrderParams);
        Log.e("TAG","gson-----"+json.toString());
        addSubscribe(RetrofitUtil.init()
                .create(CustomerSignService.class)
                .batchAddSign(json)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> signResponse) {
                        // The view is finished before printing starts; printing still works
                        // because it uses mContext, which was captured in the constructor.
                        mView.finishThis();
                        ToastUtil.showToast("签收成功");
                        //打印
                        List<String> listStrId = new ArrayList<>();
                        PrintBean prepareInfo = new PrintBean();

                        // Collects the ids in the same order as the submitted list; an empty list
                        // produces an empty id list.
                        for (AddSignOrderParam addSignOrderParam:addSignOrderParams){
                            listStrId.add(addSignOrderParam.getOrderId());
                        }

                        // All ids are joined into one string, so printOrders receives every signed
                        // order in a single PrintBean.
                        prepareInfo.setOrderId(CommonUtil.list2String(listStrId));
                        prepareInfo.setPrintDelivery(true);

                        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在打印。。。");
                        PrintManager printManager = new PrintManager();
                        printManager.printOrders(prepareInfo);
                        DialogUtil.dismissDialog();
                    }
                }));
    }
}
