/*
 * Pairs the login screen's view and presenter. The presenter reads the credentials through
 * getUserInput, and after a successful login it asks the view to refresh configuration through
 * updateConfigData. The result of the version check comes back through showUpDateDialog.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.entity.CheckUpdateBean;

public interface LoginContract {

    interface View extends IBaseView{
        /**
         * 显示版本更新对话框
         * @param checkUpdateBean
         */
        public void showUpDateDialog(CheckUpdateBean checkUpdateBean);

        /**
         * 获取用户输入的用户名和密码
         * @return 返回 用户名和密码
         */
        public UserBean getUserInput();

        /**
         * 更新系统配置并进行菜单配置权限读取
         */
        public void updateConfigData();
    }

    interface Presenter extends IBasePresenter<View>{
        /**
         * 登录获取token
         */
        public void tmsLogin();

        /**
         * 检查版本更新
         */
        public void checkUpDateVersion();
    }
}
