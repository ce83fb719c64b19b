/*
 * Prepares and sends reprint jobs for one order. getOrderBarNoList builds one bar number per
 * piece, and sortOrderBarNoList moves bar numbers that end in a three-character label code to the
 * front. print checks the label range against the piece count, fills a PrintBean from the view's
 * choices and passes it to a PrintManager.
 */
package com.prironor.main.moduleorder.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleorder.contract.OrderReprintContract;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询重打印
 */
public class OrderReprintPresenter extends BasePresenter<OrderReprintContract.View> implements OrderReprintContract.Presenter {

    private OrderReprintContract.View mView;
    private Context mContext;

    public OrderReprintPresenter(OrderReprintContract.View view) {
        this.mView = view;
        // The context is read once here and reused for the print progress dialog.
        this.mContext = mView.getContext();
    }

    @Override
    public void getOrderBarNoList(String orderNo, int totalQty) {
        // A blank order number or zero pieces leaves the view's list unchanged; for example,
        // totalQty 3 yields three entries built from indexes 1, 2 and 3.
        if (TextUtils.isEmpty(orderNo) || totalQty == 0){
            return;
        }

        List<String> orderBarNos = new ArrayList<>();
        for (int i = 1;i<=totalQty;i++){
            orderBarNos.add(orderNo + BarcodeType.formatOrderBarNoByIndex(i));
        }
        mView.showOrderBarNoList(orderBarNos);
    }

    @Override
    public void print(String orderNo) {
        if (TextUtils.isEmpty(orderNo)){
            ToastUtil.showToast("运单ID为空");
            return;
        }
        // For example, start 2 and end 4 with 5 pieces passes both checks, while start 4 with end
        // 2, or end 6, is rejected with a toast.
        if (mView.lableStartIndex() > mView.lableEndIndex()){
            ToastUtil.showToast("开始件数不能大于结束件数");
            return;
        }
        if (mView.lableEndIndex() > mView.getTotalQty()){
            ToastUtil.showToast("结束件数不能大于运单总件数");
            return;
        }

        PrintManager manager = new PrintManager();
        PrintBean bean = new PrintBean();
        bean.setReprint(true);
        bean.setOrderId(orderNo);
        bean.setPrintCustomer(mView.isSelectCustomer());
        bean.setPrintSutb(mView.isSelectStub());
        bean.setPrintTransport(mView.isSelectTransport());
        List<String> orderBarNos = mView.getSelectOrderBarNoList();
        bean.setOrderBarNoList(orderBarNos);
        bean.setPrintLabel(orderBarNos.size()>0);
        // When no bar numbers are selected, labels fall back to the start/end range and are
        // printed only when the start index is above zero.
        if (orderBarNos == null || orderBarNos.size() == 0){
            boolean printLabel = mView.lableStartIndex() > 0;
            bean.setPrintLabel(printLabel);
            bean.setStartLabel(mView.lableStartIndex());
            bean.setEndLabel(mView.lableEndIndex());
        }
        // Nothing is printed unless at least one document type, a selected bar number or a
        // positive start index is chosen.
        if (mView.isSelectCustomer() || mView.isSelectStub() || mView.isSelectTransport() || (orderBarNos.size() > 0) || mView.lableStartIndex() > 0){
            DialogUtil.createProgressDialog(mContext,"温馨提示","正在打印...");
            manager.print(bean);
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public void sortOrderBarNoList(String labelCode, List<String> orderBarNos) {
        if (TextUtils.isEmpty(labelCode)){
            return;
        }
        if (labelCode.length()!=3){
            return;
        }
        // The loop walks the original list while changing a copy, so removals don't disturb it.
        // Each match moves to index 0, which leaves later matches ahead of earlier ones; for
        // example, [A001, A002, B001] with code 001 becomes [B001, A001, A002].
        List<String> sortList = new ArrayList<>(orderBarNos.size());
        sortList.addAll(orderBarNos);
        for (String barNo : orderBarNos){
            if (barNo.endsWith(labelCode)){
                sortList.remove(barNo);
                sortList.add(0,barNo);
            }
        }
        mView.showOrderBarNoList(sortList);
    }
}
