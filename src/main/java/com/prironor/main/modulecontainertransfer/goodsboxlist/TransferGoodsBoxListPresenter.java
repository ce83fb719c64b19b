/*
 * Sends the list, delete and unlock requests for the goods box screen and passes their results
 * back to the view. getGoodsBoxList takes the paging and filter object from the view and sets its
 * module to the name of the GOODS_BOX_TRANSPORT permission. It then flattens the object to a map
 * and hands the returned rows and total to showGoodsBoxList. Delete and unlock show the server
 * message and call the view's after-option methods, which reload the list from page 1. Department
 * name suggestions come from the local DepartmentAccess lookup, without any network request.
 */
package com.prironor.main.modulecontainertransfer.goodsboxlist;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulecontainertransfer.api.PackageInfoService;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;
import com.prironor.main.modulecontainertransfer.entity.param.GetGoodsBoxListParam;

import java.util.List;
import java.util.Map;

/**
 * 创建组包及货箱
 */

public class TransferGoodsBoxListPresenter extends BasePresenter<TransferGoodsBoxListContract.View> implements
        TransferGoodsBoxListContract.Presenter {

    /**
     * The view given to the constructor; every callback and each BaseObserver below uses it.
     */
    TransferGoodsBoxListContract.View mView;

    public TransferGoodsBoxListPresenter(TransferGoodsBoxListContract.View view) {
        this.mView = view;
    }

    @Override
    public void getGoodsBoxList() {

        // Any exception while building the query, including one while reading the
        // GOODS_BOX_TRANSPORT permission, is caught and reported with a toast, and no query is
        // sent.
        Map<String, Object> params = null;
        try {
            // This calls back into the view, which writes the current page number and page size
            // into its shared param before returning it.
            GetGoodsBoxListParam param = mView.getGoodsBoxListParam();
            PermissionAccess access = new PermissionAccess(X.app());
            param.setModule(access.getPermissionByCode(MenuPressionStatus.GOODS_BOX_TRANSPORT.toString()).getName());

            // The endpoint receives this flattened map, not the bean itself.
            params = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("查询参数异常");
            return;
        }

        addSubscribe(RetrofitUtil.init().create(PackageInfoService.class)
                .selectPackageHdrConditions(params)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<GoodsBoxListBean>>>(mView){
                    @Override
                    public void onNext(BaseResponse<List<GoodsBoxListBean>> response) {
                        // The view compares total with its running count of shown rows to decide
                        // whether more pages exist.
                        TransferGoodsBoxListPresenter.this.mView.showGoodsBoxList(response.getRows(),response.getTotal());
                    }
                }));

    }

    @Override
    public void deleteGoodsBox(String packageId) {

        addSubscribe(RetrofitUtil.init().create(PackageInfoService.class)
                .deletePackageInfo(packageId)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView){
                    @Override
                    public void onNext(BaseResponse<Object> response) {

                        TransferGoodsBoxListPresenter.this.mView.afterDeleteOption();
                        ToastUtil.showToast(response.getMsg());
                    }
                }));

    }

    /**
     * 模糊匹配下车网点名称
     * @param discDeptName 网点名称
     */
    @Override
    public void getDiscDeptNameByQry(String discDeptName) {
        // Clearing the field returns here, which leaves the previous suggestion adapter in place.
        if (TextUtils.isEmpty(discDeptName)) {
            return;
        }
        DepartmentAccess departmentAccess = new DepartmentAccess(mView.getContext());
        List<String> list = departmentAccess.queryDeptNameByQry(discDeptName);

        // A null or empty lookup result also leaves the earlier suggestions unchanged.
        if (list != null && list.size() > 0) {
            mView.setViewDiscDeptName(list);
        }
    }

    /**
     * 根据组包id解锁组包
     * @param packageId
     */
    @Override
    public void unLockedPackage(String packageId) {
        addSubscribe(RetrofitUtil.init().create(PackageInfoService.class)
                .lockedPackage(packageId, "0")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView){
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // After the server message is shown, the view restarts the list from page
                        // 1, so the row's new status and its buttons are shown again.
                        ToastUtil.showToast(response.getMsg());
                        // 请求货箱列表
                        TransferGoodsBoxListPresenter.this.mView.afterLockedPackageOption();
                    }
                }));
    }
}
