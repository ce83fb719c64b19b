package com.prironor.main.modulemovewarehouse.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;
import com.prironor.main.modulemovewarehouse.entity.param.MoveWarehouseParam;

import java.util.List;

/**
 * The two move lists (my moves, moves into my department) and the confirmation of a move.
 */
public interface MoveWarehouseContract {
    interface Presenter extends IBasePresenter<View> {
        /** The moves the user submitted. */
        void getMoveWarehouse();

        /** The moves into the user's department that wait to be confirmed. */
        void getMoveWarehouseInto();

        /** Confirms the move of getOrderMoveId, then afterMoveWarehouse. */
        void moveWarehuseSure();
    }

    interface View extends IBaseView {
        void showMoveWarehouseList(List<MoveWarehouseByMoveUserBean> list, int total);

        MoveWarehouseParam getMoveWarehouseParam();

        String getOrderMoveId();

        void afterMoveWarehouse();
    }
}
