/*
 * Drives the arrive-sign screen. It loads the orders to sign for a voyage, submits signs by
 * scanned bar number or by selected rows, finishes unloading for a voyage, and looks up voyages by
 * transport number or by truck. Each action reads its input from the view's ArriveSignParam, runs
 * a Retrofit request through the shared scheduler and response transformers, and registers it with
 * addSubscribe. It reports back through view callbacks, toasts and dialogs. A list of pending bar
 * numbers blocks a second submit with the same key until the first request succeeds or fails.
 */
package com.prironor.main.modulearrivemanage.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.exception.ExceptionHandle;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.GsonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulearrivemanage.api.ArriveVoyageService;
import com.prironor.main.modulearrivemanage.contract.ArriveSignContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveSignItemBean;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveSignParam;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.DetailType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ArriveSignPresenter extends BaseScanPresenter<ArriveSignContract.View> implements ArriveSignContract.Presenter{

    /**
     * Kept apart from any view the base class holds so the methods here can call the contract's
     * methods directly.
     */
    private ArriveSignContract.View mView;
    private Context mContext;

    /**
     * Written inside the flatMap of selectTruckByUniqueMark and read in its onNext to filter
     * voyages. It is not reset between calls.
     */
    private TruckUniquebean mTruckUniquebean;

    /**
     * Bar numbers of sign requests still in flight; each is added before the request and removed
     * in both onNext and onError.
     */
    private List<String> mOrderBarNos;

    public ArriveSignPresenter(ArriveSignContract.View view, ScanManager manager, BroadcastReceiver broadcastReceiver) {
        super(view.getContext(), manager, broadcastReceiver);
        this.mView = view;
        mContext = mView.getContext();

        mOrderBarNos = new ArrayList<>();
    }

    /**
     * Picks the endpoint by voyage id. Without one, the parameterless endpoint is used and its
     * rows are shown as returned; otherwise the param is sent as a map and the rows are regrouped.
     */
    @Override
    public void getOrderSignList() {
        ArriveSignParam param = mView.getArriveSignParam();
        if (TextUtils.isEmpty(param.getVoyageId())){
            addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).getOrderSignListNoVoyageId()
                    .compose(RxObservableUtil.rxSchedulerHelper())
                    .compose(RxObservableUtil.handleResponseResult())
                    .subscribeWith(new BaseObserver<BaseResponse<List<ArriveSignItemBean>>>(mView) {
                        @Override
                        public void onNext(BaseResponse<List<ArriveSignItemBean>> listBaseResponse) {
                            mView.showArriveSignItemList(listBaseResponse.getRows(), listBaseResponse.getTotal());
                        }
                    })
            );
        } else {
            // If the param cannot be converted to a map, a toast is shown and no request is made.
            Map<String, String> arriveSignMap;
            try {
                arriveSignMap = ConvertMapUtils.objectToMap(param);
            } catch (Exception e){
                e.printStackTrace();
                ToastUtil.showToast("查询到货入库运单参数异常");
                return;
            }

            addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).getOrderSignList(arriveSignMap)
                    .compose(RxObservableUtil.rxSchedulerHelper())
                    .compose(RxObservableUtil.handleResponseResult())
                    .subscribeWith(new BaseObserver<BaseResponse<List<ArriveSignItemBean>>>(mView) {
                        @Override
                        public void onNext(BaseResponse<List<ArriveSignItemBean>> listBaseResponse) {
                            // Groups rows by arrival progress and shows partly arrived rows first,
                            // then rows with nothing arrived, then fully arrived ones; order
                            // inside each group is kept. Example: arrived/item counts 0/5, 5/5,
                            // 2/5 are shown as 2/5, 0/5, 5/5.
                            List<ArriveSignItemBean> notItemList = new ArrayList<>();
                            List<ArriveSignItemBean> finishItemList = new ArrayList<>();
                            List<ArriveSignItemBean> scanItemList = new ArrayList<>();
                            for (ArriveSignItemBean item : listBaseResponse.getRows()){
                                if (item.getArrivedQty() == 0){
                                    notItemList.add(item);
                                } else if (item.getArrivedQty() == item.getItemQty()){
                                    finishItemList.add(item);
                                }else {
                                    scanItemList.add(item);
                                }
                            }
                            scanItemList.addAll(notItemList);
                            scanItemList.addAll(finishItemList);

                            mView.showArriveSignItemList(scanItemList, listBaseResponse.getTotal());

                        }

                    })
            );
        }

    }

    /**
     * Submits a sign for either the entered bar number or the selected rows, and on success
     * refreshes the list with the server's reply.
     */
    @Override
    public void arriveSign() {
        final ArriveSignParam param = mView.getArriveSignParam();

        List<ArriveSignItemBean> arriveSignList = mView.getArriveSignItemList();
        List<ArriveSignItemBean> selectArriveSignItemList = new ArrayList<>();
        // Only rows flagged as selected are sent; this list also decides, after success, whether
        // the list is reloaded or patched.
        for (ArriveSignItemBean item : arriveSignList) {
            if (item.isSelect()){
                selectArriveSignItemList.add(item);
            }
        }
        if (!checkArriveSignParam(param, selectArriveSignItemList)) {
            return;
        }

        // getArriveSignParam fills and returns the same object as param, so the JSON fields sent
        // below come from this call.
        final ArriveSignParam signParam = getArriveSignParam(param, selectArriveSignItemList);

        // An empty bar number is tracked like any other value, so a second selection-based submit
        // is also refused while one is pending with the same key.
        if (mOrderBarNos.contains(signParam.getOrderBarNo())){
            ToastUtil.showToast("正在执行...请勿重复操作!");
            return;
        }
        mOrderBarNos.add(signParam.getOrderBarNo());
        Log.i(TAG, "arriveSign:add " + GsonUtil.GsonString(mOrderBarNos));

        // The progress dialog is dismissed in both onNext and onError.
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...");
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).arriveSign(param.getVoyageId(), param.getVoyageDtlListJson(), param.getTransOrderDtlListJson(), param.getIsScan())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveSignItemBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveSignItemBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        // An empty message means a plain success; otherwise the message is shown
                        // and its text picks the sound, with "success" as the fallback.
                        if (TextUtils.isEmpty( listBaseResponse.getMsg())){
                            ToastUtil.showToast("签收成功");
                            mView.playSuccess("success");
                        }else {
                            ToastUtil.showToast(listBaseResponse.getMsg());
                            if (listBaseResponse.getMsg().contains("该运单属于多货")){
                                mView.playSuccess("more");
                            }else if (listBaseResponse.getMsg().contains("该运单属于串货")){
                                mView.playSuccess("series");
                            }else {
                                mView.playSuccess("success");
                            }
                        }

                        mOrderBarNos.remove(signParam.getOrderBarNo());
                        Log.i(TAG, "arriveSign:successRemove " + GsonUtil.GsonString(mOrderBarNos));

                        mView.clearOrderBarNoEt();

                        // Reloads the whole list only when rows were selected and more than one
                        // was chosen. A bar-number submit or a single selected row instead patches
                        // the current list with the first returned row.
                        if (TextUtils.isEmpty(signParam.getOrderBarNo())
                                && selectArriveSignItemList.size() != 1){
                            getOrderSignList();
                        } else {
                            List<ArriveSignItemBean> beans = updateSignItemList(arriveSignList, listBaseResponse.getRows().get(0));
                            // The patched list is the same list object the view handed out, shown
                            // with a total of 0.
                            mView.showArriveSignItemList(beans, 0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the key is released so the same bar
                        // number can be submitted again, and the error text is shown in a dialog
                        // closed by either button.
                        super.onError(e, true);
                        DialogUtil.dismissDialog();
                        mOrderBarNos.remove(signParam.getOrderBarNo());
                        Log.i(TAG, "arriveSign:errorRemove " + GsonUtil.GsonString(mOrderBarNos));

                        DialogUtil.createMessageDialog(mContext, ExceptionHandle.handleException(e).message, "OK", null, new CallbackMsg() {
                            @Override
                            public void confirmClick() {
                                DialogUtil.dismissDialog();
                            }

                            @Override
                            public void cancelClick() {
                                DialogUtil.dismissDialog();
                            }
                        });
                        mView.playErrorSound();
                    }
                })
        );

    }

    /**
     * Requires a voyage id; on success it shows a toast and closes the screen through the view.
     */
    @Override
    public void arriveFinish() {
        ArriveSignParam arriveParam = mView.getArriveSignParam();

        if (TextUtils.isEmpty(arriveParam.getVoyageId())){
            ToastUtil.showToast("车次Id为空");
            return;
        }

        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).arriveFinish(arriveParam.getVoyageId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<String>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<String>> listBaseResponse) {
                        ToastUtil.showToast("卸货完成");
                        mView.finishThis();
                    }
                })
        );
    }

    @Override
    public void selectVoyageByTransportNo(String transportNo) {
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // The results go straight to the view with no filtering; the progress dialog is closed in
        // onNext.
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).selectVoyageHdrByTransportNo(transportNo, "2")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        mView.setViewVoyage(listBaseResponse.getRows());
                    }
                })
        );
    }

    /**
     * Looks up the truck for the unique mark, then loads the arrival voyage list for the user's
     * dept and keeps only voyages of that truck.
     */
    @Override
    public void selectTruckByUniqueMark(String uniqueMark) {
        Map<String, String> arriveVoyageListMap;
        try {
            // If the query param cannot be built into a map, a toast is shown and nothing is
            // requested.
            arriveVoyageListMap = ConvertMapUtils.objectToMap(getArriveVoyageListParam());
        } catch (Exception e){
            e.printStackTrace();
            ToastUtil.showToast("查询车次参数异常");
            return;
        }

        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在查询...");
        // Only assembled here; the flatMap below returns it, so the list request runs after the
        // truck lookup emits.
        Observable<BaseResponse<List<ArriveVoyageBean>>> getObserver = RetrofitUtil.init().create(ArriveVoyageService.class).getArriveVoyageList(arriveVoyageListMap)
                .compose(RxObservableUtil.rxSchedulerHelper());

        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class).selectTruckByUniqueMark(uniqueMark)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .flatMap(listBaseResponse -> {
                    mTruckUniquebean = listBaseResponse.getRows();
                    return getObserver;
                })
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> listBaseResponse) {
                        DialogUtil.dismissDialog();
                        List<ArriveVoyageBean> voyageBeans = new ArrayList<>();
                        for (ArriveVoyageBean bean : listBaseResponse.getRows()) {
                            // If the lookup returned no truck, no voyage matches and an empty list
                            // is shown.
                            if(mTruckUniquebean != null && mTruckUniquebean.getTruckCode().equals(bean.getTruckCode())){
                                voyageBeans.add(bean);
                            }
                        }
                        mView.setViewVoyage(voyageBeans);
                    }
                })
        );
    }


    /**
     * A submit needs either a bar number or at least one selected row; otherwise a toast is shown
     * and false is returned.
     */
    private boolean checkArriveSignParam(ArriveSignParam param, List<ArriveSignItemBean> selectArriveSignItemList) {
        if (TextUtils.isEmpty(param.getOrderBarNo()) && selectArriveSignItemList.size() == 0) {
            ToastUtil.showToast("请输入标签号或选择单号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills one JSON field of param and returns the same object. A bar number takes precedence
     * over selected rows. A bar number becomes a single order or package entry in
     * transOrderDtlListJson; otherwise each selected row becomes an entry in voyageDtlListJson and
     * transOrderDtlListJson is set to "[]".
     */
    private ArriveSignParam getArriveSignParam(ArriveSignParam param, List<ArriveSignItemBean> selectArriveSignItemList) {

        if (!TextUtils.isEmpty(param.getOrderBarNo())){
            List<ArriveSignParam.SignOrder> orders = new ArrayList<>();
            ArriveSignParam.SignOrder signOrder = new ArriveSignParam().new SignOrder();
            // A barcode type of 1 is sent as an order bar number; every other type is sent as a
            // package number.
            if (BarcodeType.barcodeType(param.getOrderBarNo()) == 1){
                signOrder.setOrderBarNo(param.getOrderBarNo());
                signOrder.setDetailType(DetailType.ORDER_NO.toString());
                orders.add(signOrder);
            } else {
                signOrder.setPackageNo(param.getOrderBarNo());
                signOrder.setDetailType(DetailType.PACKAGE_NO.toString());
                orders.add(signOrder);
            }
            param.setTransOrderDtlListJson(new Gson().toJson(orders));
        }else {
            List<ArriveSignParam.SignOrder> signOrders = new ArrayList<>();
            for(ArriveSignItemBean arriveOrderSignItem : selectArriveSignItemList) {
                ArriveSignParam.SignOrder signOrder = new ArriveSignParam().new SignOrder();
                // For order-type numbers both the order id and the order number are set; package
                // numbers carry only the package number.
                if (BarcodeType.barcodeType(arriveOrderSignItem.getNo()) == 1) {
                    signOrder.setOrderId(arriveOrderSignItem.getOrderId());
                    signOrder.setOrderNo(arriveOrderSignItem.getNo());
                    signOrder.setDetailType(DetailType.ORDER_NO.toString());
                } else {
                    signOrder.setPackageNo(arriveOrderSignItem.getNo());
                    signOrder.setDetailType(DetailType.PACKAGE_NO.toString());
                }
                signOrders.add(signOrder);
            }
            param.setVoyageDtlListJson(new Gson().toJson(signOrders));
            param.setTransOrderDtlListJson("[]");
        }
        Log.i(TAG, "---param:" + new Gson().toJson(param));
        return param;
    }

    /**
     * Builds the voyage-list filter from the logged-in user's dept, a default status list and the
     * arrival module's permission name.
     */
    private ArriveVoyageListParm getArriveVoyageListParam(){
        ArriveVoyageListParm mArriveVoyageListParm = new ArriveVoyageListParm();
        mArriveVoyageListParm.setDiscPlaceId(SharedPreferencesUser.getInstance().getUser(X.app()).getDeptId());
        // A new object has no status yet, so this check always sets the default list.
        if (TextUtils.isEmpty(mArriveVoyageListParm.getVoyageStatus())){
            mArriveVoyageListParm.setVoyageStatus(VoyageStatus.ON_PASSAGE.toString() + "," + VoyageStatus.ARRIVE.toString());
        }
        mArriveVoyageListParm.setModule(new PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.ARRIVAL_MANAGE.toString()).getName());
        return mArriveVoyageListParm;
    }

    /**
     * Moves the returned row to the top of the list, replacing any row whose trimmed number
     * matches. Example: list A, B, C with B returned becomes B', A, C. If nothing matches, the row
     * is prepended; an empty list just gets the row.
     */
    private List<ArriveSignItemBean> updateSignItemList(List<ArriveSignItemBean> oldItemList, ArriveSignItemBean scanItem) {
        // Copies the order number and total quantity into the fields the list rows use, so the
        // matching and display below work on the returned row.
        scanItem.setNo(scanItem.getOrderNo());
        scanItem.setItemQty(scanItem.getTotalQty());

        if (oldItemList.size() > 0){
            int firstItemIndex = -1;

            for (int i = 0; i < oldItemList.size(); i++ ){
                // Only the first matching row is replaced; any later duplicates stay in the list.
                if (oldItemList.get(i).getNo().trim().equals(scanItem.getOrderNo().trim())){
                    firstItemIndex = i;
                    break;
                }
            }

            if (firstItemIndex >= 0){
                oldItemList.remove(firstItemIndex);
                oldItemList.add(0, scanItem);
            } else {
                oldItemList.add(0, scanItem);
            }


        }else {
            oldItemList.add(scanItem);
        }

        return oldItemList;

    }
}
