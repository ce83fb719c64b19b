/*
 * Holds one delivery task's summary: a status code with its display text, the department,
 * deliverer and truck, and totals of quantity, weight and volume with a creation time. It is
 * Parcelable so a task can be handed between screens. There are no setters, and the Parcel
 * constructor is the only shown code that assigns the fields.
 */
package com.prironor.main.moduledispatch.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery task (派车任务) as deliveryerTask/selectDeliveryHdr lists it. It travels to the load
 * screen as a Parcelable extra; totalKgs and totalCbm are what the load screen measures a selection
 * against.
 */
public class DispatchCarHistoryBean implements Parcelable {

    private String deliveryId;
    private String deliveryStatus;
    private String deliveryStatusValue;
    private String deliveryDeptName;
    private String deliveryerName;
    private String deliveryerMobile;
    private String truckCode;
    private String truckTypeValue;
    private int totalQty;
    private double totalKgs;
    private double totalCbm;
    private long insTime;

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryStatusValue() {
        return deliveryStatusValue;
    }

    public String getDeliveryDeptName() {
        return deliveryDeptName;
    }

    public String getDeliveryerName() {
        return deliveryerName;
    }

    public String getDeliveryerMobile() {
        return deliveryerMobile;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public String getTruckTypeValue() {
        return truckTypeValue;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public double getTotalKgs() {
        return totalKgs;
    }

    public double getTotalCbm() {
        return totalCbm;
    }

    public long getInsTime() {
        return insTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, an int, two doubles and a
     * long. Adding or moving a field in one method without the other shifts every later value.
     */
    private DispatchCarHistoryBean(Parcel in) {
        deliveryId = in.readString();
        deliveryStatus = in.readString();
        deliveryStatusValue = in.readString();
        deliveryDeptName = in.readString();
        deliveryerName = in.readString();
        deliveryerMobile = in.readString();
        truckCode = in.readString();
        truckTypeValue = in.readString();
        totalQty = in.readInt();
        totalKgs = in.readDouble();
        totalCbm = in.readDouble();
        insTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryId);
        dest.writeString(deliveryStatus);
        dest.writeString(deliveryStatusValue);
        dest.writeString(deliveryDeptName);
        dest.writeString(deliveryerName);
        dest.writeString(deliveryerMobile);
        dest.writeString(truckCode);
        dest.writeString(truckTypeValue);
        dest.writeInt(totalQty);
        dest.writeDouble(totalKgs);
        dest.writeDouble(totalCbm);
        dest.writeLong(insTime);
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild the bean; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<DispatchCarHistoryBean> CREATOR = new Creator<DispatchCarHistoryBean>() {
        @Override
        public DispatchCarHistoryBean createFromParcel(Parcel in) {
            return new DispatchCarHistoryBean(in);
        }

        @Override
        public DispatchCarHistoryBean[] newArray(int size) {
            return new DispatchCarHistoryBean[size];
        }
    };
}
