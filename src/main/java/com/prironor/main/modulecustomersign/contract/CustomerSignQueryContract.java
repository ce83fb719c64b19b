/*
 * The query form's view hands over its QuerySignOrderParam and receives department names plus two
 * dictionary lists for its spinners. Every presenter method returns nothing except getArriveType,
 * which returns its list directly instead of passing it through the view.
 */
package com.prironor.main.modulecustomersign.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulecustomersign.entity.param.QuerySignOrderParam;

import java.util.List;

public interface CustomerSignQueryContract {
    interface View extends IBaseView {
        QuerySignOrderParam getSignOrderParam();
        void setViewBillDeptName(List<String> data);
        void setSignTransferSpnData(List<DictionaryBean> dictionaryBeanList);
        void setSignInStatusSpnData(List<DictionaryBean> dictionaryBeanList);
    }

    interface Presenter extends IBasePresenter<View> {
        void checkOrderListParam();
        void getDeptNameByQry(String deptName);
        List<DictionaryBean> getArriveType();
        //获取签收状态
        void getSignInStatus(int position, String viewBillDeptId);
    }

}
