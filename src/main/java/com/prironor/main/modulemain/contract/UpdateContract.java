package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemain.entity.CheckUpdateBean;

public interface UpdateContract {

    interface View extends IBaseView{
        /**
         * 显示版本更新对话框
         * @param checkUpdateBean
         */
        void showUpDateDialog(CheckUpdateBean checkUpdateBean);

    }

    interface Presenter extends IBasePresenter<View>{
        /**
         * 检查版本更新
         */
        void checkUpDateVersion();

        /**
         * 更新司机 isUpDate 是否需要进行初始化数据
         * @param isUpDate
         */
        void updateDriver(boolean isUpDate);

        /**
         * 更新车辆 isUpDate 是否需要进行初始化数据
         * @param isUpDate
         */
        void updateTruck(boolean isUpDate);

        /**
         * 更新部门 isUpDate 是否进行初始化数据
         * @param isUpDate
         */
        void updateDepartment(boolean isUpDate);

        /**
         * 更新系统信息
         */
        void updateConfigSystem();
    }

}
