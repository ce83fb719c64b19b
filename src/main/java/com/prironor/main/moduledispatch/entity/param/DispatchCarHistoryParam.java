package com.prironor.main.moduledispatch.entity.param;

/**
 * Query of deliveryerTask/selectDeliveryHdr, sent as a field map: a page of the tasks whose status
 * is in deliveryStatus (comma-separated codes).
 */
public class DispatchCarHistoryParam {

    private int pageNum;
    private int pageSize;
    private String deliveryStatus;
    private String module;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
