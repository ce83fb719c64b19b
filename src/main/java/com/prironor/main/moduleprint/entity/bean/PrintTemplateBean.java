/*
 * Holds one print template record as Gson deserializes it, with field names matching the JSON
 * keys. The record covers paper size and type, template type, print direction, ownership and audit
 * fields, and raw JSON strings for the fields, layout and sort order. The class only stores
 * values; the JSON strings are not parsed here, so code that needs their content must parse them
 * itself. Fields absent from the JSON keep their defaults: null for references and 0 for the two
 * paper dimensions.
 */
package com.prironor.main.moduleprint.entity.bean;

import com.google.gson.annotations.SerializedName;

public class PrintTemplateBean {

    /**
     * 模版打印字端
     */
    private String columnJson;
    /**
     * 模版打印纸张类型
     */
    private String paperType;
    /**
     * 模版类型(托运单、标签、送货单、存根联)
     */
    private String templateType;
    /**
     * 控件数组
     */
    private String controlIds;
    /**
     * 激活状态
     */
    private String active;
    /**
     * 备注
     */
    private String remark;
    /**
     * 模版唯一编码
     */
    private String templateCode;
    /**
     * 模版主键ID
     */
    private String templateId;
    /**
     * 模版详细打印字段
     */
    private String templateJson;
    /**
     * 排序规则
     */
    private String sortJson;
    /**
     * 创建机构
     */
    private String companyId;
    /**
     * 模版名称
     */
    private String templateName;
    /**
     * 更新用户
     */
    private Object updUser;
    /**
     * 更新时间
     */
    private Object updTime;
    /**
     * 租户ID
     */
    private String tenantId;
    /**
     * 创建用户
     */
    private Object insUser;
    /**
     * 打印方向
     */
    private String printAspect;
    /**
     * 纸张宽度
     */
    private int paperWidth;
    /**
     * 纸张高度
     */
    private int paperHeight;
    /**
     * 所属模块编码
     */
    private String moduleCode;
    /**
     * 模块列表ID
     */
    private String moduleListId;
    /**
     * 创建时间
     */
    private Object insTime;
    /**
     * Maps the JSON key "class" onto this field, because class is a reserved word and cannot be a
     * Java field name; the accessors use the name classX.
     */
    @SerializedName("class")
    private String classX;

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    /**
     * Paper width and height are plain ints, so a template without them reads as 0 rather than
     * null, and a missing size cannot be told apart from a zero size.
     */
    public int getPaperWidth() {
        return paperWidth;
    }

    public void setPaperWidth(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    public int getPaperHeight() {
        return paperHeight;
    }

    public void setPaperHeight(int paperHeight) {
        this.paperHeight = paperHeight;
    }

    /**
     * The template type here is a String, while Template.TemplateType uses int codes, so a value
     * read here must be converted before it can select a template.
     */
    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getColumnJson() {
        return columnJson;
    }

    public void setColumnJson(String columnJson) {
        this.columnJson = columnJson;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleListId() {
        return moduleListId;
    }

    public void setModuleListId(String moduleListId) {
        this.moduleListId = moduleListId;
    }

    /**
     * The Object-typed audit fields take whatever JSON type arrives; Gson fills an Object field
     * with a String, Double, Boolean, List or Map depending on the value, so callers must check
     * the runtime type before casting.
     */
    public Object getInsTime() {
        return insTime;
    }

    public void setInsTime(Object insTime) {
        this.insTime = insTime;
    }

    public String getControlIds() {
        return controlIds;
    }

    public void setControlIds(String controlIds) {
        this.controlIds = controlIds;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns the detailed field layout as unparsed JSON text; Gson fills a String field only from
     * a JSON string value, so a nested JSON object here would fail deserialization.
     */
    public String getTemplateJson() {
        return templateJson;
    }

    public void setTemplateJson(String templateJson) {
        this.templateJson = templateJson;
    }

    public String getSortJson() {
        return sortJson;
    }

    public void setSortJson(String sortJson) {
        this.sortJson = sortJson;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Object getUpdUser() {
        return updUser;
    }

    public void setUpdUser(Object updUser) {
        this.updUser = updUser;
    }

    public Object getUpdTime() {
        return updTime;
    }

    public void setUpdTime(Object updTime) {
        this.updTime = updTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Object getInsUser() {
        return insUser;
    }

    public void setInsUser(Object insUser) {
        this.insUser = insUser;
    }

    public String getPrintAspect() {
        return printAspect;
    }

    public void setPrintAspect(String printAspect) {
        this.printAspect = printAspect;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }
}
