package com.prironor.main.modulemovewarehouse.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemovewarehouse.entity.bean.SubnitNoBean;
import com.prironor.main.modulemovewarehouse.entity.param.MoveWarehouseAddParam;

import java.util.List;

/**
 * A new move: a waybill's sub-units, the target department and a reason.
 */
public interface MoveWarehouseAddContract {
    interface Presenter extends IBasePresenter<View> {
        /** Loads the sub-units of the waybill in the order field. */
        void getSubunitList();

        /** Department names matching what was typed, for the target's dropdown. */
        void getDeptNameByQry(String deptName);

        /** Shows the rows again, those whose tag contains key first. */
        void sortOrderBarNoList(String key, List<SubnitNoBean> list);

        /** Checks the fields, records the move and closes the screen. */
        void checkMoveParam();
    }

    interface View extends IBaseView {
        void setViewBillDeptName(List<String> deptmentList);

        void setViewSubunitList(List<SubnitNoBean> list);

        String getOrderNo();

        /** The code scanned last. */
        String getSubunitNo();

        List<SubnitNoBean> getSelectOrderBarNoList();

        MoveWarehouseAddParam getMoveWarehouseAddParam();
    }
}
