/*
 * Holds one deliverer's id, name and mobile. The new-plan screen labels its rows with the name and
 * mobile and sends the ids of the checked rows.
 */
package com.prironor.main.moduledispatch.entity.bean;

/**
 * A deliverer of a deliverer group (deliveryerGroupHdr/selectDeliveryerGroupDtl).
 */
public class DispatcherBean {

    private String deliveryerId;
    private String deliveryerName;
    private String deliveryerMobile;

    public String getDeliveryerId() {
        return deliveryerId;
    }

    public String getDeliveryerName() {
        return deliveryerName;
    }

    public String getDeliveryerMobile() {
        return deliveryerMobile;
    }
}
