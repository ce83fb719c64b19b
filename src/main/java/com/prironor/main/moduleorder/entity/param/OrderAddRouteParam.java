/*
 * Carries one new route event for a waybill or sub-unit. OrderAddRoutePresenter reads it from the
 * view, refuses to send it while eventNo or eventLog is empty, then turns it into the form map for
 * addOrderRoute.
 */
package com.prironor.main.moduleorder.entity.param;

/** The fields of eventRoute/addEventRoute. */
public class OrderAddRouteParam {
    private String eventNo;
    private String eventLog;
    private String eventNode;
    private String allowPublic;
    private String eventId;

    /**
     * Only eventNo and eventLog have getters, because they are the only fields the presenter
     * checks before sending.
     */
    public void setEventNo(String eventNo) { this.eventNo = eventNo; }

    public void setEventLog(String eventLog) { this.eventLog = eventLog; }

    public void setEventNode(String eventNode) { this.eventNode = eventNode; }

    public void setAllowPublic(String allowPublic) { this.allowPublic = allowPublic; }

    public void setEventId(String eventId) { this.eventId = eventId; }

    public String getEventNo() { return eventNo; }

    public String getEventLog() { return eventLog; }
}
