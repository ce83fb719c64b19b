package com.prironor.main.moduledispatch.entity.param;

/**
 * Query of deliveryerTask/selectDeliveryOrderHdr, sent as a field map: the orders waiting for
 * delivery (and those of the delivery given), optionally just the one order number.
 */
public class WaitDispatchListParam {

    private String module;
    private String deliveryId;
    private String orderNo;

    public void setModule(String module) {
        this.module = module;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
