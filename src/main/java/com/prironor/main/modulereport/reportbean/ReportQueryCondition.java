/*
 * Carries the filter and paging values for a report query as a mutable bean of plain getter and
 * setter pairs, with no validation or derived values. Department filters come in three groups
 * (current, billing and destination), each as a name, a type string and an int position. Freight
 * clearing type and order type follow the same text-plus-int pattern, and nothing here keeps the
 * two halves of a pair in step. Dates, page number, page size and every other filter are Strings,
 * so an unset filter is null, while each int position defaults to 0. Field declarations are
 * interleaved with accessors, which has no effect on behaviour in Java.
 */
package com.prironor.main.modulereport.reportbean;

public class ReportQueryCondition {
    //当前部门名称
    private String currentDeptName;
    //当前部门类型
    private String currentDeptType;
    //当前部门类型id
    private int currentDeptTypePosition;


    //开单部门
    private String billDeptName;
    //开单部门类型
    private String billDeptType;
    //开单部门类型id
    private int billDeptTypePosition;


    //目的部门
    private String discDeptName;
    //目的部门类型
    private String discDeptType;

    //目的部门类型id
    private int discDeptTypePosition;

    //提货网点
    private String loadPlaceId;

    //送货网点
    private String discPlaceId;

    //发车流水号
    private String contractNo;

    /**
     * Returns null until setLoadPlaceId is called; no other field is derived from it.
     */
    public String getLoadPlaceId() {
        return loadPlaceId;
    }

    public void setLoadPlaceId(String loadPlaceId) {
        this.loadPlaceId = loadPlaceId;
    }

    public String getDiscPlaceId() {
        return discPlaceId;
    }

    public void setDiscPlaceId(String discPlaceId) {
        this.discPlaceId = discPlaceId;
    }



    /**
     * Reads a field declared further down with the other transport filters; Java lets an accessor
     * refer to a field declared later, so this ordering is legal. The begin and end values are
     * independent Strings, and nothing checks that the begin value comes before the end value.
     */
    public String getTransportTimeBgn() {
        return transportTimeBgn;
    }

    public void setTransportTimeBgn(String transportTimeBgn) {
        this.transportTimeBgn = transportTimeBgn;
    }

    public String getTransportTimeEnd() {
        return transportTimeEnd;
    }

    public void setTransportTimeEnd(String transportTimeEnd) {
        this.transportTimeEnd = transportTimeEnd;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    /**
     * Driver name and mobile are paired only by naming; setting one leaves the other untouched.
     */
    public String getDriverName1() {
        return driverName1;
    }

    public void setDriverName1(String driverName1) {
        this.driverName1 = driverName1;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public void setDriverMobile1(String driverMobile1) {
        this.driverMobile1 = driverMobile1;
    }

    //起运时间开始
    private String transportTimeBgn;
    //起运时间结束
    private String transportTimeEnd;
    //车牌号
    private String truckCode;
    //司机
    private String driverName1;
    //司机电话
    private String driverMobile1;

    /**
     * moduleCode and moduleListId are separate Strings; setting one does not fill in the other.
     */
    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    //power 编码
    private String moduleCode;

    public String getModuleListId() {
        return moduleListId;
    }

    public void setModuleListId(String moduleListId) {
        this.moduleListId = moduleListId;
    }

    //用户权限id
    private String moduleListId;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * module, pageNum, pageSize and terminal are plain Strings. A caller that needs the page
     * values as numbers has to parse them, and null means the value was never set.
     */
    private String module;
    private String pageNum;
    private String pageSize;
    private String terminal;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Returns 0 when the value was never set, which cannot be told apart from an explicit 0.
     */
    public int getCurrentDeptTypePosition() {
        return currentDeptTypePosition;
    }

    public void setCurrentDeptTypePosition(int currentDeptTypePosition) {
        this.currentDeptTypePosition = currentDeptTypePosition;
    }

    public String getCurrentDeptName() {
        return currentDeptName;
    }

    public void setCurrentDeptName(String currentDeptName) {
        this.currentDeptName = currentDeptName;
    }

    public String getCurrentDeptType() {
        return currentDeptType;
    }

    public void setCurrentDeptType(String currentDeptType) {
        this.currentDeptType = currentDeptType;
    }

    //时效 送达时间
    private String queryBgnDate2;
    /**
     * End of the second date range, paired with queryBgnDate2 and independent of queryBgnDate and
     * queryEndDate; nothing checks the order of begin and end.
     */
    private String queryEndDate2;

    public String getQueryBgnDate2() {
        return queryBgnDate2;
    }

    public void setQueryBgnDate2(String queryBgnDate2) {
        this.queryBgnDate2 = queryBgnDate2;
    }

    public String getQueryEndDate2() {
        return queryEndDate2;
    }

    public void setQueryEndDate2(String queryEndDate2) {
        this.queryEndDate2 = queryEndDate2;
    }

    public String getBillDeptName() {
        return billDeptName;
    }

    public void setBillDeptName(String billDeptName) {
        this.billDeptName = billDeptName;
    }

    public String getBillDeptType() {
        return billDeptType;
    }

    public void setBillDeptType(String billDeptType) {
        this.billDeptType = billDeptType;
    }

    /**
     * Kept separately from billDeptType: updating the type through setBillDeptType leaves this int
     * unchanged, so a caller that changes one must also set the other.
     */
    public int getBillDeptTypePosition() {
        return billDeptTypePosition;
    }

    public void setBillDeptTypePosition(int billDeptTypePosition) {
        this.billDeptTypePosition = billDeptTypePosition;
    }

    public String getDiscDeptName() {
        return discDeptName;
    }

    public void setDiscDeptName(String discDeptName) {
        this.discDeptName = discDeptName;
    }

    public String getDiscDeptType() {
        return discDeptType;
    }

    public void setDiscDeptType(String discDeptType) {
        this.discDeptType = discDeptType;
    }

    public int getDiscDeptTypePosition() {
        return discDeptTypePosition;
    }

    public void setDiscDeptTypePosition(int discDeptTypePosition) {
        this.discDeptTypePosition = discDeptTypePosition;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    //运费结算类型
    private String freightClearingType;
    /**
     * Int companion of freightClearingType, 0 by default; the class does not derive either value
     * from the other.
     */
    private int freightClearingTypePosition;

    public String getFreightClearingType() {
        return freightClearingType;
    }

    public void setFreightClearingType(String freightClearingType) {
        this.freightClearingType = freightClearingType;
    }

    public int getFreightClearingTypePosition() {
        return freightClearingTypePosition;
    }

    public void setFreightClearingTypePosition(int freightClearingTypePosition) {
        this.freightClearingTypePosition = freightClearingTypePosition;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypePosition() {
        return orderTypePosition;
    }

    public void setOrderTypePosition(int orderTypePosition) {
        this.orderTypePosition = orderTypePosition;
    }


    //订单类型
    private String orderType;
    /**
     * Int companion of orderType, with the same default of 0 and no link to the String.
     */
    private int orderTypePosition;

    /**
     * First date range of the query, stored as raw text with no format or order check.
     */
    private String queryBgnDate;
    private String queryEndDate;

    public String getQueryBgnDate() {
        return queryBgnDate;
    }

    public void setQueryBgnDate(String queryBgnDate) {
        this.queryBgnDate = queryBgnDate;
    }

    public String getQueryEndDate() {
        return queryEndDate;
    }

    public void setQueryEndDate(String queryEndDate) {
        this.queryEndDate = queryEndDate;
    }

    //运单号
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    //上门拜访人
    private String visitUserName;

    public String getVisitUserName() {
        return visitUserName;
    }

    public void setVisitUserName(String visitUserName) {
        this.visitUserName = visitUserName;
    }

    //签收单地址
    private String acceptPic;

    public String getAcceptPic() {
        return acceptPic;
    }

    public void setAcceptPic(String acceptPic) {
        this.acceptPic = acceptPic;
    }

    //签收单地址
    private String acceptPicMobile;

    public String getAcceptPicMobile() {
        return acceptPicMobile;
    }

    public void setAcceptPicMobile(String acceptPicMobile) {
        this.acceptPicMobile = acceptPicMobile;
    }

    /**
     * 签收人
     */
    private String qsr;

    public String getQsr() {
        return qsr;
    }

    public void setQsr(String qsr) {
        this.qsr = qsr;
    }


    /**
     * 官司状态
     */
    private String LawsuitStatus;

    /**
     * 官司类型
     */
    private String LawsuitType;

    /**
     * Under JavaBeans naming this pair exposes the property lawsuitStatus, while the field itself
     * is named LawsuitStatus with a capital L. Code that reads fields directly therefore sees a
     * different name from code that goes through the accessors.
     */
    public String getLawsuitStatus() { return LawsuitStatus; }

    /**
     * The field is assigned without the this keyword because its capitalised name does not clash
     * with the lowercase parameter.
     */
    public void setLawsuitStatus(String lawsuitStatus) { LawsuitStatus = lawsuitStatus; }

    public String getLawsuitType() { return LawsuitType; }

    /**
     * Same naming split as the status pair: the property is lawsuitType and the field is
     * LawsuitType; the setter stores the value unchecked.
     */
    public void setLawsuitType(String lawsuitType) { LawsuitType = lawsuitType; }
}
