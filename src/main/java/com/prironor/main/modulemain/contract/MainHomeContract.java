/*
 * Pairs the home screen's view and presenter: the presenter fetches the menu permission list and
 * hands it to the view through showMenuList.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;

import java.util.List;

public interface MainHomeContract {
    interface View extends IBaseView {
        /**
         * 显示首页菜单
         * @param menuList 菜单
         */
        void showMenuList(List<HomeMenuPerissionBean> menuList);
    }
    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取菜单
         */
        void getMenuListData();
    }
}
