/*
 * Holds one menu permission as strings. Only the code, name and title have setters, while the menu
 * and permission ids, path, component and icon are read-only.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * A menu permission of the user (getHomeMenuList), kept in TA_PERMISSION. name is sent as the
 * "module" request parameter.
 */
public class HomeMenuPerissionBean {
    private String menuId;
    private String menuParentId;
    private String permissionId;
    private String parentPermissionId;
    /**
     * permissionCode is the key PermissionAccess.getPermissionByCode matches on, and name is a
     * separate field. Changing the code therefore does not change the name sent as the module.
     */
    private String permissionCode;
    private String name;
    private String path;
    private String component;
    private String title;
    private String icon;

    public String getMenuId() { return menuId; }

    public String getMenuParentId() { return menuParentId; }

    public String getPermissionId() { return permissionId; }

    public String getParentPermissionId() { return parentPermissionId; }

    public String getPermissionCode() { return permissionCode; }
    public void setPermissionCode(String permissionCode) { this.permissionCode = permissionCode; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public String getComponent() { return component; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getIcon() { return icon; }
}
