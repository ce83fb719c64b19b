package com.prironor.main.moduleorder.entity.bean;

import java.util.List;

/**
 * A waybill's route (followUp/findFollowUpDtlByOrderNoV1): its id, number of pieces and events,
 * newest first. followUp/findFollowUpDtlByorderBarNo answers the events of one piece.
 */
public class OrderMainRouteBean {
    private String orderId;
    private int itemQty;
    private List<EventRouteListBean> eventRouteList;

    public String getOrderId() { return orderId; }

    public int getItemQty() { return itemQty; }

    public List<EventRouteListBean> getEventRouteList() { return eventRouteList; }

    /** One event: the waybill or piece number it is about, its time and text. */
    public static class EventRouteListBean {
        private String eventNo;
        private String eventLog;
        private long eventNode;

        public String getEventNo() { return eventNo; }

        public String getEventLog() { return eventLog; }

        public long getEventNode() { return eventNode; }
    }
}
