/*
 * Loads the home menu. getMenuListData fetches the user's menu permissions for the Android
 * terminal, shows them on the view and replaces the local permission table with them.
 * getHomeMenuBeans builds a fixed four-group layout of home entries on its own, without the
 * server. Each entry ties together a title, an icon, a permission code string and a page path.
 * BaseScanPresenter receives the context, scan manager and barcode receiver at construction.
 */
package com.prironor.main.modulemain.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.annotation.NonNull;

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
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.MainHomeContract;
import com.prironor.main.modulemain.entity.HomeMenuBean;
import com.prironor.main.modulemain.entity.HomeMenuChildBean;

import java.util.ArrayList;
import java.util.List;

public class MainHomePresenter extends BaseScanPresenter<MainHomeContract.View> implements MainHomeContract.Presenter{
    private MainHomeContract.View mView;
    private Context mContext;

    /**
     * The view must already return a usable context, because it is read to build the base class
     * before the fields are assigned.
     */
    public MainHomePresenter(MainHomeContract.View mView, ScanManager scanManager, BroadcastReceiver barcodeReceiver) {
        super(mView.getContext(), scanManager, barcodeReceiver);
        this.mView = mView;
        mContext = this.mView.getContext();
    }

    @Override
    public void getMenuListData() {
        // This dialog is dismissed at the start of onNext, whatever the rows contain.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在加载...");
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .getHomeMenuList("Android")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<HomeMenuPerissionBean>>>(mView){

                    @Override
                    public void onNext(BaseResponse<List<HomeMenuPerissionBean>> response) {
                        DialogUtil.dismissDialog();
                        // An empty list is treated as no permission: a toast is shown, the view
                        // receives nothing, and the stored permission table is left as it was.
                        if (response == null || response.getRows().size() == 0) {
                            ToastUtil.showToast("用户暂无权限，请管理员分配权限");
                        } else {
                            // The view gets its own list object, so adding or removing items there
                            // does not alter the rows written to storage below; the items
                            // themselves are shared.
                            List<HomeMenuPerissionBean> result = new ArrayList<>(response.getRows());
                            //显示菜单
                            MainHomePresenter.this.mView.showMenuList(result);
                            //保存菜单权限
                            PermissionAccess permissionAccess = new PermissionAccess(X.app(),true);
                            // Clearing before inserting keeps rows from an earlier load from
                            // remaining in the table.
                            permissionAccess.clearTable();
                            permissionAccess.insert(response.getRows());
                        }
                    }
                }));
    }

    /**
     * Returns a new list on each call, built entirely from constants; nothing here checks the
     * permissions loaded by getMenuListData. Entries can share a code or a path. Both dispatch
     * entries use DISPATCH_DELIVERY, both stock checks open /stock/StockCheckListActivity, and
     * both order input entries open /order/OrderInputWebAcitivty.
     */
    @NonNull
    public List<HomeMenuBean> getHomeMenuBeans() {
        // Groups are appended in a fixed order below, and that order is the order of the returned
        // list.
        List<HomeMenuBean> homeMenuBeans = new ArrayList<>();

        //运单管理
        List<HomeMenuChildBean> orderMenuList = new ArrayList<>();
        //运单查询
        orderMenuList.add(new HomeMenuChildBean("运单管理", R.mipmap.main_home_order_query
                , MenuPressionStatus.ORDER_MODIFY.toString(), "/order/OrderQueryActivity"));
        //改单申请
        orderMenuList.add(new HomeMenuChildBean("改单申请", R.mipmap.main_home_modify_order_apply
                , MenuPressionStatus.ORDER_EDIT_APPLY.toString(), "/order/OrderModifyApplyListActivity"));
        //零担录入
        orderMenuList.add(new HomeMenuChildBean("零担录入", R.mipmap.main_home_order_input
                , MenuPressionStatus.ORDER_INPUT.toString(), "/order/OrderInputWebAcitivty"));
        //项目录入
        orderMenuList.add(new HomeMenuChildBean("快运/项目录入", R.mipmap.main_home_order_input
                , MenuPressionStatus.ORDER_INPUT_EXPREE.toString(), "/order/OrderInputWebAcitivty"));
        //订单管理
        orderMenuList.add(new HomeMenuChildBean("订单管理", R.mipmap.main_home_order_confirm
                , MenuPressionStatus.PREORDER_MANAGE.toString(), "/preorder/PreOrderQueryActivity"));
        //反结算管理
        orderMenuList.add(new HomeMenuChildBean("反结算管理", R.mipmap.main_home_reverse
                , MenuPressionStatus.REVERSE_MANAGE.toString(), "/reverse/ReverseOrderListActivity"));

        //运输管理
        List<HomeMenuChildBean> transportMenuList = new ArrayList<>();
        //货箱管理
        transportMenuList.add(new HomeMenuChildBean("货箱运输", R.mipmap.main_home_container_transport
                , MenuPressionStatus.GOODS_BOX_MANAGE.toString(), "/transfer/TransferGoodsBoxListActivity"));
        //出库管理
        transportMenuList.add(new HomeMenuChildBean("发车出库", R.mipmap.main_home_voyage_load
                , MenuPressionStatus.VOYAGE_LOAD_OUT.toString(), "/voyageload/VoyageLoadListActivity"));
        //到货管理
        transportMenuList.add(new HomeMenuChildBean("到货管理", R.mipmap.main_home_delivery_manage
                , MenuPressionStatus.ARRIVAL_MANAGE.toString(), "/arriveVoyage/ArriveVoyageListActivity"));
        //到货通知
        transportMenuList.add(new HomeMenuChildBean("到货通知", R.mipmap.main_home_delivery_inform
                , "", ""));
        //客户签收
        transportMenuList.add(new HomeMenuChildBean("客户签收", R.mipmap.main_home_signin
                , MenuPressionStatus.CUSTOMER_SIGNIN.toString(), "/customerSign/CustomerSignQueryActivity"));
        //派车任务
        transportMenuList.add(new HomeMenuChildBean("派车任务", R.mipmap.main_home_send_car_recept
                , MenuPressionStatus.DISPATCH_DELIVERY.toString(), "/dispatch/DispatchCarSendOrderActivity"));
        //派车送货
        transportMenuList.add(new HomeMenuChildBean("派车送货", R.mipmap.main_home_send_car_recept
                , MenuPressionStatus.DISPATCH_DELIVERY.toString(), "/dispatch/DispatchConfirmActivity"));
        //转货签收
        transportMenuList.add(new HomeMenuChildBean("转货签收", R.mipmap.main_home_transfer_signin
                , MenuPressionStatus.TRANSFER_SETTLE_SIGNIN.toString(), "/transferSettle/TransferSettleQueryActivity"));
        //转货管理
        transportMenuList.add(new HomeMenuChildBean("转货管理", R.mipmap.main_home_transfer_manage
                , MenuPressionStatus.TRANSFER_SETTLE_MANAGE.toString(), "/transferSettle/TransferSettleMainActivity"));

        //库存管理
        List<HomeMenuChildBean> storageMenuList = new ArrayList<>();
        //发货盘点
        storageMenuList.add(new HomeMenuChildBean("发货盘点", R.mipmap.main_home_stocking
                , MenuPressionStatus.STOCK_SEND.toString(), "/stock/StockCheckListActivity"));
        //到货盘点
        storageMenuList.add(new HomeMenuChildBean("到货盘点", R.mipmap.main_home_stocking
                , MenuPressionStatus.STOCK_ARRIVE.toString(), "/stock/StockCheckListActivity"));
        //移库入库
        storageMenuList.add(new HomeMenuChildBean("移库入库", R.mipmap.main_home_cargo_tranfer
                , MenuPressionStatus.MOVE_WAREHOUSE_MANAGER.toString(), "/move/MoveWarehouseActivity"));
        //问题运单
        storageMenuList.add(new HomeMenuChildBean("问题运单", R.mipmap.main_home_question_order
                , MenuPressionStatus.ERROR_ORDER.toString(), "/base/BaseExceptionActivity"));
        //无主货
        storageMenuList.add(new HomeMenuChildBean("无主货", R.mipmap.main_home_noowner_goods
                , MenuPressionStatus.NO_MASTER_GOODS.toString(), "/nomaster/NoMasterManagerActivity"));
        //取消转货
        storageMenuList.add(new HomeMenuChildBean("取消转货", R.mipmap.main_home_cancel_transfer
                , MenuPressionStatus.TRANSFER_SETTLE_CANCEL.toString(), "/transferSettle/CancelTransOrderActivity"));
        //弃货管理
        storageMenuList.add(new HomeMenuChildBean("弃货管理", R.mipmap.main_home_renounce
                , MenuPressionStatus.RENOUNCE_MANAGE.toString(), "/renounce/RenounceOrderListActivity"));
        //理赔管理
        storageMenuList.add(new HomeMenuChildBean("理赔管理", R.mipmap.main_home_renounce
                , MenuPressionStatus.CLAIM_MANAGE.toString(), "/claim/ClaimOrderListActivity"));

        //预付管理
        List<HomeMenuChildBean> advanceMenuList = new ArrayList<>();
        //预付管理
        advanceMenuList.add(new HomeMenuChildBean("预付管理", R.mipmap.main_home_pre_pay
                , MenuPressionStatus.PRE_PAY_MANAGE.toString(), "/prepay/PrePayManageActivity"));


        // Four groups result: 6 order entries, 9 transport entries, 8 storage entries and 1
        // prepayment entry, 24 in all. The 到货通知 entry has an empty permission code and an empty
        // path.
        homeMenuBeans.add(new HomeMenuBean("运单管理", orderMenuList));
        homeMenuBeans.add(new HomeMenuBean("运输管理", transportMenuList));
        homeMenuBeans.add(new HomeMenuBean("库存管理", storageMenuList));
        homeMenuBeans.add(new HomeMenuBean("预付管理", advanceMenuList));
        return homeMenuBeans;
    }

}
