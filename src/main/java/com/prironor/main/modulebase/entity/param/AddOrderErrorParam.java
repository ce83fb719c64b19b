package com.prironor.main.modulebase.entity.param;

/**
 * Mutable holder for the fields of an order error record, either built empty and filled through
 * setters or built in one step with the all-fields constructor; getters return each value as
 * stored. Every field is a String, including the quantity, the reply flag and the time, and
 * nothing is checked or converted.
 */
public class AddOrderErrorParam {

    /**
     * The order id, number and bar number are separate strings, with no check here that they refer
     * to the same order.
     */
    private String orderId;
    private String orderNo;
    private String orderBarNo;
    private String truckCode;
    private String createUser;
    /**
     * The reply side names a department by id, name and type, plus a user and, further down, a
     * company id; these fields are independent, so setting one leaves the others unchanged.
     */
    private String replyDeptId;
    private String replyDeptName;
    private String replyDeptType;
    private String replyUser;
    /**
     * needReply is a String rather than a boolean, so the values that mean yes or no are decided
     * by whoever sets and reads it.
     */
    private String needReply;
    /**
     * errorQty is kept as text; turning it into a number and handling empty or non-numeric values
     * is left to the reader.
     */
    private String errorQty;
    private String errorType;
    private String errorRemark;
    private String cancelRemark;
    private String errorImgUrl;
    /**
     * createTime is a plain string and no date format is enforced here.
     */
    private String createTime;
    /**
     * The creating department uses the same id, name and type trio as the reply department.
     */
    private String createDeptId;
    private String createDeptName;
    private String createDeptType;
    private String replyCompanyId;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public AddOrderErrorParam() {
    }

    /**
     * All twenty parameters are Strings, so passing two in swapped order still compiles; the
     * parameter order follows the field declaration order exactly, ending with replyCompanyId.
     */
    public AddOrderErrorParam(String orderId, String orderNo, String orderBarNo, String truckCode, String createUser, String replyDeptId, String replyDeptName, String replyDeptType, String replyUser, String needReply, String errorQty, String errorType, String errorRemark, String cancelRemark, String errorImgUrl, String createTime, String createDeptId, String createDeptName, String createDeptType, String replyCompanyId) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.orderBarNo = orderBarNo;
        this.truckCode = truckCode;
        this.createUser = createUser;
        this.replyDeptId = replyDeptId;
        this.replyDeptName = replyDeptName;
        this.replyDeptType = replyDeptType;
        this.replyUser = replyUser;
        this.needReply = needReply;
        this.errorQty = errorQty;
        this.errorType = errorType;
        this.errorRemark = errorRemark;
        this.cancelRemark = cancelRemark;
        this.errorImgUrl = errorImgUrl;
        this.createTime = createTime;
        this.createDeptId = createDeptId;
        this.createDeptName = createDeptName;
        this.createDeptType = createDeptType;
        this.replyCompanyId = replyCompanyId;
    }

    /**
     * The getters and setters below pass values through unchanged, null included; no setter trims
     * or validates its argument.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getReplyDeptId() {
        return replyDeptId;
    }

    public void setReplyDeptId(String replyDeptId) {
        this.replyDeptId = replyDeptId;
    }

    public String getReplyDeptName() {
        return replyDeptName;
    }

    public void setReplyDeptName(String replyDeptName) {
        this.replyDeptName = replyDeptName;
    }

    public String getReplyDeptType() {
        return replyDeptType;
    }

    public void setReplyDeptType(String replyDeptType) {
        this.replyDeptType = replyDeptType;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public String getNeedReply() {
        return needReply;
    }

    public void setNeedReply(String needReply) {
        this.needReply = needReply;
    }

    public String getErrorQty() {
        return errorQty;
    }

    public void setErrorQty(String errorQty) {
        this.errorQty = errorQty;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorRemark() {
        return errorRemark;
    }

    public void setErrorRemark(String errorRemark) {
        this.errorRemark = errorRemark;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public String getErrorImgUrl() {
        return errorImgUrl;
    }

    public void setErrorImgUrl(String errorImgUrl) {
        this.errorImgUrl = errorImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateDeptId() {
        return createDeptId;
    }

    public void setCreateDeptId(String createDeptId) {
        this.createDeptId = createDeptId;
    }

    public String getCreateDeptName() {
        return createDeptName;
    }

    public void setCreateDeptName(String createDeptName) {
        this.createDeptName = createDeptName;
    }

    public String getCreateDeptType() {
        return createDeptType;
    }

    public void setCreateDeptType(String createDeptType) {
        this.createDeptType = createDeptType;
    }

    public String getReplyCompanyId() {
        return replyCompanyId;
    }

    public void setReplyCompanyId(String replyCompanyId) {
        this.replyCompanyId = replyCompanyId;
    }
}
