/*
 * Carries one order's print request to the BasePrint subclasses: which documents to print, which
 * labels, and the data that fills the templates. BluePrintHD100 reads the print flags to choose
 * templates and passes orderPrintBean to each one. It takes the label selection from
 * orderBarNoList, or from the inclusive startLabel to endLabel range when that list is null or
 * empty.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

/**
 * 打印相关参数
 */
public class PrintBean {

    private String orderId;                 //委托单id
    private String orderNo;                 //委托单号
    /**
     * Lower bound of the inclusive label index range, read only when orderBarNoList is null or
     * empty; with startLabel 2 and endLabel 4, labels 2, 3 and 4 print.
     */
    private int startLabel;                 //开始标签号
    private int endLabel;                   //结束标签号
    private boolean reprint;                //是否重打
    private boolean printCustomer;          //是否打印托运单
    private boolean printSutb;              //是否打印存根单
    /**
     * BluePrintHD100 prints the same delivery template when either this flag or printDispath is
     * set, and prints it only once when both are set.
     */
    private boolean printDelivery;          //是否打印送货单
    private boolean printDispath;           //是否打印装车单
    /**
     * When false, performPrintLabel returns before it opens the printer port.
     */
    private boolean printLabel;             //是否打印标签
    private boolean printTransport;         //是否打印理算单
    /**
     * Each entry is matched by exact string equality against orderNo plus the formatted label
     * index, for indices 1 to itemQty; entries outside that span never print, and a duplicated
     * entry prints twice.
     */
    private List<String> orderBarNoList;    //需要打印标签号barNo数据

    private VoyageDtlPrintBean voyageDtlPrintBean;
    /**
     * During label printing this one instance is reused for every label, with curQty and
     * orderBarNo overwritten on each pass, so after printing it holds the last label's values.
     */
    private OrderPrintBean orderPrintBean;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStartLabel() {
        return startLabel;
    }

    public void setStartLabel(int startLabel) {
        this.startLabel = startLabel;
    }

    public int getEndLabel() {
        return endLabel;
    }

    public void setEndLabel(int endLabel) {
        this.endLabel = endLabel;
    }

    public boolean isReprint() {
        return reprint;
    }

    public void setReprint(boolean reprint) {
        this.reprint = reprint;
    }

    public boolean isPrintCustomer() {
        return printCustomer;
    }

    public void setPrintCustomer(boolean printCustomer) {
        this.printCustomer = printCustomer;
    }

    public boolean isPrintSutb() {
        return printSutb;
    }

    public void setPrintSutb(boolean printSutb) {
        this.printSutb = printSutb;
    }

    public boolean isPrintDelivery() {
        return printDelivery;
    }

    public void setPrintDelivery(boolean printDelivery) {
        this.printDelivery = printDelivery;
    }

    public boolean isPrintDispath() {
        return printDispath;
    }

    public void setPrintDispath(boolean printDispath) {
        this.printDispath = printDispath;
    }

    public boolean isPrintLabel() {
        return printLabel;
    }

    public void setPrintLabel(boolean printLabel) {
        this.printLabel = printLabel;
    }

    public boolean isPrintTransport() {
        return printTransport;
    }

    public void setPrintTransport(boolean printTransport) {
        this.printTransport = printTransport;
    }

    public List<String> getOrderBarNoList() {
        return orderBarNoList;
    }

    public void setOrderBarNoList(List<String> orderBarNoList) {
        this.orderBarNoList = orderBarNoList;
    }

    public VoyageDtlPrintBean getVoyageDtlPrintBean() {
        return voyageDtlPrintBean;
    }

    public void setVoyageDtlPrintBean(VoyageDtlPrintBean voyageDtlPrintBean) {
        this.voyageDtlPrintBean = voyageDtlPrintBean;
    }

    public OrderPrintBean getOrderPrintBean() {
        return orderPrintBean;
    }

    public void setOrderPrintBean(OrderPrintBean orderPrintBean) {
        this.orderPrintBean = orderPrintBean;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
