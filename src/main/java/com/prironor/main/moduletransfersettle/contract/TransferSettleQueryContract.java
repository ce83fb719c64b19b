package com.prironor.main.moduletransfersettle.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduletransfersettle.entity.TransferCarrier;
import com.prironor.main.moduletransfersettle.entity.param.QuerySignOrderParam;

import java.util.List;

/** The transfer sign query screen: its pick lists and the query it builds. */
public interface TransferSettleQueryContract {
    interface View extends IBaseView {
        QuerySignOrderParam getSignOrderParam();

        void setViewBillDeptName(List<String> queryResult);

        void setSignInStatusSpnData(List<DictionaryBean> list);

        void setSignTransferSpnData(List<DictionaryBean> list);

        void setTransferCarrierListData(List<TransferCarrier> list);
    }

    interface Presenter extends IBasePresenter<View> {
        /** type 0 fills the sign status spinner, 1 the sign type spinner. */
        void getSignInStatus(int type, String typeCode);

        void getTransferCarrierList(String module);

        void getDeptNameByQry(String deptName);
    }
}
