/*
 * Turns a list of generic ReportTableBean rows into a list of report-specific beans, choosing the
 * target bean type from the exact report title text. convertDate and converTotaltDate both run the
 * same two-step dispatch: a first switch maps the title string to an integer flag, and a second
 * switch uses that flag to call one of nine private converters. Each converter walks the input
 * rows in order and builds one new target bean per row, mostly by passing each getter's value
 * straight into the matching setter. convertDate returns the whole converted list, while
 * converTotaltDate keeps only the first converted bean. Any exception during conversion is logged
 * and swallowed, so both public methods return an empty list instead of throwing.
 */
package com.prironor.main.modulereport.reportbean;

import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static conversion methods with no fields, so calls never affect one another.
 * The public methods return raw List values whose element type depends on the title, for example
 * RcvReportBean for "收货统计" or PaymentBean for "应回款统计". Callers must already know which bean type
 * to cast each element to, because the type is not carried in the return signature.
 */
public class ReportBeanConvertUtils {

    /**
     * Returns one converted bean per input row, in input order, for the report named by
     * reportTitle. Example: title "提货统计" sets flag 5, which calls getDelivDateBean, so two input
     * rows yield a list of two DelivReportBean objects. A title matching no case leaves the flag
     * at -1 and yields an empty list. A null reportTitle makes the String switch throw
     * NullPointerException, which the catch below absorbs, so the result is again an empty list.
     */
    public static List convertDate(String reportTitle, List<ReportTableBean> reportTableBeanList) {
        // Starts as an empty list so the method still returns a non-null empty list when a
        // converter throws before its result is assigned here.
        List funBeanList = new ArrayList<>();
        // The try covers both switches and the converter call, so a null title, a null row list or
        // a null row inside it all end in the catch and never reach the caller.
        try {
            // -1 is the no-match sentinel. No case in the second switch handles it, so an unknown
            // title always lands in the default branch.
            int switchFlag = -1;
            // A switch on a String compares with equals, so a match needs the exact characters: no
            // trimming, no case folding, no partial match. This title-to-flag table must stay
            // identical to the one in converTotaltDate, because both methods then use the same
            // flag numbers to pick converters.
            switch (reportTitle) {
                case "收货统计": {
                    switchFlag = 0;
                    break;
                }
                case "到货统计": {
                    switchFlag = 1;
                    break;
                }
                case "发货库存": {
                    switchFlag = 2;
                    break;
                }
                case "到货库存": {
                    switchFlag = 3;
                    break;
                }
                // "到货库存统计" and "到货库存" are separate exact keys. Because matching is by whole-string
                // equality, the longer title never falls into the shorter title's case, and each
                // one reaches its own converter: flag 4 and flag 3.
                case "到货库存统计": {
                    switchFlag = 4;
                    break;
                }
                case "提货统计": {
                    switchFlag = 5;
                    break;
                }
                case "滞留票据": {
                    switchFlag = 6;
                    break;
                }
                case "始发货统计": {
                    switchFlag = 7;
                    break;
                }
                case "应回款统计": {
                    switchFlag = 8;
                    break;
                }
            }
            // Dispatches on the flag to the converter for that report. The cases are not in
            // numeric order, but each one ends in break, so their order has no effect. Adding a
            // report means adding a title case above, a flag case here, and the same pair in
            // converTotaltDate.
            switch (switchFlag) {
                case 5: {  // 提货统计
                    funBeanList = getDelivDateBean(reportTableBeanList);
                    break;
                }
                case 6: {    // 滞留票据
                    funBeanList = getRetentionOrderListBean(reportTableBeanList);
                    break;
                }
                case 7: {    // 始发货统计
                    funBeanList = getDiscOrderGroupQueryListBean(reportTableBeanList);
                    break;
                }
                case 4: {  // 到货库存统计
                    funBeanList = getDiscStockDateBean(reportTableBeanList);
                    break;
                }
                case 3: {    // 到货库存
                    funBeanList = getDiscSDateBean(reportTableBeanList);
                    break;
                }
                case 2: {   // 发货库存
                    funBeanList = getBillSDateBean(reportTableBeanList);
                    break;
                }
                case 1: {  // 到货统计
                    funBeanList = getDisDateBean(reportTableBeanList);
                    break;
                }
                case 0: {  // 收货统计
                    funBeanList = getRcvDateBean(reportTableBeanList);
                    break;
                }
                case 8: {  // 应回款统计
                    funBeanList = getPaymentListBean(reportTableBeanList);
                    break;
                }
                // Reached only for flag -1, that is, an unmatched title. It replaces the initial
                // empty list with another empty list, so the caller sees an empty result either
                // way.
                default: {
                    funBeanList = new ArrayList();
                }
            }
        } catch (Exception e) {
            // Logged under the tag "TAG" and otherwise swallowed. Because funBeanList is assigned
            // only after a converter returns normally, a failure partway through the rows never
            // leaks a partial list: the caller gets the initial empty list.
            Log.e("TAG", "报表数据转换异常！");
        }
        // Never null. It is empty for an unknown title, for empty input, or after any exception.
        return funBeanList;
    }

    /**
     * Runs the same title dispatch as convertDate but returns a list holding at most the first
     * converted bean. Example: three rows under "收货统计" become three RcvReportBean objects, and the
     * returned list holds only the bean built from row 0. Empty input, an unmatched title or an
     * exception all give an empty list.
     */
    public static List converTotaltDate(String reportTitle, List<ReportTableBean> reportTableBeanList) {
        // Receives the full converted list from the chosen converter. It is only a working value
        // here and is never returned.
        List funBeanList = new ArrayList<>();
        // The list actually returned. It stays empty unless the final add below runs.
        List funBeanListTotal = new ArrayList<>();
        try {
            int switchFlag = -1;
            // Title-to-flag table repeated from convertDate. Both tables must map each title to
            // the same number, or the two methods will build different bean types for the same
            // report.
            switch (reportTitle) {
                case "收货统计": {
                    switchFlag = 0;
                    break;
                }
                case "到货统计": {
                    switchFlag = 1;
                    break;
                }
                case "发货库存": {
                    switchFlag = 2;
                    break;
                }
                case "到货库存": {
                    switchFlag = 3;
                    break;
                }
                case "到货库存统计": {
                    switchFlag = 4;
                    break;
                }
                case "提货统计": {
                    switchFlag = 5;
                    break;
                }
                case "滞留票据": {
                    switchFlag = 6;
                    break;
                }
                case "始发货统计": {
                    switchFlag = 7;
                    break;
                }
                case "应回款统计": {
                    switchFlag = 8;
                    break;
                }
            }
            // Same flag-to-converter dispatch as in convertDate, so the bean type of the kept
            // first element matches what convertDate would return for this title.
            switch (switchFlag) {
                case 5: {  // 提货统计
                    funBeanList = getDelivDateBean(reportTableBeanList);
                    break;
                }
                case 6: {    // 滞留票据
                    funBeanList = getRetentionOrderListBean(reportTableBeanList);
                    break;
                }
                case 7: {    // 始发货统计
                    funBeanList = getDiscOrderGroupQueryListBean(reportTableBeanList);
                    break;
                }
                case 4: {  // 到货库存统计
                    funBeanList = getDiscStockDateBean(reportTableBeanList);
                    break;
                }
                case 3: {    // 到货库存
                    funBeanList = getDiscSDateBean(reportTableBeanList);
                    break;
                }
                case 2: {   // 发货库存
                    funBeanList = getBillSDateBean(reportTableBeanList);
                    break;
                }
                case 1: {  // 到货统计
                    funBeanList = getDisDateBean(reportTableBeanList);
                    break;
                }
                case 0: {  // 收货统计
                    funBeanList = getRcvDateBean(reportTableBeanList);
                    break;
                }
                case 8: {  // 应回款统计
                    funBeanList = getPaymentListBean(reportTableBeanList);
                    break;
                }
                // Unmatched titles end here with an empty list, which leaves the size check below
                // false and the returned list empty.
                default: {
                    funBeanList = new ArrayList();
                }
            }
            // Guards the get(0) below: on an empty list it would throw IndexOutOfBoundsException.
            // The catch would absorb that, but the guard keeps empty input off the exception path.
            if (funBeanList.size() > 0) {
                // Keeps only the first converted row and drops every other converted bean. The
                // element added is the same object reference that funBeanList held, not a new
                // bean.
                funBeanListTotal.add(funBeanList.get(0));
            }
        } catch (Exception e) {
            // The add above is the last step in the try, so after any exception funBeanListTotal
            // is still empty when it is returned.
            Log.e("TAG", "报表数据转换异常！");
        }
        return funBeanListTotal;
    }

    /**
     * Builds one RcvReportBean per row, in input order, so the output size equals the input size.
     * A null list throws NullPointerException at size(), and a null element throws at its first
     * getter. Both propagate to the catch in the calling public method.
     */
    private static List getRcvDateBean(List<ReportTableBean> reportTableBeanList) {
        List<RcvReportBean> rcvReportBeanList = new ArrayList();
        // Index-based walk. Output position i always holds the bean made from input row i, which
        // converTotaltDate relies on when it keeps position 0.
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            RcvReportBean rcvReportBean = new RcvReportBean();
            // These rows are identified by the bill department name and id. getDelivDateBean uses
            // the disc department and getDisDateBean the current department instead, so the
            // grouping column differs per report.
            rcvReportBean.setBillDeptName(reportTableBean.getBillDeptName());
            rcvReportBean.setBillDeptId(reportTableBean.getBillDeptId());
            // Count, quantity, weight and volume columns are passed through unchanged. No
            // converter in this class sums or recomputes them.
            rcvReportBean.setOrderCount(reportTableBean.getOrderCount());
            rcvReportBean.setItemQty(reportTableBean.getItemQty());
            rcvReportBean.setItemKgs(reportTableBean.getItemKgs());
            rcvReportBean.setItemCbm(reportTableBean.getItemCbm());
            rcvReportBean.setAmountCod(reportTableBean.getAmountCod());
            rcvReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            // The amount columns come in Xf, Tf, Xfyj, Tfyj and Hdf variants, and each variant is
            // copied on its own with no arithmetic between them.
            rcvReportBean.setAmountTf(reportTableBean.getAmountTf());
            rcvReportBean.setAmountXf(reportTableBean.getAmountXf());
            rcvReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            rcvReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            rcvReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            rcvReportBean.setAmountKf(reportTableBean.getAmountKf());
            rcvReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            rcvReportBean.setAmountBzfTf(reportTableBean.getAmountBzfTf());
            rcvReportBean.setAmountBzfXf(reportTableBean.getAmountBzfXf());
            rcvReportBean.setAmountBzfXfyj(reportTableBean.getAmountBzfXfyj());
            rcvReportBean.setAmountBzfHdf(reportTableBean.getAmountBzfHdf());
            rcvReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            rcvReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            rcvReportBean.setAmountFright(reportTableBean.getAmountFreight());
            rcvReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            rcvReportBean.setAmountDffXf(reportTableBean.getAmountDffXf());
            rcvReportBean.setAmountDffQf(reportTableBean.getAmountDffQf());
            rcvReportBean.setAmountJhfXf(reportTableBean.getAmountJhfXf());
            rcvReportBean.setAmountJhfTf(reportTableBean.getAmountJhfTf());
            rcvReportBean.setAmountJhfXfyj(reportTableBean.getAmountJhfXfyj());
            rcvReportBean.setAmountJhfHdf(reportTableBean.getAmountJhfHdf());
            rcvReportBean.setAmountShfXf(reportTableBean.getAmountShfXf());
            rcvReportBean.setAmountShfTf(reportTableBean.getAmountShfTf());
            rcvReportBean.setAmountShfXfYj(reportTableBean.getAmountShfXfYj());
            rcvReportBean.setAmountShfHdf(reportTableBean.getAmountShfHdf());
            rcvReportBean.setAmountTransferXf(reportTableBean.getAmountTransferXf());
            rcvReportBean.setAmountTransferTf(reportTableBean.getAmountTransferTf());
            rcvReportBean.setAmountTransferXfyj(reportTableBean.getAmountTransferXfyj());
            rcvReportBean.setAmountTransferHdf(reportTableBean.getAmountTransferHdf());
            rcvReportBean.setAmountYjQf(reportTableBean.getAmountYjQf());
            rcvReportBean.setAmountYjXf(reportTableBean.getAmountYjXf());
            // The TotalAmount columns are copied as supplied by the row, not derived from the
            // per-fee amounts above. If the input totals disagree with their parts, the bean keeps
            // that disagreement.
            rcvReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            rcvReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            rcvReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            rcvReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            rcvReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            rcvReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            rcvReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            rcvReportBean.setTotalRev(reportTableBean.getTotalRev());
            // Ots1 is copied directly. The order-level converters treat Ots2 and Ots3 differently,
            // sending them through CommonUtil.judgmentCostValue.
            rcvReportBean.setAmountOts1(reportTableBean.getAmountOts1());
            rcvReportBeanList.add(rcvReportBean);
        }
        return rcvReportBeanList;
    }

    /**
     * Builds one DelivReportBean per row, in input order. It copies the same split fee columns as
     * getRcvDateBean, but identifies each row by disc department name and id rather than by bill
     * department.
     */
    private static List getDelivDateBean(List<ReportTableBean> reportTableBeanList) {
        List<DelivReportBean> delivReportBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            DelivReportBean delivReportBean = new DelivReportBean();
            // Disc department name and id act as the row key for this report in place of the bill
            // department fields.
            delivReportBean.setDiscDeptName(reportTableBean.getDiscDeptName());
            delivReportBean.setDiscDeptId(reportTableBean.getDiscDeptId());
            delivReportBean.setOrderCount(reportTableBean.getOrderCount());
            delivReportBean.setItemQty(reportTableBean.getItemQty());
            delivReportBean.setItemKgs(reportTableBean.getItemKgs());
            delivReportBean.setItemCbm(reportTableBean.getItemCbm());
            delivReportBean.setAmountCod(reportTableBean.getAmountCod());                                       // 代收货款
            delivReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            delivReportBean.setAmountTf(reportTableBean.getAmountTf());
            delivReportBean.setAmountXf(reportTableBean.getAmountXf());
            delivReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            delivReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            delivReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            delivReportBean.setAmountKf(reportTableBean.getAmountKf());
            delivReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            // The Bzf, Jhf, Shf, Transfer and Dff fees are copied per variant (Xf, Tf, Xfyj, Hdf,
            // Qf) exactly as the row supplies them.
            delivReportBean.setAmountBzfTf(reportTableBean.getAmountBzfTf());
            delivReportBean.setAmountBzfXf(reportTableBean.getAmountBzfXf());
            delivReportBean.setAmountBzfXfyj(reportTableBean.getAmountBzfXfyj());
            delivReportBean.setAmountBzfHdf(reportTableBean.getAmountBzfHdf());
            delivReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            delivReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            delivReportBean.setAmountBzf(reportTableBean.getAmountBzf());                                       // 包装费
            delivReportBean.setAmountDffXf(reportTableBean.getAmountDffXf());
            delivReportBean.setAmountDffQf(reportTableBean.getAmountDffQf());
            delivReportBean.setAmountJhfXf(reportTableBean.getAmountJhfXf());
            delivReportBean.setAmountJhfTf(reportTableBean.getAmountJhfTf());
            delivReportBean.setAmountJhfXfyj(reportTableBean.getAmountJhfXfyj());
            delivReportBean.setAmountJhfHdf(reportTableBean.getAmountJhfHdf());
            delivReportBean.setAmountShfXf(reportTableBean.getAmountShfXf());
            delivReportBean.setAmountShfTf(reportTableBean.getAmountShfTf());
            delivReportBean.setAmountShfXfYj(reportTableBean.getAmountShfXfYj());
            delivReportBean.setAmountShfHdf(reportTableBean.getAmountShfHdf());
            delivReportBean.setAmountTransferXf(reportTableBean.getAmountTransferXf());
            delivReportBean.setAmountTransferTf(reportTableBean.getAmountTransferTf());
            delivReportBean.setAmountTransferXfyj(reportTableBean.getAmountTransferXfyj());
            delivReportBean.setAmountTransferHdf(reportTableBean.getAmountTransferHdf());
            delivReportBean.setAmountYjQf(reportTableBean.getAmountYjQf());
            delivReportBean.setAmountYjXf(reportTableBean.getAmountYjXf());
            // Totals are passed through unchanged, as in getRcvDateBean, rather than computed from
            // the fee columns.
            delivReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            delivReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            delivReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            delivReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            delivReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            delivReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            delivReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            delivReportBean.setTotalRev(reportTableBean.getTotalRev());
            delivReportBean.setAmountOts1(reportTableBean.getAmountOts1());                                     // 其它费1
            delivReportBeanList.add(delivReportBean);
        }
        return delivReportBeanList;
    }

    /**
     * Builds one DisReportBean per row, in input order, keyed by current department. Unlike the
     * rcv and deliv converters, it copies the combined fee columns (Dff, Jhf, Shf, Transfer, Yj)
     * instead of their per-variant splits.
     */
    private static List getDisDateBean(List<ReportTableBean> reportTableBeanList) {
        List<DisReportBean> disReportBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            DisReportBean disReportBean = new DisReportBean();
            // Current department name and id serve as this report's row key.
            disReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());                                  // 到货站点
            disReportBean.setCurrentDeptId(reportTableBean.getCurrentDeptId());
            disReportBean.setOrderCount(reportTableBean.getOrderCount());
            disReportBean.setItemQty(reportTableBean.getItemQty());
            disReportBean.setItemKgs(reportTableBean.getItemKgs());
            disReportBean.setItemCbm(reportTableBean.getItemCbm());
            disReportBean.setAmountCod(reportTableBean.getAmountCod());
            disReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            disReportBean.setAmountTf(reportTableBean.getAmountTf());
            disReportBean.setAmountXf(reportTableBean.getAmountXf());
            disReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            disReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            disReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            disReportBean.setAmountKf(reportTableBean.getAmountKf());
            disReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            disReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            disReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            disReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            disReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            // Single combined columns are read here. The split getters such as getAmountDffXf are
            // not used by this converter.
            disReportBean.setAmountDff(reportTableBean.getAmountDff());
            disReportBean.setAmountJhf(reportTableBean.getAmountJhf());
            disReportBean.setAmountShf(reportTableBean.getAmountShf());
            disReportBean.setAmountTransfer(reportTableBean.getAmountTransfer());
            disReportBean.setAmountYj(reportTableBean.getAmountYj());
            // Totals are passed through unchanged, not recomputed.
            disReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            disReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            disReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            disReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            disReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            disReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            disReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            disReportBean.setTotalRev(reportTableBean.getTotalRev());
            disReportBeanList.add(disReportBean);
        }
        return disReportBeanList;
    }

    /**
     * Builds one DiscStockReportBean per row, in input order. Its field list matches
     * getDisDateBean line for line, and only the target bean type differs, so a column change here
     * usually needs the same edit there to keep the two reports aligned.
     */
    private static List getDiscStockDateBean(List<ReportTableBean> reportTableBeanList) {
        List<DiscStockReportBean> disStockReportBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            DiscStockReportBean disStockReportBean = new DiscStockReportBean();
            // Keyed by current department, the same as getDisDateBean.
            disStockReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());                                  // 到货站点
            disStockReportBean.setCurrentDeptId(reportTableBean.getCurrentDeptId());
            disStockReportBean.setOrderCount(reportTableBean.getOrderCount());
            disStockReportBean.setItemQty(reportTableBean.getItemQty());
            disStockReportBean.setItemKgs(reportTableBean.getItemKgs());
            disStockReportBean.setItemCbm(reportTableBean.getItemCbm());
            disStockReportBean.setAmountCod(reportTableBean.getAmountCod());
            disStockReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            disStockReportBean.setAmountTf(reportTableBean.getAmountTf());
            disStockReportBean.setAmountXf(reportTableBean.getAmountXf());
            disStockReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            disStockReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            disStockReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            disStockReportBean.setAmountKf(reportTableBean.getAmountKf());
            disStockReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            disStockReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            disStockReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            disStockReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            disStockReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            disStockReportBean.setAmountDff(reportTableBean.getAmountDff());
            disStockReportBean.setAmountJhf(reportTableBean.getAmountJhf());
            disStockReportBean.setAmountShf(reportTableBean.getAmountShf());
            disStockReportBean.setAmountTransfer(reportTableBean.getAmountTransfer());
            disStockReportBean.setAmountYj(reportTableBean.getAmountYj());
            disStockReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            disStockReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            disStockReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            disStockReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            disStockReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            disStockReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            disStockReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            disStockReportBean.setTotalRev(reportTableBean.getTotalRev());
            disStockReportBeanList.add(disStockReportBean);
        }
        return disStockReportBeanList;
    }

    /**
     * Builds one BillSReportBean per row, in input order. Unlike the department-level converters,
     * each row carries order-level detail: order numbers, order date, origin, destination and
     * current locations, shipper and consignee contacts, item description, fees with their Pt
     * companions, and remarks.
     */
    private static List getBillSDateBean(List<ReportTableBean> reportTableBeanList) {
        List<BillSReportBean> billSReportBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            BillSReportBean billSReportBean = new BillSReportBean();
            // Order number is copied as-is. Only some optional text fields below get the
            // null-to-empty guard.
            billSReportBean.setOrderNo(reportTableBean.getOrderNo());
            // TextUtils.isEmpty is true for both null and zero-length text, so a null reference
            // number is stored as "" and an empty one stays "". String fields without this guard,
            // such as the shipper and consignee fields, can carry null into the bean.
            billSReportBean.setOrderRefNo(TextUtils.isEmpty(reportTableBean.getOrderRefNo()) ? "" : reportTableBean.getOrderRefNo());
            billSReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());
            // The order date is passed through DateUtil.formatLongDate before being stored, so the
            // bean holds that call's result rather than the raw value from the row.
            billSReportBean.setOrderDate(DateUtil.formatLongDate(reportTableBean.getOrderDate()));
            // Origin location: department name plus province, city and district, copied without
            // guards. The disc fields below follow the same pattern.
            billSReportBean.setBillDeptName(reportTableBean.getBillDeptName());                            // 出货地
            billSReportBean.setBillProvince(reportTableBean.getBillProvince());
            billSReportBean.setBillCity(reportTableBean.getBillCity());
            billSReportBean.setBillDistrict(reportTableBean.getBillDistrict());
            billSReportBean.setDiscDeptName(reportTableBean.getDiscDeptName());
            billSReportBean.setDiscProvince(reportTableBean.getDiscProvince());
            billSReportBean.setDiscCity(reportTableBean.getDiscCity());
            billSReportBean.setDiscDistrict(reportTableBean.getDiscDistrict());
            // Destination department name gets the null-to-empty guard, unlike the bill and disc
            // department names just above.
            billSReportBean.setDestDeptName(TextUtils.isEmpty(reportTableBean.getDestDeptName()) ? "" : reportTableBean.getDestDeptName());
            billSReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());
            billSReportBean.setShipper(reportTableBean.getShipper());                                   // 发货客户
            billSReportBean.setShipperName(reportTableBean.getShipperName());
            billSReportBean.setShipperTel(reportTableBean.getShipperTel());
            billSReportBean.setShipperMobile(reportTableBean.getShipperMobile());
            billSReportBean.setShipperAddr(reportTableBean.getShipperAddr());
            billSReportBean.setConsignee(reportTableBean.getConsignee());                               // 收货客户
            billSReportBean.setConsigneeName(reportTableBean.getConsigneeName());
            billSReportBean.setConsigneeTel(reportTableBean.getConsigneeTel());
            billSReportBean.setConsigneeMobile(reportTableBean.getConsigneeMobile());
            billSReportBean.setConsigneeAddr(reportTableBean.getConsigneeAddr());
            // Item type, name, description and package columns are copied as supplied. Package
            // value and package are separate columns, and both are kept.
            billSReportBean.setItemType(reportTableBean.getItemType());
            billSReportBean.setItemName(reportTableBean.getItemName());
            billSReportBean.setItemDesc(reportTableBean.getItemDesc());
            billSReportBean.setItemPkgValue(reportTableBean.getItemPkgValue());
            billSReportBean.setItemPkg(reportTableBean.getItemPkg());
            billSReportBean.setItemQty(reportTableBean.getItemQty());
            billSReportBean.setItemKgs(reportTableBean.getItemKgs());
            billSReportBean.setItemCbm(reportTableBean.getItemCbm());
            // Contract number: null or empty becomes "".
            billSReportBean.setContractNo(TextUtils.isEmpty(reportTableBean.getContractNo()) ? "" : reportTableBean.getContractNo());
            billSReportBean.setAmountCod(reportTableBean.getAmountCod());
            billSReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            billSReportBean.setAmountTf(reportTableBean.getAmountTf());
            billSReportBean.setAmountXf(reportTableBean.getAmountXf());
            billSReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            billSReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            billSReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            billSReportBean.setAmountKf(reportTableBean.getAmountKf());
            billSReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            // Freight comes as three columns (the amount, a Pt value and a Pt), and each is copied
            // separately. The other fees below follow the same amount-plus-Pt pairing.
            billSReportBean.setAmountFreightPtValue(reportTableBean.getAmountFreightPtValue());
            billSReportBean.setAmountFreightPt(reportTableBean.getAmountFreightPt());
            billSReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            billSReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            billSReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            billSReportBean.setAmountBzfPt(reportTableBean.getAmountBzfPt());
            billSReportBean.setAmountDff(reportTableBean.getAmountDff());
            billSReportBean.setAmountDffPt(reportTableBean.getAmountDffPt());
            billSReportBean.setAmountJhf(reportTableBean.getAmountJhf());
            billSReportBean.setAmountJhfPt(reportTableBean.getAmountJhfPt());
            billSReportBean.setAmountShf(reportTableBean.getAmountShf());
            billSReportBean.setAmountShfPt(reportTableBean.getAmountShfPt());
            billSReportBean.setAmountTransfer(reportTableBean.getAmountTransfer());
            billSReportBean.setAmountTransferPt(reportTableBean.getAmountTransferPt());
            billSReportBean.setAmountYj(reportTableBean.getAmountYj());
            billSReportBean.setAmountYjPt(reportTableBean.getAmountYjPt());
            // Totals are copied as supplied, not summed from the fee columns.
            billSReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            billSReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            billSReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            billSReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            billSReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            billSReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            billSReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            // Unlike the other amounts, Ots2 is turned into text with String.valueOf and then
            // passed through CommonUtil.judgmentCostValue. If the getter returns a null object
            // reference, String.valueOf yields the text "null", and that is what judgmentCostValue
            // receives.
            billSReportBean.setAmountOts2(CommonUtil.judgmentCostValue(String.valueOf(reportTableBean.getAmountOts2())));
            // Ots3 takes the same String.valueOf plus judgmentCostValue path as Ots2.
            billSReportBean.setAmountOts3(CommonUtil.judgmentCostValue(String.valueOf(reportTableBean.getAmountOts3())));
            billSReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            // Creator and status value are copied without the null-to-empty guard.
            billSReportBean.setOrderInsUser(reportTableBean.getOrderInsUser());
            billSReportBean.setOrderStatusValue(reportTableBean.getOrderStatusValue());
            // Sales, order remark and customer remark each store "" in place of null or empty
            // text, so display code reading them gets a non-null string.
            billSReportBean.setOrderSales(TextUtils.isEmpty(reportTableBean.getOrderSales()) ? "" : reportTableBean.getOrderSales());
            billSReportBean.setOrderRemark(TextUtils.isEmpty(reportTableBean.getOrderRemark()) ? "" : reportTableBean.getOrderRemark());
            billSReportBean.setCustomerRemark(TextUtils.isEmpty(reportTableBean.getCustomerRemark()) ? "" : reportTableBean.getCustomerRemark());
            billSReportBeanList.add(billSReportBean);
        }
        return billSReportBeanList;
    }

    /**
     * Builds one DiscSReportBean per row, in input order. It uses the same order-level layout as
     * getBillSDateBean and adds a transfer value, a prepay amount and two flags that are rendered
     * as text.
     */
    private static List getDiscSDateBean(List<ReportTableBean> reportTableBeanList) {
        List<DiscSReportBean> discSReportBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            DiscSReportBean discSReportBean = new DiscSReportBean();
            discSReportBean.setOrderNo(reportTableBean.getOrderNo());
            discSReportBean.setOrderRefNo(TextUtils.isEmpty(reportTableBean.getOrderRefNo()) ? "" : reportTableBean.getOrderRefNo());
            discSReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());
            // The order date goes through DateUtil.formatLongDate, as in getBillSDateBean.
            discSReportBean.setOrderDate(DateUtil.formatLongDate(reportTableBean.getOrderDate()));
            discSReportBean.setBillDeptName(reportTableBean.getBillDeptName());                            // 出货地
            discSReportBean.setBillProvince(reportTableBean.getBillProvince());
            discSReportBean.setBillCity(reportTableBean.getBillCity());
            discSReportBean.setBillDistrict(reportTableBean.getBillDistrict());
            discSReportBean.setDiscDeptName(reportTableBean.getDiscDeptName());
            discSReportBean.setDiscProvince(reportTableBean.getDiscProvince());
            discSReportBean.setDiscCity(reportTableBean.getDiscCity());
            discSReportBean.setDiscDistrict(reportTableBean.getDiscDistrict());
            // Destination department name: null or empty becomes "".
            discSReportBean.setDestDeptName(TextUtils.isEmpty(reportTableBean.getDestDeptName()) ? "" : reportTableBean.getDestDeptName());
            discSReportBean.setCurrentDeptName(reportTableBean.getCurrentDeptName());
            discSReportBean.setShipper(reportTableBean.getShipper());                                   // 发货客户
            discSReportBean.setShipperName(reportTableBean.getShipperName());
            discSReportBean.setShipperTel(reportTableBean.getShipperTel());
            discSReportBean.setShipperMobile(reportTableBean.getShipperMobile());
            discSReportBean.setShipperAddr(reportTableBean.getShipperAddr());
            discSReportBean.setConsignee(reportTableBean.getConsignee());                               // 收货客户
            discSReportBean.setConsigneeName(reportTableBean.getConsigneeName());
            discSReportBean.setConsigneeTel(reportTableBean.getConsigneeTel());
            discSReportBean.setConsigneeMobile(reportTableBean.getConsigneeMobile());
            discSReportBean.setConsigneeAddr(reportTableBean.getConsigneeAddr());
            discSReportBean.setItemType(reportTableBean.getItemType());
            discSReportBean.setItemName(reportTableBean.getItemName());
            discSReportBean.setItemDesc(reportTableBean.getItemDesc());
            discSReportBean.setItemPkgValue(reportTableBean.getItemPkgValue());
            discSReportBean.setItemPkg(reportTableBean.getItemPkg());
            discSReportBean.setItemQty(reportTableBean.getItemQty());
            discSReportBean.setItemKgs(reportTableBean.getItemKgs());
            discSReportBean.setItemCbm(reportTableBean.getItemCbm());
            // Contract number: null or empty becomes "".
            discSReportBean.setContractNo(TextUtils.isEmpty(reportTableBean.getContractNo()) ? "" : reportTableBean.getContractNo());
            discSReportBean.setAmountCod(reportTableBean.getAmountCod());
            discSReportBean.setAmountCodFreight(reportTableBean.getAmountCodFreight());
            discSReportBean.setAmountTf(reportTableBean.getAmountTf());
            discSReportBean.setAmountXf(reportTableBean.getAmountXf());
            discSReportBean.setAmountXfyj(reportTableBean.getAmountXfyj());
            discSReportBean.setAmountTfyj(reportTableBean.getAmountTfyj());
            discSReportBean.setAmountHdf(reportTableBean.getAmountHdf());
            discSReportBean.setAmountKf(reportTableBean.getAmountKf());
            discSReportBean.setAmountFreight(reportTableBean.getAmountFreight());
            // Freight and each fee are copied together with their Pt columns, matching the pairing
            // in getBillSDateBean.
            discSReportBean.setAmountFreightPtValue(reportTableBean.getAmountFreightPtValue());
            discSReportBean.setAmountFreightPt(reportTableBean.getAmountFreightPt());
            discSReportBean.setAmountBxf(reportTableBean.getAmountBxf());
            discSReportBean.setAmountBzf(reportTableBean.getAmountBzf());
            discSReportBean.setAmountBxfRate(reportTableBean.getAmountBxfRate());
            discSReportBean.setAmountBzfPt(reportTableBean.getAmountBzfPt());
            discSReportBean.setAmountDff(reportTableBean.getAmountDff());
            discSReportBean.setAmountDffPt(reportTableBean.getAmountDffPt());
            discSReportBean.setAmountJhf(reportTableBean.getAmountJhf());
            discSReportBean.setAmountJhfPt(reportTableBean.getAmountJhfPt());
            discSReportBean.setAmountShf(reportTableBean.getAmountShf());
            discSReportBean.setAmountShfPt(reportTableBean.getAmountShfPt());
            discSReportBean.setAmountTransfer(reportTableBean.getAmountTransfer());
            discSReportBean.setAmountTransferPt(reportTableBean.getAmountTransferPt());
            discSReportBean.setAmountYj(reportTableBean.getAmountYj());
            discSReportBean.setAmountYjPt(reportTableBean.getAmountYjPt());
            discSReportBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            discSReportBean.setTotalAmountXf(reportTableBean.getTotalAmountXf());
            discSReportBean.setTotalAmountXfyj(reportTableBean.getTotalAmountXfyj());
            discSReportBean.setTotalAmountTfyj(reportTableBean.getTotalAmountTfyj());
            discSReportBean.setTotalAmountHdf(reportTableBean.getTotalAmountHdf());
            discSReportBean.setTotalAmountKf(reportTableBean.getTotalAmountKf());
            discSReportBean.setTotalAmount(reportTableBean.getTotalAmount());
            discSReportBean.setOrderInsUser(reportTableBean.getOrderInsUser());
            // Transfer value and prepay amount exist only in this order-level converter, not in
            // getBillSDateBean.
            discSReportBean.setForTransferValue(reportTableBean.getForTransferValue());
            discSReportBean.setPrepayAmount(reportTableBean.getPrepayAmount());
            // Only the exact text "0" becomes "否". Any other value, including null, "" or "1",
            // becomes "是". Calling equals on the literal "0" keeps a null value from throwing
            // here.
            discSReportBean.setForDelivery("0".equals(reportTableBean.getForDelivery()) ? "否" : "是");
            // Same mapping as the line above: exactly "0" gives "否", and anything else, null
            // included, gives "是".
            discSReportBean.setForHd("0".equals(reportTableBean.getForHd()) ? "否" : "是");
            // Ots2 and Ots3 take the String.valueOf plus CommonUtil.judgmentCostValue path, as in
            // getBillSDateBean.
            discSReportBean.setAmountOts2(CommonUtil.judgmentCostValue(String.valueOf(reportTableBean.getAmountOts2())));
            discSReportBean.setAmountOts3(CommonUtil.judgmentCostValue(String.valueOf(reportTableBean.getAmountOts3())));
            // Sales and both remark fields store "" for null or empty input.
            discSReportBean.setOrderSales(TextUtils.isEmpty(reportTableBean.getOrderSales()) ? "" : reportTableBean.getOrderSales());
            discSReportBean.setOrderRemark(TextUtils.isEmpty(reportTableBean.getOrderRemark()) ? "" : reportTableBean.getOrderRemark());
            discSReportBean.setCustomerRemark(TextUtils.isEmpty(reportTableBean.getCustomerRemark()) ? "" : reportTableBean.getCustomerRemark());
            discSReportBeanList.add(discSReportBean);
        }
        return discSReportBeanList;
    }

    /**
     * Builds one RetentionOrderListBean per row, in input order, keyed by department id and name.
     * It copies the retention columns in groups: bill, on-way and area retention, each as a
     * count-like value, a quantity and an amount, plus the disc and overall totals.
     */
    private static List getRetentionOrderListBean(List<ReportTableBean> reportTableBeanList) {
        List<RetentionOrderListBean> retentionOrderListBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            RetentionOrderListBean retentionOrderListBean = new RetentionOrderListBean();
            retentionOrderListBean.setDeptId(reportTableBean.getDeptId());
            retentionOrderListBean.setDeptName(reportTableBean.getDeptName());
            // Each retention column is copied as supplied. Totals such as getTotal and
            // getDiscTotalAmount are not recomputed from the bill, on-way and area parts.
            retentionOrderListBean.setBillRetentionAmount(reportTableBean.getBillRetentionAmount());
            retentionOrderListBean.setTotalQty(reportTableBean.getTotalQty());
            retentionOrderListBean.setDiscTotal(reportTableBean.getDiscTotal());
            retentionOrderListBean.setOnwayRetentionQty(reportTableBean.getOnwayRetentionQty());
            retentionOrderListBean.setOnwayRetentionAmount(reportTableBean.getOnwayRetentionAmount());
            retentionOrderListBean.setAreaRetentionAmount(reportTableBean.getAreaRetentionAmount());
            retentionOrderListBean.setTotal(reportTableBean.getTotal());
            retentionOrderListBean.setOnwayRetention(reportTableBean.getOnwayRetention());
            retentionOrderListBean.setAreaRetention(reportTableBean.getAreaRetention());
            retentionOrderListBean.setDiscTotalAmount(reportTableBean.getDiscTotalAmount());
            retentionOrderListBean.setBillRetention(reportTableBean.getBillRetention());
            retentionOrderListBean.setBillRetentionQty(reportTableBean.getBillRetentionQty());
            retentionOrderListBean.setAreaRetentionQty(reportTableBean.getAreaRetentionQty());
            retentionOrderListBean.setDiscTotalQty(reportTableBean.getDiscTotalQty());                                     // 件数合计
            retentionOrderListBean.setDeptName(reportTableBean.getDeptName());
            retentionOrderListBean.setDeptId(reportTableBean.getDeptId());
            retentionOrderListBeanList.add(retentionOrderListBean);
        }
        return retentionOrderListBeanList;
    }

    /**
     * Builds one DiscOrderGroupQueryBean per row, in input order, with a reduced column set. The
     * row is identified by disc department name alone, and no department id is copied.
     */
    private static List getDiscOrderGroupQueryListBean(List<ReportTableBean> reportTableBeanList) {
        List<DiscOrderGroupQueryBean> discOrderGroupQueryBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            DiscOrderGroupQueryBean discOrderGroupQueryBean = new DiscOrderGroupQueryBean();
            discOrderGroupQueryBean.setDiscDeptName(reportTableBean.getDiscDeptName());             // 到货部门
            discOrderGroupQueryBean.setOrderCount(reportTableBean.getOrderCount());                 // 票数
            discOrderGroupQueryBean.setItemKgs(reportTableBean.getItemKgs());                       // 重量
            discOrderGroupQueryBean.setItemCbm(reportTableBean.getItemCbm());                       // 体积
            discOrderGroupQueryBean.setItemQty(reportTableBean.getItemQty());                       // 件数
            // Prepay amount is copied directly here, as in getDiscSDateBean.
            discOrderGroupQueryBean.setPrepayAmount(reportTableBean.getPrepayAmount());
            discOrderGroupQueryBean.setAmountCod(reportTableBean.getAmountCod());                   // 代收款
            discOrderGroupQueryBean.setAmountFreight(reportTableBean.getAmountFreight());           // 运费
            // Ots3 and Ots2 are copied raw here. They are not sent through
            // CommonUtil.judgmentCostValue as the order-level converters do, so the bean receives
            // the getter's value unchanged.
            discOrderGroupQueryBean.setAmountOts3(reportTableBean.getAmountOts3());
            discOrderGroupQueryBean.setAmountOts2(reportTableBean.getAmountOts2());
            discOrderGroupQueryBean.setAmountJhf(reportTableBean.getAmountJhf());                   // 接货费
            discOrderGroupQueryBean.setAmountShf(reportTableBean.getAmountShf());                   // 送货费
            // Only the Tf total is carried over. This converter copies none of the other
            // TotalAmount columns.
            discOrderGroupQueryBean.setTotalAmountTf(reportTableBean.getTotalAmountTf());
            discOrderGroupQueryBeanList.add(discOrderGroupQueryBean);
        }
        return discOrderGroupQueryBeanList;
    }

    /**
     * Builds one PaymentBean per row, in input order. The list is declared raw, unlike the other
     * converters' typed lists, but it only ever receives PaymentBean objects.
     */
    private static List getPaymentListBean(List<ReportTableBean> reportTableBeanList) {
        List paymentBeanList = new ArrayList();
        for (int i = 0; i < reportTableBeanList.size(); i++) {
            ReportTableBean reportTableBean = reportTableBeanList.get(i);
            PaymentBean paymentBean = new PaymentBean();
            // Each payment row is identified by the paid department name and the getDatea value.
            paymentBean.setPaidDeptName(reportTableBean.getPaidDeptName());
            // Datea is passed through unchanged, not sent through DateUtil.formatLongDate as order
            // dates are in the order-level converters.
            paymentBean.setDatea(reportTableBean.getDatea());
            // Daily income, outflow and return figures are copied as supplied. None of them is
            // derived from another column here.
            paymentBean.setDayIncome(reportTableBean.getDayIncome());                 // 当日到货收入
            paymentBean.setDayOut(reportTableBean.getDayOut());                 // 当日提货支出
            paymentBean.setDayReturn(reportTableBean.getDayReturn());               // 当日回款空单
            paymentBean.setCashInCashCount(reportTableBean.getCashInCashCount());               // 现金进现金回
            paymentBean.setCollectAndPayCount(reportTableBean.getCollectAndPayCount());                // 转账进转账出
            paymentBean.setIncomeFromCollection(reportTableBean.getIncomeFromCollection());             // 代收收入
            paymentBean.setFreightCollect(reportTableBean.getFreightCollect());         // 运费收入到付
            paymentBean.setAdvancePaymentIncome(reportTableBean.getAdvancePaymentIncome());         // 垫付款收入
            paymentBean.setMonthlyIncome(reportTableBean.getRaiseMonthlyIncome());         //月结收入
            paymentBean.setRaiseMonthlyIncome(reportTableBean.getRaiseMonthlyIncome());
            // Outflow columns (return payment, daily, commission and transfer fee) are copied
            // unchanged, with no totals computed from them.
            paymentBean.setReturnPayment(reportTableBean.getReturnPayment());            // 返款支出
            paymentBean.setDailyExpenditure(reportTableBean.getDailyExpenditure());          // 日常支出
            paymentBean.setCommissionExpenditure(reportTableBean.getCommissionExpenditure());          // 佣金支出
            paymentBean.setTransferFee(reportTableBean.getTransferFee());
            paymentBeanList.add(paymentBean);
        }
        // The size equals the input size, and position i holds the bean built from row i.
        return paymentBeanList;
    }

}
