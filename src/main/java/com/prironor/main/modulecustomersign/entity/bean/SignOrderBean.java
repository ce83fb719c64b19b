/*
 * Holds one sign order and carries it between Android components, or through Java serialization.
 * The Parcelable support is written by hand: writeToParcel and the Parcel constructor must write
 * and read fields in the same order and with the same types. A Parcel stores no field names, so a
 * single mismatch shifts every later value. Android uses CREATOR to rebuild instances. Apart from
 * that the class is plain getters and setters with no checks on the values.
 */
package com.prironor.main.modulecustomersign.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field makes copies serialized earlier fail to deserialize.
 */
public class SignOrderBean implements Parcelable, Serializable {

    /**
     * This selection flag travels with the order and is written to the parcel as a single byte.
     */
    private boolean select;
    private double amountTransfer;
    private String shipper;
    private int itemQty;
    private String signinType;
    private String signinTypeValue;
    /**
     * orderId and signinId are the pair of values that the cancelSign endpoint takes.
     */
    private String orderId;
    private String signinId;
    private int totalQty;
    /**
     * CustomerSignOrderAdapter compares this field against OrderStatus constant names to choose
     * which buttons a row shows. orderStatusValue is the text the row displays.
     */
    private String orderStatus;
    private String discDeptId;
    private double amountCod;
    private String orderStatusValue;
    private String consigneeMobile;
    private int signinQty;
    private double prepayAmount;
    private String orderNo;
    private String consignee;
    /**
     * The adapter shows itemKgs with a Kg suffix and itemCbm with an M³ suffix.
     */
    private double itemKgs;
    private String itemDesc;
    private double amountYj;
    private double unpaidAmount;
    private String signinIdcard;
    private double amountShf;
    private long signinTime;
    private String tenantId;
    private int errorQty;
    private double itemCbm;
    private double amountFreight;
    private double amountJhf;
    private double totalAmountTf;
    private long orderDate;
    private double paidAmount;
    private double amountHdf;
    private double amountCodFreight;
    private String contractNo;
    private String signinRemark;
    private String signinImgUrl;
    private String errorImgUrl;
    private String errorType;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getSigninRemark() {
        return signinRemark;
    }

    public void setSigninRemark(String signinRemark) {
        this.signinRemark = signinRemark;
    }

    public String getSigninImgUrl() {
        return signinImgUrl;
    }

    public void setSigninImgUrl(String signinImgUrl) {
        this.signinImgUrl = signinImgUrl;
    }

    public String getErrorImgUrl() {
        return errorImgUrl;
    }

    public void setErrorImgUrl(String errorImgUrl) {
        this.errorImgUrl = errorImgUrl;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public double getAmountTransfer() {
        return amountTransfer;
    }

    public void setAmountTransfer(double amountTransfer) {
        this.amountTransfer = amountTransfer;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public int getItemQty() {
        return itemQty;
    }

    public void setItemQty(int itemQty) {
        this.itemQty = itemQty;
    }

    public String getSigninType() {
        return signinType;
    }

    public void setSigninType(String signinType) {
        this.signinType = signinType;
    }

    public String getSigninTypeValue() {
        return signinTypeValue;
    }

    public void setSigninTypeValue(String signinTypeValue) {
        this.signinTypeValue = signinTypeValue;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSigninId() {
        return signinId;
    }

    public void setSigninId(String signinId) {
        this.signinId = signinId;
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

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }

    public double getAmountCod() {
        return amountCod;
    }

    public void setAmountCod(double amountCod) {
        this.amountCod = amountCod;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public int getSigninQty() {
        return signinQty;
    }

    public void setSigninQty(int signinQty) {
        this.signinQty = signinQty;
    }

    public double getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(double prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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

    public double getAmountYj() {
        return amountYj;
    }

    public void setAmountYj(double amountYj) {
        this.amountYj = amountYj;
    }

    public double getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(double unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public String getSigninIdcard() {
        return signinIdcard;
    }

    public void setSigninIdcard(String signinIdcard) {
        this.signinIdcard = signinIdcard;
    }

    public double getAmountShf() {
        return amountShf;
    }

    public void setAmountShf(double amountShf) {
        this.amountShf = amountShf;
    }

    public long getSigninTime() {
        return signinTime;
    }

    public void setSigninTime(long signinTime) {
        this.signinTime = signinTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getErrorQty() {
        return errorQty;
    }

    public void setErrorQty(int errorQty) {
        this.errorQty = errorQty;
    }

    public double getItemCbm() {
        return itemCbm;
    }

    public void setItemCbm(double itemCbm) {
        this.itemCbm = itemCbm;
    }

    public double getAmountFreight() {
        return amountFreight;
    }

    public void setAmountFreight(double amountFreight) {
        this.amountFreight = amountFreight;
    }

    public double getAmountJhf() {
        return amountJhf;
    }

    public void setAmountJhf(double amountJhf) {
        this.amountJhf = amountJhf;
    }

    public double getTotalAmountTf() {
        return totalAmountTf;
    }

    public void setTotalAmountTf(double totalAmountTf) {
        this.totalAmountTf = totalAmountTf;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getAmountHdf() {
        return amountHdf;
    }

    public void setAmountHdf(double amountHdf) {
        this.amountHdf = amountHdf;
    }

    public double getAmountCodFreight() {
        return amountCodFreight;
    }

    public void setAmountCodFreight(double amountCodFreight) {
        this.amountCodFreight = amountCodFreight;
    }

    /**
     * This no-arg constructor has to be declared explicitly because the Parcel constructor below
     * removes Java's implicit one. Without it, new SignOrderBean() would not compile.
     */
    public SignOrderBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        // Each write matches the field's declared type: ints use writeInt, doubles writeDouble and
        // longs writeLong. Reading with a different width at the same position would misalign
        // everything after it.
        dest.writeDouble(this.amountTransfer);
        // writeString accepts null and readString returns null for it, so unset string fields
        // round-trip as null.
        dest.writeString(this.shipper);
        dest.writeInt(this.itemQty);
        dest.writeString(this.signinType);
        dest.writeString(this.signinTypeValue);
        dest.writeString(this.orderId);
        dest.writeString(this.signinId);
        dest.writeInt(this.totalQty);
        dest.writeString(this.orderStatus);
        dest.writeString(this.discDeptId);
        dest.writeDouble(this.amountCod);
        dest.writeString(this.orderStatusValue);
        dest.writeString(this.consigneeMobile);
        dest.writeInt(this.signinQty);
        dest.writeDouble(this.prepayAmount);
        dest.writeString(this.orderNo);
        dest.writeString(this.consignee);
        dest.writeDouble(this.itemKgs);
        dest.writeString(this.itemDesc);
        dest.writeDouble(this.amountYj);
        dest.writeDouble(this.unpaidAmount);
        dest.writeString(this.signinIdcard);
        dest.writeDouble(this.amountShf);
        // This long must be read back with readLong at the same position in the constructor.
        dest.writeLong(this.signinTime);
        dest.writeString(this.tenantId);
        dest.writeInt(this.errorQty);
        dest.writeDouble(this.itemCbm);
        dest.writeDouble(this.amountFreight);
        dest.writeDouble(this.amountJhf);
        dest.writeDouble(this.totalAmountTf);
        dest.writeLong(this.orderDate);
        dest.writeDouble(this.paidAmount);
        dest.writeDouble(this.amountHdf);
        dest.writeDouble(this.amountCodFreight);
        // The last four strings follow amountCodFreight. A new field must be added to both this
        // method and the Parcel constructor at matching positions.
        dest.writeString(this.signinRemark);
        dest.writeString(this.signinImgUrl);
        dest.writeString(this.errorImgUrl);
        dest.writeString(this.errorType);
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. The
     * constructor is protected, so code in other packages goes through CREATOR.
     */
    protected SignOrderBean(Parcel in) {
        this.select = in.readByte() != 0;
        this.amountTransfer = in.readDouble();
        this.shipper = in.readString();
        this.itemQty = in.readInt();
        this.signinType = in.readString();
        this.signinTypeValue = in.readString();
        this.orderId = in.readString();
        this.signinId = in.readString();
        this.totalQty = in.readInt();
        this.orderStatus = in.readString();
        this.discDeptId = in.readString();
        this.amountCod = in.readDouble();
        this.orderStatusValue = in.readString();
        this.consigneeMobile = in.readString();
        this.signinQty = in.readInt();
        this.prepayAmount = in.readDouble();
        this.orderNo = in.readString();
        this.consignee = in.readString();
        this.itemKgs = in.readDouble();
        this.itemDesc = in.readString();
        this.amountYj = in.readDouble();
        this.unpaidAmount = in.readDouble();
        this.signinIdcard = in.readString();
        this.amountShf = in.readDouble();
        this.signinTime = in.readLong();
        this.tenantId = in.readString();
        this.errorQty = in.readInt();
        this.itemCbm = in.readDouble();
        this.amountFreight = in.readDouble();
        this.amountJhf = in.readDouble();
        this.totalAmountTf = in.readDouble();
        this.orderDate = in.readLong();
        this.paidAmount = in.readDouble();
        this.amountHdf = in.readDouble();
        this.amountCodFreight = in.readDouble();
        // These reads match the four trailing writes, in the same order.
        this.signinRemark = in.readString();
        this.signinImgUrl = in.readString();
        this.errorImgUrl = in.readString();
        this.errorType = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so it
     * must keep that name and its modifiers.
     */
    public static final Creator<SignOrderBean> CREATOR = new Creator<SignOrderBean>() {
        @Override
        public SignOrderBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values that
            // writeToParcel produced.
            return new SignOrderBean(source);
        }

        @Override
        public SignOrderBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new SignOrderBean[size];
        }
    };
}
