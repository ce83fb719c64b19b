package com.prironor.main.modulecontainertransfer.goodsboxlist;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulecontainertransfer.entity.bean.GoodsBoxListBean;
import com.prironor.main.modulecontainertransfer.entity.param.GetGoodsBoxListParam;

import java.util.List;

/**
 * Declares both sides of the goods-box list screen. The view supplies the query through
 * getGoodsBoxListParam and receives a page with its total, hooks for after delete and lock
 * changes, and department names for the destination field. The presenter offers loading, deleting,
 * unlocking and name lookup by typed text.
 */
public interface TransferGoodsBoxListContract {

    interface View extends IBaseView {
        void showGoodsBoxList(List<GoodsBoxListBean> goodsBoxList, int total);

        void afterDeleteOption();

        void afterLockedPackageOption();

        GetGoodsBoxListParam getGoodsBoxListParam();

        void setViewDiscDeptName(List<String> names);
    }

    interface Presenter extends IBasePresenter<View> {
        void getGoodsBoxList();

        void deleteGoodsBox(String packageId);

        void getDiscDeptNameByQry(String discDeptName);

        void unLockedPackage(String packageId);
    }
}
