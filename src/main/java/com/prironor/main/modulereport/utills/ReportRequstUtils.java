/*
 * Maps a report's label (the modelName, as Chinese text) to what is needed to request that report:
 * the permission name from the permission cache, the summary request path, the detail permission
 * key, the detail request path, and the detail query conditions built from a summary row. Each
 * method is an independent switch over the same labels, so a new report needs a case in every
 * switch that should know it. A label with no case yields an empty string or leaves the conditions
 * untouched. A null label throws NullPointerException, because Java's switch on a String
 * dereferences it.
 */
package com.prironor.main.modulereport.utills;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * describe:报表分类主体页面请求接口
 */
public class ReportRequstUtils {
    /*
     * 获取请求报表权限中文名称
     */
    public static String getPressionName(String modelName) {
        // A new PermissionAccess is built from the application context on each call. Each matched
        // case turns a MenuPressionStatus constant into a permission code with toString and
        // returns the name of the permission found for that code.
        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        String name = "";
        // A label with no case skips every branch, so name keeps its initial empty string.
        switch (modelName) {
            case "收货统计":
                // For example, "收货统计" resolves the permission whose code is
                // MenuPressionStatus.ORDER_REV_SUM_REPORT.toString().
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.ORDER_REV_SUM_REPORT.toString()).getName();
                break;
            case "到货统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ITEM_SUM_REPORT.toString()).getName();
                break;
            case "发货库存":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_STOCK_REPORT.toString()).getName();
                break;
            case "到货库存":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_REPORT.toString()).getName();
                break;
            case "开票信息统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_TOTAL_REPORT.toString()).getName();
                break;
            case "滞留票据":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.RETENTION_ORDER_REPORT.toString()).getName();
                break;
            case "始发货统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ORDER_GROUP_REPORT.toString()).getName();
                break;
            case "应回款统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.PAYMENT_REPORT.toString()).getName();
                break;
            case "发车统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.DEPART_REPORT.toString()).getName();
                break;
            case "账户管理":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.PRE_PAY_ACCOUNT_MANGER.toString()).getName();
                break;
            case "线路利润分成":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.LINE_PROFIT_DIVIDE.toString()).getName();
                break;
            case "仲裁管理":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.ARBITRATION_MANAGE.toString()).getName();
                break;
            case "运单回访":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.ORDER_VISIT.toString()).getName();
                break;
            case "提货统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.CUST_SIGNIN_SUM_REPORT.toString()).getName();
                break;
            case "到货库存统计":
                name = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_SUM_REPORT.toString()).getName();
                break;
        }

        return name;
    }

    /*
     * 获取请求报表接口路径地址key
     */
    public static String getReportRequstDateUrl(String modelName) {
        String requstUrl = "";
        // Paths are relative, and most are under report/. A few use other prefixes such as
        // orderHdrRvk/, prepayAccount/ or lineProfit/. An unrecognised label returns the initial
        // empty string.
        switch (modelName) {
            case "收货统计":
                requstUrl = "report/orderRcvSumReport";
                break;
            case "到货统计":
                requstUrl = "report/discItemSumReport";
                break;
            case "发货库存":
                requstUrl = "report/billStockReport";
                break;
            case "到货库存":
                requstUrl = "report/discStockReport";
                break;
            case "开票信息统计":
                requstUrl = "report/orderBillDeptCountByDiscDept";
                break;
            case "滞留票据":
                requstUrl = "report/retentionOrderListByDeptId";
                break;
            case "始发货统计":
                requstUrl = "report/discOrderGroupQuery";
                break;
            case "应回款统计":
                requstUrl = "orderHdrRvk/reimbursementStatistics";
                break;
            case "发车统计":
                requstUrl = "report/voyageReportHdr";
                break;
            case "账户管理":
                requstUrl = "prepayAccount/selectPrepayAccount";
                break;
            case "线路利润分成":
                requstUrl = "lineProfit/selectLineProfitDtlList";
                break;
            case "仲裁管理":
                requstUrl = "arbitrateManage/selectArbitrateRecord";
                break;
            case "运单回访":
                requstUrl = "orderVisit/selectOrderVisitAll";
                break;
            case "提货统计":
                requstUrl = "report/custSigninSumReport";
                break;
            case "到货库存统计":
                requstUrl = "report/discStockSumReport";
                break;

        }

        return requstUrl;
    }


    /*
     * 获取请求明细权限标识
     */
    public static String getDetailsPressionName(String modelName) {
        // Labels with no detail permission key return the empty string here. For exactly those
        // labels, getReportRequstDateDetalisUrl also returns an empty path, so the two methods
        // stay in step and a new label should be added to both together.
        String name = "";
        switch (modelName) {
            case "收货统计":
                name = "orderRcvDtlReport";
                break;
            case "到货统计":
                name = "discItemDtlReport";
                break;
            case "发货库存":
                name = "";
                break;
            case "到货库存":
                name = "";
                break;
            case "开票信息统计":
                name = "";
                break;
            case "滞留票据":
                name = "";
                break;
            case "始发货统计":
                name = "discOrderListReport";
                break;
            case "应回款统计":
                name = "deptPaymentReportDtl";
                break;
            case "发车统计":
                name = "transportReportDtl";
                break;
            case "账户管理":
                name = "";
                break;

            case "线路利润分成":
                name = "2";
                break;
            case "仲裁管理":
                name = "";
                break;
            case "运单回访":
                name = "";
                break;
            case "提货统计":
                name = "custSigninDtlReport";
                break;
            case "到货库存统计":
                name = "discStockDtlReport";
                break;

        }

        return name;
    }

    /*
     * 获取请求报表接口明细路径地址key
     */
    public static String getReportRequstDateDetalisUrl(String modelName) {
        // Each non-empty result is the detail counterpart of the summary path. For example, "收货统计"
        // goes from report/orderRcvSumReport to report/orderRcvDtlReport, and "发车统计" goes from
        // report/voyageReportHdr to report/voyageReportDtl.
        String requstUrl = "";
        switch (modelName) {
            case "收货统计":
                requstUrl = "report/orderRcvDtlReport";
                break;
            case "到货统计":
                requstUrl = "report/discItemDtlReport";
                break;
            case "发货库存":
                requstUrl = "";
                break;
            case "到货库存":
                requstUrl = "";
                break;
            case "开票信息统计":
                requstUrl = "";
                break;
            case "滞留票据":
                requstUrl = "";
                break;
            case "始发货统计":
                requstUrl = "report/discOrderListQuery";
                break;
            case "应回款统计":
                requstUrl = "orderHdrRvk/reimbursementStatisticsDtl";
                break;
            case "发车统计":
                requstUrl = "report/voyageReportDtl";
                break;
            case "账户管理":
                requstUrl = "";
                break;
            case "线路利润分成":
                requstUrl = "lineProfit/selectLineProfitDtl";
                break;
            case "仲裁管理":
                requstUrl = "";
                break;
            case "运单回访":
                requstUrl = "";
                break;
            case "提货统计":
                requstUrl = "report/custSigninDtlReport";
                break;
            case "到货库存统计":
                requstUrl = "report/discStockDtlReport";
                break;

        }

        return requstUrl;
    }

    /**
     * Fills the detail filter on the given conditions object in place and returns that same
     * object. Values come from a row map keyed by Chinese column names. Department columns hold
     * names, which the department cache turns into ids through queryByDeptName. The row must
     * contain the column that its label reads, because calling toString on a missing entry throws
     * NullPointerException. A label with no case, or with an empty case, returns the conditions
     * unchanged.
     */
    public static ReportQueryConditions getReportDetalisQueryConditions(ReportQueryConditions mQueryConditions, String modelName, LinkedHashMap param, String date) {
        DepartmentAccess permissionAccess = new DepartmentAccess(X.app());
        switch (modelName) {
            case "收货统计":
                mQueryConditions.setBillDeptId(permissionAccess.queryByDeptName(param.get("开票部门").toString()).getDeptId());
                break;
            case "到货统计":
                // "到货统计" and "到货库存统计" both resolve the "当前部门" column into currentDeptId.
                mQueryConditions.setCurrentDeptId(permissionAccess.queryByDeptName(param.get("当前部门").toString()).getDeptId());
                break;
            case "发货库存":
                break;

            case "到货库存":
                break;
            case "到货库存统计":
                mQueryConditions.setCurrentDeptId(permissionAccess.queryByDeptName(param.get("当前部门").toString()).getDeptId());
                break;

            case "开票信息统计":
                break;
            case "滞留票据":
                break;
            case "始发货统计":
                break;
            case "应回款统计":
                // For "应回款统计", the "网点名称" column is resolved to the paid department id. Unlike the
                // JSON overload, this overload sets no charge date.
                mQueryConditions.setPaidDeptId(permissionAccess.queryByDeptName(param.get("网点名称").toString()).getDeptId());
                break;
            case "发车统计":
                // The "车次ID" column already holds an id, so it is copied as text without a cache
                // lookup.
                mQueryConditions.setVoyageId(param.get("车次ID").toString());
                break;
            case "账户管理":
                break;
            case "线路利润分成":
                break;
            case "仲裁管理":
                break;
            case "运单回访":
                break;
            case "提货统计":
                // The "到达部门" column is resolved into discDeptId, the same field the JSON overload
                // fills from its discDeptId key.
                mQueryConditions.setDiscDeptId(permissionAccess.queryByDeptName(param.get("到达部门").toString()).getDeptId());
                break;


        }
        return mQueryConditions;
    }
    /**
     * Has the same contract as the row-map overload, but the row arrives as a JSON string.
     * DateJsonHelper.reflect turns that string into a string map keyed by field ids, so ids are
     * copied directly without any department lookup. This overload also sets values for "始发货统计"
     * and "线路利润分成", which the row-map version leaves alone.
     */
    public static ReportQueryConditions getReportDetalisQueryConditions(ReportQueryConditions mQueryConditions, String modelName, String param) {
        Map<String, String> jsonMap= DateJsonHelper.reflect(param);
        switch (modelName) {
            case "收货统计":
                mQueryConditions.setBillDeptId(jsonMap.get("billDeptId"));
                break;
            case "到货统计":
                mQueryConditions.setCurrentDeptId(jsonMap.get("currentDeptId"));
                break;
            case "发货库存":
                break;

            case "到货库存":
                break;
            case "到货库存统计":
                mQueryConditions.setCurrentDeptId(jsonMap.get("currentDeptId"));
                break;

            case "开票信息统计":
                break;
            case "滞留票据":
                break;
            case "始发货统计":
                mQueryConditions.setDiscDeptId(jsonMap.get("discDeptId"));
                break;
            case "应回款统计":
                mQueryConditions.setPaidDeptId(jsonMap.get("paidDeptId"));
                // The charge date is read from the key "datea", so the JSON row must use that
                // exact key.
                mQueryConditions.setChargeDate(jsonMap.get("datea"));
                break;
            case "发车统计":
                mQueryConditions.setVoyageId(jsonMap.get("voyageId"));
                break;
            case "账户管理":
                break;
            case "线路利润分成":
                mQueryConditions.setDeptId(jsonMap.get("deptId"));
                // Both the department id and the profit date come from the JSON row, while the
                // row-map overload sets neither for this label.
                mQueryConditions.setProfitDate(jsonMap.get("profitDate"));
                break;
            case "仲裁管理":
                break;
            case "运单回访":
                break;
            case "提货统计":
                mQueryConditions.setDiscDeptId(jsonMap.get("discDeptId"));
                break;


        }
        return mQueryConditions;
    }

    /**
     * Every case and the default return false, so any non-null label gives false. A null label
     * still throws NullPointerException from the switch.
     */
    public static boolean getUsetDefaul(String modelName) {
        switch (modelName) {
            case "收货统计":
                return false;
            case "到货统计":
                return false;
            case "发货库存":
                return false;
            case "到货库存":
                return false;
            case "到货库存统计":
                return false;
            case "开票信息统计":
                return false;
            case "滞留票据":
                return false;
            case "始发货统计":
                return false;
            case "应回款统计":
                return false;
            case "发车统计":
                return false;
            case "账户管理":
                return false;
            case "线路利润分成":
                return false;
            case "仲裁管理":
                return false;
            case "提货统计":
                return false;
            default:
                return false;
        }
    }

}
