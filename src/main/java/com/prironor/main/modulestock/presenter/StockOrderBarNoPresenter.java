/*
 * Loads one page of an order's barcodes within a stock check and hands it to the view. It converts
 * the view's StockOrderBarNoParam to a form map, opens a progress dialog and calls StockService.
 * The call is composed with the shared scheduler and result helpers, and on success it closes the
 * dialog and passes the rows with the overall total.
 */
package com.prironor.main.modulestock.presenter;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.modulestock.apis.StockService;
import com.prironor.main.modulestock.contract.StockOrderBarNoContract;
import com.prironor.main.modulestock.entity.StockOrderBarNoBean;

import java.util.List;
import java.util.Map;

/**
 * Loads a page of the barcodes of one order within a stock check, with their scan state.
 */
public class StockOrderBarNoPresenter extends BasePresenter<StockOrderBarNoContract.View> implements StockOrderBarNoContract.Presenter {
    private StockOrderBarNoContract.View mView;

    public StockOrderBarNoPresenter(StockOrderBarNoContract.View view) {
        mView = view;
    }

    @Override
    public void getStockOrderBarNoList() {
        Map<String, String> map;
        // If the param cannot be converted, the method returns before the dialog is created, so
        // nothing is left open; the failure is only printed.
        try {
            map = ConvertMapUtils.objectToMap(mView.getStockOrderBarNoParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only onNext dismisses this dialog. This class adds no error handling of its own, so
        // closing it on failure is left to BaseObserver.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在查询...");
        addSubscribe(RetrofitUtil.init().create(StockService.class).selectStockOrderBarNoList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<StockOrderBarNoBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<StockOrderBarNoBean>> response) {
                        DialogUtil.dismissDialog();
                        // The rows cover one page while getTotal counts the whole result, so the
                        // view gets both and can tell whether more pages remain.
                        mView.showStockOrderBarNoList(response.getRows(), response.getTotal());
                    }
                }));
    }
}
