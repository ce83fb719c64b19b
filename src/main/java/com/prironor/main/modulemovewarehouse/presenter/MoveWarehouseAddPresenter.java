/*
 * Drives the new-move screen on top of a scanner-aware base presenter. A waybill number from the
 * view fetches its movable sub-units, which are reordered so that tags containing the last scanned
 * code come first, and the view is then given the reordered list. Typed department text is matched
 * against the local department store to fill the target dropdown. checkMoveParam checks the
 * waybill, the ticked sub-units, the target and the reason in that order, stops at the first gap
 * with a toast, then posts the view's MoveWarehouseAddParam and finishes the screen on success.
 */
package com.prironor.main.modulemovewarehouse.presenter;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulemovewarehouse.api.MoveWarehouseService;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseAddContract;
import com.prironor.main.modulemovewarehouse.entity.bean.SubnitNoBean;
import com.prironor.main.modulemovewarehouse.entity.param.MoveWarehouseAddParam;

import java.util.ArrayList;
import java.util.List;

/**
 * New move: loads a waybill's sub-units (typed or scanned number), offers target departments and
 * records the move of the ticked sub-units.
 */
public class MoveWarehouseAddPresenter extends BaseScanPresenter<MoveWarehouseAddContract.View>
        implements MoveWarehouseAddContract.Presenter {

    private final MoveWarehouseAddContract.View mView;

    public MoveWarehouseAddPresenter(MoveWarehouseAddContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(), scanManager, scanReceiver);
        mView = view;
    }

    /**
     * Creates the service from RetrofitUtil on each call; no instance is kept.
     */
    private MoveWarehouseService service() {
        return RetrofitUtil.init().create(MoveWarehouseService.class);
    }

    @Override
    public void getSubunitList() {
        // A blank or all-space number sends no request and leaves the list as it was.
        String orderNo = mView.getOrderNo().trim();
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        addSubscribe(service().selectOrderBarNoForMove(orderNo)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<SubnitNoBean>>>(mView) {
                    // Fresh rows go through sortOrderBarNoList rather than straight to the view,
                    // so the ordering applies to every result.
                    @Override
                    public void onNext(BaseResponse<List<SubnitNoBean>> response) {
                        // the scanned tag first
                        sortOrderBarNoList(mView.getSubunitNo(), response.getRows());
                    }
                }));
    }

    @Override
    public void getDeptNameByQry(String deptName) {
        if (TextUtils.isEmpty(deptName)) {
            return;
        }
        // Matched on the local department store, not the server. A null or empty result leaves the
        // dropdown unchanged.
        List<String> names = new DepartmentAccess(X.app()).queryDeptNameByQry(deptName);
        if (names != null && names.size() > 0) {
            mView.setViewBillDeptName(names);
        }
    }

    @Override
    public void sortOrderBarNoList(String key, List<SubnitNoBean> list) {
        // A stable partition: matching rows keep their server order, followed by the rest in
        // theirs. For example, key 02 with tags A01, A02, B02 gives A02, B02, A01. An empty key
        // puts every row in rest, so the order is unchanged.
        List<SubnitNoBean> sorted = new ArrayList<>();
        List<SubnitNoBean> rest = new ArrayList<>();
        for (SubnitNoBean bean : list) {
            (!TextUtils.isEmpty(key) && bean.getOrderBarNo().contains(key) ? sorted : rest).add(bean);
        }
        sorted.addAll(rest);
        mView.setViewSubunitList(sorted);
    }

    @Override
    public void checkMoveParam() {
        // The waybill is checked first, so an untouched form reports the missing number before
        // anything else.
        if (TextUtils.isEmpty(mView.getOrderNo().trim())) {
            ToastUtil.showToast("请输入或扫描运单号");
            return;
        }
        if (mView.getSelectOrderBarNoList().isEmpty()) {
            ToastUtil.showToast("请选择要移库的子单");
            return;
        }
        // The view builds this parameter. Only its department and reason are checked here; orderId
        // and orderBarNos are sent as the view set them.
        MoveWarehouseAddParam param = mView.getMoveWarehouseAddParam();
        if (TextUtils.isEmpty(param.getIntoDeptId())) {
            ToastUtil.showToast("请选择移入部门");
            return;
        }
        if (TextUtils.isEmpty(param.getMoveReason().trim())) {
            ToastUtil.showToast("请输入移库原因");
            return;
        }
        try {
            // objectToMap may throw a checked exception. It is rethrown wrapped in an
            // IllegalStateException, so a conversion failure propagates to the caller instead of
            // showing a toast.
            addSubscribe(service().addOrderMove(ConvertMapUtils.objectToMap(param))
                    .compose(RxObservableUtil.rxHttp())
                    .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            // The success toast is fixed text; the server's message is not shown.
                            ToastUtil.showToast("移库成功");
                            mView.finishThis();
                        }
                    }));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
