/*
 * Carries one order's sign-in record as plain strings, quantities and amounts included, so that it
 * can be passed between Android components as a Parcelable. CustomerSignOrderBarPresenter gets a
 * list of these from its view and serializes the whole list to JSON for a batch sign-in request.
 * It then reads each orderId back to build the print job. writeToParcel and the protected Parcel
 * constructor must handle the sixteen fields in the same order, because the parcel stores values
 * by position, not by name.
 */
package com.prironor.main.modulecustomersign.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All sixteen fields are Strings and start as null, so every optional value can be left unset and
 * still be parceled or serialized.
 */
public class AddSignOrderParam implements Parcelable {

    /**
     * A public no-argument constructor is needed alongside the protected Parcel constructor,
     * because callers build an empty instance and then fill it through the setters.
     */
    public AddSignOrderParam() {
    }

    /**
     * The batch presenter reads this value from every entry to build the comma-free order id list
     * it sends to printing; it is also the first value written to and read from the parcel.
     */
    private String orderId;
    //发货单号
    private String orderNo;
    //签收类型
    private String signinType;
    //异常类型
    private String errorType;
    //订单件数
    private String totalQty;
    //签收件数
    private String signinQty;
    //到付金额
    private String prepayAmount;

    //提付金额
    private String paidAmount;
    //签收人照片
    private String signinPic;
    //签收人身份证号
    private String signinIdcard;
    //代签人照片
    private String signinProxyPic;
    //代签人身份证号
    private String signinProxyIdcard;
    //签收备注
    private String signinRemark;
    //异常件数
    private String errorQty;

    //签收单签名
    private String signinImgUrl;
    //异常单签名
    private String errorImgUrl;

    /**
     * The two signature image fields come last in the parcel order, after errorQty, even though
     * their accessors come first in the class.
     */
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

    public String getErrorQty() {
        return errorQty;
    }

    public void setErrorQty(String errorQty) {
        this.errorQty = errorQty;
    }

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

    public String getSigninType() {
        return signinType;
    }

    public void setSigninType(String signinType) {
        this.signinType = signinType;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getSigninQty() {
        return signinQty;
    }

    public void setSigninQty(String signinQty) {
        this.signinQty = signinQty;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(String prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getSigninPic() {
        return signinPic;
    }

    public void setSigninPic(String signinPic) {
        this.signinPic = signinPic;
    }

    public String getSigninIdcard() {
        return signinIdcard;
    }

    public void setSigninIdcard(String signinIdcard) {
        this.signinIdcard = signinIdcard;
    }

    public String getSigninProxyPic() {
        return signinProxyPic;
    }

    public void setSigninProxyPic(String signinProxyPic) {
        this.signinProxyPic = signinProxyPic;
    }

    public String getSigninProxyIdcard() {
        return signinProxyIdcard;
    }

    public void setSigninProxyIdcard(String signinProxyIdcard) {
        this.signinProxyIdcard = signinProxyIdcard;
    }

    public String getSigninRemark() {
        return signinRemark;
    }

    public void setSigninRemark(String signinRemark) {
        this.signinRemark = signinRemark;
    }

    /**
     * Returns 0 because the object holds only strings, so the CONTENTS_FILE_DESCRIPTOR bit is not
     * set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order: orderId, orderNo, the type fields, the quantities, the
     * amounts, the photo and id fields, the remark, errorQty and then the two image URLs.
     * Parcel.writeString accepts null, and the matching readString returns null, so unset fields
     * survive the round trip. Any field added later must be written here and read in the
     * constructor at the same position. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.signinType);
        dest.writeString(this.errorType);
        dest.writeString(this.totalQty);
        dest.writeString(this.signinQty);
        dest.writeString(this.prepayAmount);
        dest.writeString(this.paidAmount);
        dest.writeString(this.signinPic);
        dest.writeString(this.signinIdcard);
        dest.writeString(this.signinProxyPic);
        dest.writeString(this.signinProxyIdcard);
        dest.writeString(this.signinRemark);
        dest.writeString(this.errorQty);
        dest.writeString(this.signinImgUrl);
        dest.writeString(this.errorImgUrl);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because every value is a string, a mismatch
     * would not throw; it would silently move values into the wrong fields, for example putting
     * orderNo into orderId.
     */
    protected AddSignOrderParam(Parcel in) {
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.signinType = in.readString();
        this.errorType = in.readString();
        this.totalQty = in.readString();
        this.signinQty = in.readString();
        this.prepayAmount = in.readString();
        this.paidAmount = in.readString();
        this.signinPic = in.readString();
        this.signinIdcard = in.readString();
        this.signinProxyPic = in.readString();
        this.signinProxyIdcard = in.readString();
        this.signinRemark = in.readString();
        this.errorQty = in.readString();
        this.signinImgUrl = in.readString();
        this.errorImgUrl = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding the object from a parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<AddSignOrderParam> CREATOR = new Parcelable.Creator<AddSignOrderParam>() {
        @Override
        public AddSignOrderParam createFromParcel(Parcel source) {
            return new AddSignOrderParam(source);
        }

        @Override
        public AddSignOrderParam[] newArray(int size) {
            // Returns an array of the given size with every slot null, which Android uses when
            // unparceling arrays of this type.
            return new AddSignOrderParam[size];
        }
    };
}
