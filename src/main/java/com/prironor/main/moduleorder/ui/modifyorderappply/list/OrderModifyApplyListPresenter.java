/*
 * Runs the list, revert and approve requests for the modification-request screen and pushes the
 * results back to its view. Each call reads its parameters from the view and converts them to a
 * string map via ConvertMapUtils, except revert, which passes only the edit id. Each then
 * subscribes through addSubscribe with the shared scheduler and response-handling transformers. On
 * success, revert and approve toast the server message, ask the view to reload page 1 and then
 * dismiss their progress dialog. That reload comes back into getOrderModifyApplyList.
 */
package com.prironor.main.moduleorder.ui.modifyorderappply.list;

import android.content.Context;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduleorder.api.OrderService;
import com.prironor.main.moduleorder.entity.bean.OrderModifyListBean;
import com.prironor.main.moduleorder.entity.param.OrderQueryModifyListParam;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc   : 改单相关内容（查询、新建申请、审批、撤销）
 * </pre>
 */
public class OrderModifyApplyListPresenter extends BasePresenter<OrderModifyApplyListContract.View> implements OrderModifyApplyListContract.Presenter {

    /**
     * All calls here go through this field, and it is also cast to Context for progress dialogs,
     * so the view passed in must be a Context.
     */
    private OrderModifyApplyListContract.View mView;
    private PermissionAccess mPermissionAccess;


    public OrderModifyApplyListPresenter(OrderModifyApplyListContract.View view) {
        mView = view;
        mPermissionAccess = new PermissionAccess(view.getContext());
    }

    /**
     * 获取改单申请列表
     */
    @Override
    public void getOrderModifyApplyList() {
        Map<String, String> modifyListParam;
        try {
            OrderQueryModifyListParam orderQueryModifyListParam = mView.getOrderQueryModifyListParam();
            // The module field is filled with the name of the ORDER_EDIT_APPLY permission entry.
            // Any exception while building or converting the params toasts 查询参数异常 and sends
            // nothing.
            orderQueryModifyListParam.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.ORDER_EDIT_APPLY.toString()).getName());
            modifyListParam = ConvertMapUtils.objectToMap(orderQueryModifyListParam);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }
        addSubscribe(RetrofitUtil.init().create(OrderService.class).queryOrderModifyList(modifyListParam)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<OrderModifyListBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<OrderModifyListBean>> listBaseResponse) {
                        // A response with null rows only shows a toast and does not call the view,
                        // so the list and paging counters stay as they were.
                        if (listBaseResponse.getRows() == null) {
                            ToastUtil.showToast("暂无运单数据");
                        } else {
                            mView.setOrderModifyListData(listBaseResponse.getRows(), listBaseResponse.getTotal());
                        }
                    }
                }));
    }

    /**
     * 撤销改单申请
     */
    @Override
    public void revertApply(String id) {
        // The dialog opens before the request and is closed only in onNext, after the reload has
        // been started.
        DialogUtil.createProgressDialog((Context) mView, "", "数据加载中...");
        addSubscribe(RetrofitUtil.init().create(OrderService.class).cancelOrderEditApply(id)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {


                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        ToastUtil.showToast(objectBaseResponse.getMsg());
                        mView.refreshListData();
                        DialogUtil.dismissDialog();
                    }
                }));
    }

    /**
     * 审批改单申请
     */
    @Override
    public void auditOrderEditApply() {
        Map<String, String> modifyListParam;
        try {
            // Conversion happens before the dialog is shown, so a conversion failure returns
            // without opening one.
            modifyListParam = ConvertMapUtils.objectToMap(mView.getOrderModifyApplyApproveParam());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }
        DialogUtil.createProgressDialog((Context) mView, "", "数据加载中...");
        addSubscribe(RetrofitUtil.init().create(OrderService.class).auditOrderEditApply(modifyListParam)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        ToastUtil.showToast(objectBaseResponse.getMsg());
                        mView.refreshListData();
                        DialogUtil.dismissDialog();
                    }
                }));
    }
}
