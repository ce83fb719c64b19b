/*
 * Carries the paging and filter inputs for report queries as a plain JavaBean. Each private field
 * has a get/set pair that writes or reads it with no check, conversion or side effect. Dates,
 * times, ids, types and amounts are all Strings, only the page number and page size are ints, and
 * two profit fields start with defaults instead of null. It implements Serializable, and every
 * field is an int or a String, so default Java serialization covers the whole object. Fields are
 * independent of one another, and which of them a query honours is left to the reader.
 */
package com.prironor.main.modulereport.reportbean.param;

import java.io.Serializable;

public class ReportQueryConditions implements Serializable {


    /**
     * 页码
     */
    private int pageNum;
    /**
     * 单页记录数
     */
    private int pageSize;
    /**
     * 终端类型
     */
    private String module;
    /**
     * 航线ID
     */
    private String voyageId;
    /**
     * 装货地
     */
    private String loadPlaceId;
    /**
     * 卸货地
     */
    private String discPlaceId;
    /**
     * 出发时间
     */
    private String transportTimeBgn;
    /**
     * 到达时间
     */
    private String transportTimeEnd;
    /**
     * 车牌号码
     */
    private String truckCode;
    /**
     * 司机
     */
    private String driverName1;
    /**
     * 司机电话
     */
    private String driverMobile1;
    /**
     * 制单日期-开始
     */
    private String orderDateBegin;
    /**
     * 制单日期-结束
     */
    private String orderDateEnd;
    /**
     * 发货部门
     */
    private String terminal;


    /**
     * 模块编码
     */
    private String moduleCode;

    /**
     * 权限列表ID
     */
    private String moduleListId;
    /**
     * 日期-从
     */
    private String beginDate;
    /**
     * 日期-到
     */
    private String endDate;
    /**
     * 时间段-从 如：00：00
     */
    private String beginTime;
    /**
     * 时间段-到 如：00：00
     */
    private String endTime;

    /**
     * 配送部门Id
     */
    private String currentDeptId;
    /**
     * 配送部门类型
     */
    private String currentDeptType;
    /**
     * 开单部门Id
     */
    private String billDeptId;
    /**
     * 开单部门类型
     */
    private String billDeptType;

    /**
     * 回单签收日期开始
     */
    private String startArriveTime;
    /**
     * 回单签收日期结束
     */
    private String endArriveTime;
    /**
     * 单据类型 standard 标准单 daibao 贷保可签收单
     */
    private String orderType;
    /**
     * 卸货部门ID
     */
    private String discDeptId;
    /**
     * 卸货部门类型
     */
    private String discDeptType;
    /**
     * 出车时间 - 开始
     */
    private String shpTimeBen;
    /**
     * 出车时间 - 结束
     */
    private String shpTimeEnd;
    /**
     * 合同号
     */
    private String contractNo;
    /**
     * 应收运费
     */
    private String amountFreightPt;
    /**
     * 制单时间-开始
     */
    private String startOrderDate;
    /**
     * 制单时间-结束
     */
    private String endOrderDate;


    /**
     * 付款部门
     */
    private String paidDeptId;
    /**
     * 结算开始时间
     */
    private String chargeDateBen;
    /**
     * 结算日期
     */
    private String chargeDate;
    /**
     * 结算结束时间
     */
    private String chargeDateEnd;
    /**
     * 结算人
     */
    private String defineUserId;
    /**
     * 类型 1:到达  2:发货
     */
    private String deptType;

    /**
     * 到达/发货部门
     */
    private String deptId;
    /**
     * 天数起始
     */
    private String dayBgn;
    /**
     * 天数结束
     */
    private String dayEnd;
    /**
     * 结算状态
     */
    private String profitStatus = "";
    /**
     * 统计类型 1:收入 2:支出 33103：收入-支出
     */
    private String profitStasticsType = "33103";
    /**
     * 结算/入账日期
     */
    private String profitDate;
    /**
     * 单号
     */
    private String orderNo;
    /**
     * 回单销毁- 被访问客户名称
     */
    private String visitUserName;
    /**
     * 回单销毁- 签收回单 缩略图
     */
    private String acceptPic;
    /**
     * 回单销毁- 签收回单 终端扫描版转码
     */
    private String acceptPicMobile;
    /**
     * 被请求部门
     */
    private String respondentDeptId;

    /**
     * 申请人部门
     */
    private String applyDeptId;

    /**
     * 仲裁状态
     */
    private String arbitrateStatus;
    /**
     * 仲裁类型
     */
    private String arbitrateType;

    /**
     * 仲裁-遗失申请函
     */
    private String lostApplyPic;

    /**
     * 申请时间-开始
     */
    private String applyTimeBgn;
    /**
     * 申请时间-结束
     */
    private String applyTimeEnd;

    /**
     * pageNum is an int, so an instance whose setter was never called reports page 0 here, not
     * null.
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * No bound is enforced, so zero or a negative page number is stored as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Like pageNum, an unset page size reads as 0.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * The value is stored unchanged, and any cap on page size is left to the code that reads it.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the terminal-type string exactly as last set, or null if it was never set.
     */
    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }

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
     * transportTimeBgn and transportTimeEnd are separate Strings. Nothing here checks that begin
     * precedes end or that either one parses as a time.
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

    /**
     * orderDateBegin/orderDateEnd and startOrderDate/endOrderDate are two separate field pairs.
     * Setting one pair leaves the other null, so the reader must look at the pair the caller
     * actually filled.
     */
    public String getOrderDateBegin() {
        return orderDateBegin;
    }

    public void setOrderDateBegin(String orderDateBegin) {
        this.orderDateBegin = orderDateBegin;
    }

    public String getOrderDateEnd() {
        return orderDateEnd;
    }

    public void setOrderDateEnd(String orderDateEnd) {
        this.orderDateEnd = orderDateEnd;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleListId() {
        return moduleListId;
    }

    public void setModuleListId(String moduleListId) {
        this.moduleListId = moduleListId;
    }

    /**
     * beginDate and endDate form a third date range, set independently of the order-date pairs.
     */
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Time-of-day strings are kept verbatim. Whatever colon character the caller uses, full-width
     * as in the field comment or ASCII, is what the reader receives.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A department filter comes as an id plus a type (current, bill, disc). Each half has its own
     * setter, so filling the id does not fill the matching type.
     */
    public String getCurrentDeptId() {
        return currentDeptId;
    }

    public void setCurrentDeptId(String currentDeptId) {
        this.currentDeptId = currentDeptId;
    }

    public String getCurrentDeptType() {
        return currentDeptType;
    }

    public void setCurrentDeptType(String currentDeptType) {
        this.currentDeptType = currentDeptType;
    }

    public String getBillDeptId() {
        return billDeptId;
    }

    public void setBillDeptId(String billDeptId) {
        this.billDeptId = billDeptId;
    }

    public String getBillDeptType() {
        return billDeptType;
    }

    public void setBillDeptType(String billDeptType) {
        this.billDeptType = billDeptType;
    }

    public String getStartArriveTime() {
        return startArriveTime;
    }

    public void setStartArriveTime(String startArriveTime) {
        this.startArriveTime = startArriveTime;
    }

    public String getEndArriveTime() {
        return endArriveTime;
    }

    public void setEndArriveTime(String endArriveTime) {
        this.endArriveTime = endArriveTime;
    }

    /**
     * The field comment names standard and daibao, but the setter below accepts any string,
     * including null.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDiscDeptId() {
        return discDeptId;
    }

    public void setDiscDeptId(String discDeptId) {
        this.discDeptId = discDeptId;
    }

    public String getDiscDeptType() {
        return discDeptType;
    }

    public void setDiscDeptType(String discDeptType) {
        this.discDeptType = discDeptType;
    }

    /**
     * shpTimeBen and shpTimeEnd are a further begin/end pair, stored as text with no ordering
     * check.
     */
    public String getShpTimeBen() {
        return shpTimeBen;
    }

    public void setShpTimeBen(String shpTimeBen) {
        this.shpTimeBen = shpTimeBen;
    }

    public String getShpTimeEnd() {
        return shpTimeEnd;
    }

    public void setShpTimeEnd(String shpTimeEnd) {
        this.shpTimeEnd = shpTimeEnd;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * The receivable freight is held as a String, so a caller that compares or sums it has to
     * parse it first.
     */
    public String getAmountFreightPt() {
        return amountFreightPt;
    }

    public void setAmountFreightPt(String amountFreightPt) {
        this.amountFreightPt = amountFreightPt;
    }

    public String getStartOrderDate() {
        return startOrderDate;
    }

    public void setStartOrderDate(String startOrderDate) {
        this.startOrderDate = startOrderDate;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public String getPaidDeptId() {
        return paidDeptId;
    }

    public void setPaidDeptId(String paidDeptId) {
        this.paidDeptId = paidDeptId;
    }

    /**
     * chargeDateBen, chargeDate and chargeDateEnd are three independent fields. Setting the range
     * does not set the single date, and the reverse holds too.
     */
    public String getChargeDateBen() {
        return chargeDateBen;
    }

    public void setChargeDateBen(String chargeDateBen) {
        this.chargeDateBen = chargeDateBen;
    }

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public String getChargeDateEnd() {
        return chargeDateEnd;
    }

    public void setChargeDateEnd(String chargeDateEnd) {
        this.chargeDateEnd = chargeDateEnd;
    }

    public String getDefineUserId() {
        return defineUserId;
    }

    public void setDefineUserId(String defineUserId) {
        this.defineUserId = defineUserId;
    }

    /**
     * deptId names the arrival or dispatch department, and deptType says which one is meant.
     */
    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * The field comment lists 1 for arrival and 2 for dispatch. Both are Strings, so "1" and 1 are
     * different things to a caller.
     */
    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    /**
     * dayBgn and dayEnd are day counts stored as text, with no numeric check and no check that
     * begin is at most end.
     */
    public String getDayBgn() {
        return dayBgn;
    }

    public void setDayBgn(String dayBgn) {
        this.dayBgn = dayBgn;
    }

    public String getDayEnd() {
        return dayEnd;
    }

    public void setDayEnd(String dayEnd) {
        this.dayEnd = dayEnd;
    }

    /**
     * profitStatus starts as an empty string rather than null, so this getter returns a non-null
     * value until the setter is called with null.
     */
    public String getProfitStatus() {
        return profitStatus;
    }

    /**
     * Overwrites the initial empty string. Passing null here makes the getter return null from
     * then on.
     */
    public void setProfitStatus(String profitStatus) {
        this.profitStatus = profitStatus;
    }

    /**
     * The initial value is "33103", one of the three values listed in the field comment, so a
     * caller that never sets it gets that statistic type.
     */
    public String getProfitStasticsType() {
        return profitStasticsType;
    }

    /**
     * Any string replaces the default. It is not checked against the listed values.
     */
    public void setProfitStasticsType(String profitStasticsType) {
        this.profitStasticsType = profitStasticsType;
    }

    public String getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * visitUserName, acceptPic and acceptPicMobile belong to the receipt-destruction fields. The
     * two picture fields hold their data as Strings.
     */
    public String getVisitUserName() {
        return visitUserName;
    }

    public void setVisitUserName(String visitUserName) {
        this.visitUserName = visitUserName;
    }

    public String getAcceptPic() {
        return acceptPic;
    }

    public void setAcceptPic(String acceptPic) {
        this.acceptPic = acceptPic;
    }

    public String getAcceptPicMobile() {
        return acceptPicMobile;
    }

    public void setAcceptPicMobile(String acceptPicMobile) {
        this.acceptPicMobile = acceptPicMobile;
    }

    /**
     * respondentDeptId and applyDeptId are ids alone, without the type field that other department
     * filters in this class carry.
     */
    public String getRespondentDeptId() {
        return respondentDeptId;
    }

    public void setRespondentDeptId(String respondentDeptId) {
        this.respondentDeptId = respondentDeptId;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    /**
     * arbitrateStatus and arbitrateType are free-form Strings. No set of allowed values is defined
     * here.
     */
    public String getArbitrateStatus() {
        return arbitrateStatus;
    }

    public void setArbitrateStatus(String arbitrateStatus) {
        this.arbitrateStatus = arbitrateStatus;
    }

    public String getArbitrateType() {
        return arbitrateType;
    }

    public void setArbitrateType(String arbitrateType) {
        this.arbitrateType = arbitrateType;
    }

    /**
     * The lost-goods application picture is kept as a String, like the other picture fields.
     */
    public String getLostApplyPic() {
        return lostApplyPic;
    }

    public void setLostApplyPic(String lostApplyPic) {
        this.lostApplyPic = lostApplyPic;
    }

    /**
     * applyTimeBgn and applyTimeEnd bound the application time and, like every range here, are
     * stored without an ordering check.
     */
    public String getApplyTimeBgn() {
        return applyTimeBgn;
    }

    public void setApplyTimeBgn(String applyTimeBgn) {
        this.applyTimeBgn = applyTimeBgn;
    }

    public String getApplyTimeEnd() {
        return applyTimeEnd;
    }

    /**
     * The last setter follows the same rule as the rest: the value is stored as given, and the
     * getter above returns it unchanged.
     */
    public void setApplyTimeEnd(String applyTimeEnd) {
        this.applyTimeEnd = applyTimeEnd;
    }
}
