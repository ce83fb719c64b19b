/*
 * Drives the scanning screen for one stock check. It loads the check's order lines and orders them
 * by counting progress, and it ends the check. It also posts each scanned label number and moves
 * the line the server returns to the top of the view's list. The scan manager and receiver are
 * passed straight to BaseScanPresenter. mLastOrderBarNo is shared between stockCheckScan and its
 * observer. It is set when a scan request goes out and cleared on success or error, so a label
 * cannot be resent while its request is still pending. Requests are composed with the same
 * RxObservableUtil transformers, observed through BaseObserver and registered with addSubscribe.
 */
package com.prironor.main.modulestock.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulestock.apis.StockService;
import com.prironor.main.modulestock.contract.StockCheckScanContract;
import com.prironor.main.modulestock.entity.StockCheckBean;
import com.prironor.main.modulestock.entity.StockOrderBean;
import com.prironor.main.modulestock.entity.param.StockCheckScanParam;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StockCheckScanPresenter extends BaseScanPresenter<StockCheckScanContract.View> implements StockCheckScanContract.Presenter {
    private Context mContext;
    private StockCheckScanContract.View mView;
    /**
     * Starts empty rather than null, so equals can be called on it directly in stockCheckScan.
     */
    private String mLastOrderBarNo = "";

    public StockCheckScanPresenter(StockCheckScanContract.View view, ScanManager scanManager, BroadcastReceiver scanDataReceiver) {
        super(view.getContext(), scanManager, scanDataReceiver);
        this.mView = view;
        this.mContext = this.mView.getContext();
    }

    @Override
    public void getStockOrderList(String stockId, int mStatus, int type) {
        if (TextUtils.isEmpty(stockId)) {
            ToastUtil.showToast("盘点ID为空");
            return;
        }
        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        // As on the list screen, the module is the STOCK_SEND permission entry's name.
        String moduleName = permissionAccess.getPermissionByCode(MenuPressionStatus.STOCK_SEND.toString()).getName();

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        Observable<BaseResponse<List<StockOrderBean>>> orderListObservable = RetrofitUtil.init().create(StockService.class)
                .selectStockOrderList(stockId, moduleName, mStatus, type);
        Disposable disposable = orderListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<StockOrderBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<StockOrderBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // Lines are split by realQty against stockQty, keeping the server order
                        // inside each group. Partly counted lines come first, then uncounted ones,
                        // then the rest. For example, A 0/5, B 2/5, C 5/5 and D 7/5 are shown as
                        // B, A, C, D.
                        List<StockOrderBean> sourceOrderList = listBaseResponse.getRows();
                        List<StockOrderBean> orderList0 = new ArrayList<>(sourceOrderList.size());
                        List<StockOrderBean> orderList1 = new ArrayList<>(sourceOrderList.size());
                        List<StockOrderBean> orderList2 = new ArrayList<>(sourceOrderList.size());
                        for (StockOrderBean each : sourceOrderList) {
                            if (each.getRealQty() == 0) {
                                orderList0.add(each);
                            } else if (each.getRealQty() > 0 && each.getRealQty() < each.getStockQty()) {
                                orderList1.add(each);
                            } else {
                                orderList2.add(each);
                            }
                        }
                        // orderList1 is reused as the merged result, so the partly counted group
                        // stays at the front.
                        orderList1.addAll(orderList0);
                        orderList1.addAll(orderList2);
                        mView.showStockOrderList(orderList1, listBaseResponse.getTotal());
                    }
                });
        addSubscribe(disposable);

    }

    @Override
    public void stockFinish(String stockId) {
        if (TextUtils.isEmpty(stockId)) {
            ToastUtil.showToast("盘点ID为空");
            return;
        }
        // 结束盘点
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在结束盘点...");
        // The response body is not read. Only success matters here.
        Observable<BaseResponse<List<StockCheckBean>>> orderListObservable = RetrofitUtil.init().create(StockService.class)
                .finishStockCheck(stockId);
        Disposable disposable = orderListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<StockCheckBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<StockCheckBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // A finished check takes no more scans: back to the list, which reloads.
                        mView.finishThis();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void stockCheckScan() {
        StockCheckScanParam scanParam = mView.getStockScanParam();

        if (TextUtils.isEmpty(scanParam.getStockId())) {
            ToastUtil.showToast("盘点ID为空");
            return;
        }
        if (TextUtils.isEmpty(scanParam.getOrderBarNo())) {
            ToastUtil.showToast("请输入标签号");
            return;
        }

        // Rejects the same label while its request is still in flight. A different label is sent
        // even if an earlier one is pending.
        if (mLastOrderBarNo.equals(scanParam.getOrderBarNo())) {
            ToastUtil.showToast("正在执行...请勿重复操作!");
            return;
        }
        if (!TextUtils.isEmpty(scanParam.getOrderBarNo())) {
            mLastOrderBarNo = scanParam.getOrderBarNo();
        }

        // The server looks the label up within this check's ID and returns the single order line
        // it counted.
        Observable<BaseResponse<StockOrderBean>> orderListObservable = RetrofitUtil.init().create(StockService.class)
                .stockScan(scanParam.getStockId(), scanParam.getOrderBarNo());
        Disposable disposable = orderListObservable.compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<StockOrderBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<StockOrderBean> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // Cleared so the same label can be scanned again once its result is in.
                        mLastOrderBarNo = "";
                        List<StockOrderBean> stockOrderBeanList = mView.getStockOrderList();
                        // The view's own list is changed in place and then shown again. The total
                        // argument is 0 here rather than a server count.
                        List<StockOrderBean> newStockOrderBeanList = updateScanItemList(stockOrderBeanList, listBaseResponse.getRows());
                        mView.showStockOrderList(newStockOrderBeanList, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and then the guard is cleared so the same
                        // label can be retried after a failure.
                        super.onError(e);
                        mLastOrderBarNo = "";
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Finds the first line whose trimmed orderNo equals the scanned one, removes it, and puts the
     * scanned line at index 0. A line with no match is simply inserted at the top. For example,
     * [X1, X2, X3] with X2 scanned becomes [X2', X1, X3]. The passed list must allow add and
     * remove; it is changed in place and returned as the same instance.
     */
    private List<StockOrderBean> updateScanItemList(List<StockOrderBean> list, StockOrderBean scanItem) {
        if (list.size() > 0) {
            int moderPositions = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOrderNo().trim().equals(scanItem.getOrderNo().trim())) {
                    moderPositions = i;
                    break;
                }
            }
            if (moderPositions >= 0) {
                list.remove(moderPositions);
                list.add(0, scanItem);
            } else {
                list.add(0, scanItem);
            }
        } else {
            list.add(scanItem);
        }
        return list;
    }
}
