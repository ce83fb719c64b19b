/*
 * Holds one row of arrival-sign data and is the element type of the lists returned by arriveSign,
 * getOrderSignList and getOrderSignListNoVoyageId. Every field has a plain getter and setter. Gson
 * maps JSON keys to fields by name, except the key "class", which goes into classX because class
 * is a Java keyword. The class implements Serializable without declaring a serialVersionUID, so
 * the JVM derives one from the class shape. Adding, removing or retyping a field therefore makes
 * previously serialized instances unreadable.
 */
package com.prironor.main.modulearrivemanage.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 到达签收
 */
public class ArriveSignItemBean implements Serializable {

    /**
     * orderStatus and orderStatusValue are independent fields: Gson fills each from its own key,
     * and setting one leaves the other untouched. The same holds for detailType, itemPkg and
     * isArrived and their Value partners.
     */
    private String orderStatus;
    private String orderNo;
    /**
     * Quantities are primitive ints, so a key absent from the JSON leaves them at 0 rather than
     * null, and a caller cannot tell a missing quantity from a real zero.
     */
    private int arrivedQty;
    /**
     * Time fields are longs filled from JSON numbers; they stay 0 when the key is absent.
     */
    private long insTime;
    private int loadQty;
    private String consignee;
    private String no;
    /**
     * Held as a String rather than a boolean, so checks against it must compare text.
     */
    private String isArrived;
    private int itemQty;
    private String itemType;
    private int totalQty;
    private String detailType;
    private String detailTypeValue;
    private String updUser;
    private long updTime;
    /**
     * Starts false and changes through setSelect, or when parsed JSON carries a select key.
     */
    private boolean select;

    private String orderStatusValue;

    /**
     * Doubles default to 0.0 when absent. Because they are binary floating point, sums of them may
     * not be exact decimals; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double itemKgs;
    private String itemDesc;
    private String orderId;
    /**
     * A plain String. Gson accepts a JSON string here, or a number or boolean read as text, but a
     * nested JSON object or array under this key makes parsing fail.
     */
    private String itemJson;

    private String itemPkg;
    private String itemPkgValue;
    /**
     * Gson reads and writes the JSON key "class" for this field. A getter named plainly getClass()
     * would collide with the final Object.getClass(), so the accessors are getClassX and
     * setClassX.
     */
    @SerializedName("class")
    private String classX;
    private String isArrivedValue;
    private String insUser;
    private double itemCbm;
    private double itemPrice;
    private String voyageNo;
    private String voyageId;

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public long getInsTime() {
        return insTime;
    }

    public void setInsTime(long insTime) {
        this.insTime = insTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDetailTypeValue() {
        return detailTypeValue;
    }

    public void setDetailTypeValue(String detailTypeValue) {
        this.detailTypeValue = detailTypeValue;
    }

    public String getIsArrived() {
        return isArrived;
    }

    public void setIsArrived(String isArrived) {
        this.isArrived = isArrived;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public int getArrivedQty() {
        return arrivedQty;
    }

    public void setArrivedQty(int arrivedQty) {
        this.arrivedQty = arrivedQty;
    }

    public String getUpdUser() {
        return updUser;
    }

    public void setUpdUser(String updUser) {
        this.updUser = updUser;
    }

    public long getUpdTime() {
        return updTime;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public void setItemPkgValue(String itemPkgValue) {
        this.itemPkgValue = itemPkgValue;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public String getItemPkg() {
        return itemPkg;
    }

    public void setItemPkg(String itemPkg) {
        this.itemPkg = itemPkg;
    }

    /**
     * Returns whatever the JSON key class held, or null if the key was absent.
     */
    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public int getLoadQty() {
        return loadQty;
    }

    public void setLoadQty(int loadQty) {
        this.loadQty = loadQty;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public double getItemKgs() {
        return itemKgs;
    }

    public void setItemKgs(double itemKgs) {
        this.itemKgs = itemKgs;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public String getIsArrivedValue() {
        return isArrivedValue;
    }

    public void setIsArrivedValue(String isArrivedValue) {
        this.isArrivedValue = isArrivedValue;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    public double getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(double itemCbm) {
        this.itemCbm = itemCbm;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }
}
