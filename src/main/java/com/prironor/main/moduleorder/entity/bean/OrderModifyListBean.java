/*
 * Holds one edit application for the list and passes it between screens as a Parcelable.
 * writeToParcel and CREATOR must keep the same order: eight strings, then applyTime, then the
 * change texts as a string list. A field added to one side needs the same place on the other.
 */
package com.prironor.main.moduleorder.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One edit application (orderEditApply/selectOrderEditApplyByConditions). editStatus: 18101
 * waiting, 18102 rejected, 18103 approved, 18104 cancelled.
 */
public class OrderModifyListBean implements Parcelable {
    private String editId;
    private String orderId;
    private String orderNo;
    private long applyTime;
    private String applyDeptName;
    private String applyUserName;
    private String editStatus;
    private String editStatusValue;
    private String applyReason;
    private List<OrderEditDtlsBean> orderEditDtls;

    public String getEditId() { return editId; }

    public String getOrderId() { return orderId; }

    public String getOrderNo() { return orderNo; }

    public long getApplyTime() { return applyTime; }

    public String getApplyDeptName() { return applyDeptName; }

    public String getApplyUserName() { return applyUserName; }

    public String getEditStatus() { return editStatus; }

    public String getEditStatusValue() { return editStatusValue; }

    public String getApplyReason() { return applyReason; }

    public List<OrderEditDtlsBean> getOrderEditDtls() { return orderEditDtls; }

    /** One change the application asks for, e.g. "收货人：张三→李四". */
    public static class OrderEditDtlsBean {
        /**
         * The only field of a change, and the only value of it carried through a parcel.
         */
        private String editContent;

        public String getEditContent() { return editContent; }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // applyTime is written after the strings rather than in field order, so the reader must
        // also take it ninth.
        for (String s : new String[]{editId, orderId, orderNo, applyDeptName, applyUserName, editStatus, editStatusValue, applyReason}) {
            dest.writeString(s);
        }
        dest.writeLong(applyTime);
        List<String> contents = new ArrayList<>();
        // A null change list is written as an empty list, so after a round trip the bean holds an
        // empty list instead of null.
        if (orderEditDtls != null) {
            for (OrderEditDtlsBean dtl : orderEditDtls) {
                contents.add(dtl.editContent);
            }
        }
        dest.writeStringList(contents);
    }

    public static final Creator<OrderModifyListBean> CREATOR = new Creator<OrderModifyListBean>() {
        @Override
        public OrderModifyListBean createFromParcel(Parcel in) {
            OrderModifyListBean bean = new OrderModifyListBean();
            bean.editId = in.readString();
            bean.orderId = in.readString();
            bean.orderNo = in.readString();
            bean.applyDeptName = in.readString();
            bean.applyUserName = in.readString();
            bean.editStatus = in.readString();
            bean.editStatusValue = in.readString();
            bean.applyReason = in.readString();
            bean.applyTime = in.readLong();
            // The list is created here in every case, so a copy read from a parcel never returns
            // null from getOrderEditDtls.
            bean.orderEditDtls = new ArrayList<>();
            // The writer always writes a list, possibly empty, so a null result is not expected
            // here.
            for (String content : in.createStringArrayList()) {
                OrderEditDtlsBean dtl = new OrderEditDtlsBean();
                dtl.editContent = content;
                bean.orderEditDtls.add(dtl);
            }
            return bean;
        }

        @Override
        public OrderModifyListBean[] newArray(int size) {
            return new OrderModifyListBean[size];
        }
    };
}
