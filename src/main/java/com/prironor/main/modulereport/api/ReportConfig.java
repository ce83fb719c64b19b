/*
 * Holds constants for the report screens: the display name of each report, which also travels as
 * the REPORT_TYPE Intent extra and forms the detail title, and for each report a summary URL, a
 * detail URL and a detail id. Paths are relative; many start with the REPORT prefix, while others
 * spell out their own path. Constants are grouped under one abbreviation per report, so most
 * reports X have X, X_URL, X_DET_URL and X_DET_ID.
 */
package com.prironor.main.modulereport.api;

/**
 * 系统报表的相关配置 Actvity TYPE URL_PATH
 */
public class ReportConfig {

    /**
     * Display names; the detail screen appends 详情 to these for its toolbar and table title.
     */
    public static final String SHTJ = "收货统计";
    public static final String DHTJ = "到货统计";
    public static final String THTJ = "提货统计";
    public static final String FCTJ = "发车统计";
    public static final String KPTJ = "开票信息统计";
    public static final String FHKC = "发货库存";
    public static final String DHKC = "到货库存";
    public static final String DHKCTJ = "到货库存统计";
    /**
     * 始发货统计报表
     */
    public static final String SFHTJ = "始发货统计";
    public static final String MOBNILE = "Mobile";


    /**
     * api path
     */
    private static final String REPORT = "report/";

    /** report type*/
    public static final String REPORT_TYPE = "REPORT_TYPE";
    /** 当返回结果为空的返回值*/
    public static final String REPORT_ERROR = "Expected a com.google.gson.JsonObject " +
            "but was com.google.gson.JsonNull";

    /**
     * Summary and detail paths; the _DET_ID value is a separate identifier and need not match the
     * path, as FCTJ shows.
     */
    public static final String SHTJ_URL = REPORT +"orderRcvSumReport";
    public static final String SHTJ_DET_URL = REPORT +"orderRcvDtlReport";
    public static final String SHTJ_DET_ID = "orderRcvDtlReport";
    public static final String DHTJ_URL = REPORT +"discItemSumReport";
    public static final String DHTJ_DET_URL = REPORT +"discItemDtlReport";
    public static final String DHTJ_DET_ID = "discItemDtlReport";
    public static final String THTJ_URL = REPORT +"custSigninSumReport";
    public static final String THTJ_DET_URL = REPORT +"custSigninDtlReport";
    public static final String THTJ_DET_ID = "custSigninDtlReport";
    public static final String FCTJ_URL = REPORT +"voyageReportHdr";
    public static final String FCTJ_DET_URL = REPORT +"voyageReportDtl";
    public static final String FCTJ_DET_ID = "transportReportDtl";

    public static final String KPTJ_URL = REPORT +"orderBillDeptCountByDiscDept";
    /**
     * Header path for the invoicing report, used by ReportService.getReportKptjTitle instead of
     * the common header endpoint.
     */
    public static final String KPTJ_COLUMN = REPORT +"orderBillDeptInfoColumn";

    public static final String KPTJ_DET_URL = "";
    public static final String KPTJ_DET_ID = "";
    public static final String FHKC_URL = REPORT +"billStockReport";
    public static final String FHKC_DET_URL = "";
    public static final String FHKC_DET_ID = "";
    public static final String DHKC_URL = REPORT+"discStockReport";
    public static final String DHKC_DET_URL = "";
    public static final String DHKC_DET_ID = "";

    public static final String DHKCTJ_URL = REPORT+"discStockSumReport";
    public static final String DHKCTJ_DET_URL =REPORT+"discStockDtlReport";
    public static final String DHKCTJ_DET_ID = "discStockDtlReport";
    /**
     * 始发货统计
     */
    public static final String SFHTJ_URL = REPORT +"discOrderGroupQuery";
    public static final String SFHTJ_DET_URL = REPORT +"discOrderListQuery";
    public static final String SFHTJ_DET_ID = "discOrderListReport";

    /**
     * 回访--
     */
    public static final String YDHF ="运单回访";
    /**
     * This path and the ones after it sit outside the REPORT prefix and are written out in full.
     */
    public static final String YDHF_URL = "orderVisit/selectOrderVisitAll";
    public static final String YDHF_DET_URL = "";
    public static final String YDHF_DET_ID = "";
    /**
     * 账户管理--
     */
    public static final String ZHGL ="账户管理";
    public static final String ZHGL_URL = "prepayAccount/selectPrepayAccount";
    public static final String ZHGL_DET_URL = "";
    public static final String ZHGL_DET_ID = "";

    /**
     * 线路利润分成--
     */
    public static final String XLYLFC ="线路利润分成";
    public static final String XLYLFC_URL = "lineProfit/selectLineProfitDtlList";
    public static final String XLYLFC_DET_URL = "lineProfit/selectLineProfitDtl";
    public static final String XLYLFC_DET_ID = "2";
    /**
     * 应回款统计
     */
    public static final String YHKTJ ="应回款统计";
    public static final String YHKTJ_URL = "orderHdrRvk/reimbursementStatistics";
    public static final String YHKTJ_DET_ID = "deptPaymentReportDtl";
    public static final String YHKTJ_DET_URL = "orderHdrRvk/reimbursementStatisticsDtl";

    /**
     * 仲裁管理
     */
    public static final String ZCGL = "仲裁管理";
    public static final String ZCGL_URL = "arbitrateManage/selectArbitrateRecord";
    public static final String ZCGL_DET_URL = "";
    public static final String ZCGL_DET_ID = "";
    public static final String ZLPJ = "滞留票据";
    /**
     * Writes the report/ prefix literally instead of using REPORT; both give the same path.
     */
    public static final String ZLPJ_URL = "report/retentionOrderListByDeptId";
    public static final String ZLPJ_DET_URL = "";
    public static final String ZLPJ_DET_ID = "";
}
