/*
 * Carries the fields of a new edit application, filled by setters, between screens as a
 * Parcelable. Seven strings are written and read back in the same fixed order. orderHdr holds the
 * changed order header as a single string.
 */
package com.prironor.main.moduleorder.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new edit application as the form fills it: handed to the web page (fields of
 * orderEditApply/addOrderEditApply), which adds the changed order header (orderHdr) and sends it.
 */
public class OrderAddNewModiyfApplyParam implements Parcelable {
    private String orderId;
    private String orderNo;
    private String amountGpf;
    private String applyReason;
    private String isLocked;
    private String applyImgUrl;
    private String orderHdr;

    public OrderAddNewModiyfApplyParam() {
    }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public void setAmountGpf(String amountGpf) { this.amountGpf = amountGpf; }

    public void setApplyReason(String applyReason) { this.applyReason = applyReason; }

    public void setIsLocked(String isLocked) { this.isLocked = isLocked; }

    public void setApplyImgUrl(String applyImgUrl) { this.applyImgUrl = applyImgUrl; }

    public void setOrderHdr(String orderHdr) { this.orderHdr = orderHdr; }

    /**
     * orderNo is the only value readable through a getter.
     */
    public String getOrderNo() { return orderNo; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset fields travel as null and come back as null.
        // The order must match createFromParcel; for example, swapping amountGpf and applyReason
        // on one side would exchange their values.
        for (String s : new String[]{orderId, orderNo, amountGpf, applyReason, isLocked, applyImgUrl, orderHdr}) {
            dest.writeString(s);
        }
    }

    public static final Creator<OrderAddNewModiyfApplyParam> CREATOR = new Creator<OrderAddNewModiyfApplyParam>() {
        @Override
        public OrderAddNewModiyfApplyParam createFromParcel(Parcel in) {
            // Uses the no-arg constructor, then fills the private fields directly in the order
            // they were written.
            OrderAddNewModiyfApplyParam p = new OrderAddNewModiyfApplyParam();
            p.orderId = in.readString();
            p.orderNo = in.readString();
            p.amountGpf = in.readString();
            p.applyReason = in.readString();
            p.isLocked = in.readString();
            p.applyImgUrl = in.readString();
            p.orderHdr = in.readString();
            return p;
        }

        @Override
        public OrderAddNewModiyfApplyParam[] newArray(int size) {
            return new OrderAddNewModiyfApplyParam[size];
        }
    };
}
