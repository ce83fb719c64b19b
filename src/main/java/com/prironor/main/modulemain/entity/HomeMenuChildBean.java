package com.prironor.main.modulemain.entity;

/**
 * A home-menu tile: its label, icon, the permission code that shows it and the route it opens.
 */
public class HomeMenuChildBean {

    private final String name;
    private final int menuChildIcon;
    private final String code;
    private final String route;

    public HomeMenuChildBean(String name, int menuChildIcon, String code, String route) {
        this.name = name;
        this.menuChildIcon = menuChildIcon;
        this.code = code;
        this.route = route;
    }

    public String getName() {
        return name;
    }

    public int getMenuChildIcon() {
        return menuChildIcon;
    }

    public String getCode() {
        return code;
    }

    public String getRoute() {
        return route;
    }
}
