/*
 * Holds one home-menu group: a title and the child entries shown under it, as built by
 * MainHomePresenter.getHomeMenuBeans. The list is stored by reference exactly as passed, with no
 * copy and no null check.
 */
package com.prironor.main.modulemain.entity;

import java.util.List;

public class HomeMenuBean {
    private String menuTitle;
    private List<HomeMenuChildBean> menuChildBeanList;

    public HomeMenuBean(String menuTitle, List<HomeMenuChildBean> menuChildBeanList) {
        this.menuTitle = menuTitle;
        this.menuChildBeanList = menuChildBeanList;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public List<HomeMenuChildBean> getMenuChildBeanList() {
        return menuChildBeanList;
    }

    public void setMenuChildBeanList(List<HomeMenuChildBean> menuChildBeanList) {
        this.menuChildBeanList = menuChildBeanList;
    }
}
