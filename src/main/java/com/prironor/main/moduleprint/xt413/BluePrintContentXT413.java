/*
 * Lays out and prints three shipping documents through the zpSDK_2 printer API: a small order
 * label, a load list whose page grows with its orders, and a consignment note. Each inner class's
 * print method calls startPrint with a width, a height and a paper code, then issues
 * absolute-position draw calls for text, lines, rectangles and barcodes, and finishes with
 * endPrint using the same paper code. The page is handled only through static zpSDK_2 calls and
 * static fields such as TextPosWinStyle and ErrorMessage, so every draw call must fall between
 * those two helpers. Printer failures reach the caller as an Exception carrying ErrorMessage. The
 * inner classes are non-static, so each needs an enclosing BluePrintContentXT413 instance to reach
 * the private helpers and the ANGLE field.
 */
package com.prironor.main.moduleprint.xt413;

import android.util.Log;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.LoadOrder;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;

import java.util.List;

import zpSDK.zpSDK.zpSDK_2;

class BluePrintContentXT413 {

    /**
     * Font names are passed as strings to every zp_draw_text_ex call in this class.
     */
    private static final String FONT_NAME = "宋体";
    private static final String FONT_NAME_HEITI = "黑体";
    private static final int FONT_SIZE2 = 2;
    private static final int FONT_SIZE3 = 3;
    private static final int FONT_SIZE4 = 4;
    private static final int FONT_SIZE5 = 5;
    private static final int FONT_SIZE6 = 6;
    private static final int FONT_SIZE8 = 8;
    private static final int FONT_SIZE10 = 10;
    private static final int FONT_SIZE11 = 11;
    private static final int FONT_SIZE14 = 14;
    /**
     * Among the three booleans after the angle in zp_draw_text_ex, every call puts BOLD (true) or
     * IS_BOLD (false) in the first slot to emphasise titles and key values. Every call puts
     * IS_BOLD in the second slot and ITALIC in the third, and both are false.
     */
    private static final boolean BOLD = true;
    private static final boolean IS_BOLD = false;
    private static final boolean ITALIC = false;
    private static final boolean UNDERLINE = false;
    /**
     * ANGLE is an instance field, not static, so only code with an enclosing instance can read it;
     * it is the angle argument for ordinary horizontal text, and the vertical order number passes
     * 270 explicitly instead.
     */
    private final int ANGLE = 0;
    public static final String WEIXIN = "123456789";
    /**
     * CODE128 is the symbology for both order-number barcodes on the small label.
     */
    private static final zpSDK_2.BARCODE_TYPE barCodeType = zpSDK_2.BARCODE_TYPE.BARCODE_CODE128;
    private static final zpSDK_2.BARCODE_TYPE barcodeType39 = zpSDK_2.BARCODE_TYPE.BARCODE_CODE39;
    private static final zpSDK_2.BARCODE_TYPE barcodeType93 = zpSDK_2.BARCODE_TYPE.BARCODE_CODE93;
    private static final zpSDK_2.BARCODE2D_TYPE mBarcode2DType = zpSDK_2.BARCODE2D_TYPE.BARCODE2D_QRCODE;
    private static final String COMPANY_NAME = "示例货运";


    /**
     * Draws a box 4 units wide and 4 tall, from (x, y-3) to (x+4, y+1), and puts bold size-3 text
     * 0.5 in from its left edge on baseline y, so a single character sits inside the box. For
     * example, (3, 22) gives a rectangle from (3,19) to (7,23) with the text at (3.5, 22), which
     * leaves x 11 free for the field values beside it.
     */
    private void printBoxAndText(double x, double y, int penWidth, String txt) {
        zpSDK_2.zp_draw_rect(x, y - 3, x + 4, y + 1, penWidth);
        zpSDK_2.zp_draw_text_ex(x + 0.5, y, txt, FONT_NAME, FONT_SIZE3, 0, BOLD, IS_BOLD, ITALIC);
    }

    /**
     * 开启打印
     */
    private void startPrint(int paperWidth, int paperHeight, String paperCode) throws Exception {
        // Both known codes create a page of the given size, set TextPosWinStyle to false and clear
        // the page, in that order. Only the "29402" branch checks the result of zp_page_create and
        // throws with ErrorMessage when it is false. Any other code only logs and returns without
        // creating a page or throwing.
        switch (paperCode) {
            case "29401":
                zpSDK_2.zp_page_create(paperWidth, paperHeight);
                // TextPosWinStyle is a static field of the SDK, so it is set again on every start
                // rather than relying on whatever value an earlier job left behind.
                zpSDK_2.TextPosWinStyle = false;
                zpSDK_2.zp_page_clear();
                break;
            case "29402":
                if (!zpSDK_2.zp_page_create(paperWidth, paperHeight)) {
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                zpSDK_2.TextPosWinStyle = false;
                zpSDK_2.zp_page_clear();
                break;
            default:
                LogUtils.i("未知的纸张类型,无法开启打印");
                break;
        }

    }

    /**
     * 关闭打印
     */
    private void endPrint(String paperCode) throws Exception {
        // The code passed here must match the one given to startPrint, because each branch
        // finishes the page in its own way.
        switch (paperCode) {
            case "29401":
                // In this branch the boolean returned by zp_page_print is not examined; the status
                // read below is what can raise an error.
                zpSDK_2.zp_page_print(false);
                // The status is requested right after printing and then read with 8000 as the
                // argument. The page is freed whatever the status; any nonzero value throws with
                // ErrorMessage.
                zpSDK_2.zp_printer_status_detect();
                try {
                    if (zpSDK_2.zp_printer_status_get(8000) != 0) {
                        throw new Exception(zpSDK_2.ErrorMessage);
                    }
                } finally {
                    zpSDK_2.zp_page_free();
                }
                break;
            // The sequence is: check for an error, print, free the page, advance to the next label
            // mark, then check for an error again. Any of the checks or a false return from
            // zp_page_print throws with ErrorMessage. An exception thrown before zp_page_free
            // leaves the page unfreed.
            case "29402":

                if (zpSDK_2.zp_printer_check_error()) { // 如果错误码
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                if (!zpSDK_2.zp_page_print(false)) { // 如果打印失败
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                zpSDK_2.zp_page_free();
                // The advance to the label mark happens after the page is freed, and the error
                // check that follows covers problems raised by this feed.
                zpSDK_2.zp_goto_mark_label(100);
                if (zpSDK_2.zp_printer_check_error()) { // 如果错误码
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                break;
            default:
                LogUtils.i("未知的纸张类型,无法结束打印");
                break;
        }
    }


    /**
     * 打印标签
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {
        /**
         * Prints a 70×50 label on "29402" paper. The order bar number is drawn twice as a barcode,
         * once at the top right and once rotated 90 inside the left strip, and once as text at
         * angle 270. The frame from (1,8) to (70,45) is split by a vertical line at x 13, so the
         * strip left of it holds the rotated barcode while the text rows start at x 14. Below the
         * header line at y 18, those rows step down 4 units from 21 to 37, and the contact line at
         * size 2 sits at 41.
         */
        @Override
        public void print(OrderPrintBean contentPrintBean) throws Exception {
            startPrint(70, 50, "29402");

            zpSDK_2.zp_draw_text_ex(1, 5, COMPANY_NAME, FONT_NAME, FONT_SIZE5, ANGLE, BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_barcode(26, 1, contentPrintBean.getOrderBarNo(), barCodeType, 6, 2, 0);
            zpSDK_2.zp_draw_barcode(2, 42, contentPrintBean.getOrderBarNo(), barCodeType, 7, 2, 90);
            zpSDK_2.zp_draw_text_ex(12, 44, contentPrintBean.getOrderBarNo(), FONT_NAME, FONT_SIZE4, 270, BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_rect(1, 8, 70, 45, 2);
            zpSDK_2.zp_draw_line(13, 8, 13, 45, 2);
            // The bill print name appears twice: here in large bold type as the header, and again
            // in the "开票网点" row.
            zpSDK_2.zp_draw_text_ex(14, 15, contentPrintBean.getBillPrintName(), FONT_NAME, FONT_SIZE6, ANGLE, BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(48, 15, contentPrintBean.getDiscPrintName(), FONT_NAME, FONT_SIZE4, ANGLE, BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(13, 18, 70, 18, 2);
            // Because the expression starts with a String, each + is string concatenation, so a
            // null getter result prints as "null".
            zpSDK_2.zp_draw_text_ex(14, 21, "发货信息:" + contentPrintBean.getShipper() + " " + contentPrintBean.getShipperMobile(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(14, 25, "收货信息:" + contentPrintBean.getConsignee() + " " + contentPrintBean.getConsigneeMobile(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            // The parts after the item description are joined with no separators. For example, qty
            // 3, package "箱", kgs 12.5 and cbm 0.2 become "3箱12.5Kg0.2M³". Numeric getters are
            // appended as text, not added to each other, because the left operand is already a
            // String.
            zpSDK_2.zp_draw_text_ex(14, 29, "货物信息:" + contentPrintBean.getItemDesc() + " " + contentPrintBean.getItemQty() + contentPrintBean.getItemPkgValue() + contentPrintBean.getItemKgs() + "Kg" + contentPrintBean.getItemCbm() + "M³", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(14, 33, "开票网点:" + contentPrintBean.getBillPrintName(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(14, 37, "打印时间:" + DateUtil.getCurrentDateAndMinute(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(14, 41, "www.freight.example  服务电话:0000-0000 000", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            endPrint("29402");
        }
    }

    /**
     * 打印运输清单
     * 纸张高度 = 每单 4 * 运单数 + 标题尺寸 50
     */
    public class PrintTransport implements IPrintContent<VoyageDtlPrintBean> {

        @Override
        public void print(VoyageDtlPrintBean contentPrintBean) throws Exception {
            // A null order list throws NullPointerException at size(), before any page is created.
            List<LoadOrder> loadOrderList = contentPrintBean.getOrderList();
            //纸张高度随运单数增加
            int lineCount = loadOrderList.size();
            // Height is 4 units per order plus 50. For example, 5 orders give a page 70 tall, and
            // an empty list gives 50 with only the header and column titles.
            startPrint(70, lineCount * 4 + 50, "29401");
            zpSDK_2.zp_draw_text_ex(15, 6, "示例货运运输清单", FONT_NAME, FONT_SIZE5, ANGLE, BOLD, IS_BOLD, ITALIC);
            // String.format turns a null driver name or mobile into "null".
            zpSDK_2.zp_draw_text_ex(1, 16, String.format("驾驶员:%s %s", contentPrintBean.getDriverName1(), contentPrintBean.getDriverMobile1()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(1, 20, "车牌号:" + contentPrintBean.getTruckCode(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(1, 24, "总运费:" + contentPrintBean.getTotalInfoAmountFreight(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(31, 24, "总件数:" + contentPrintBean.getTotalQty(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(1, 28, "车费:" + contentPrintBean.getTotalInfoAmountFreight(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(31, 28, "发车时间:" + contentPrintBean.getTransportTime(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            // The rule at y 30 separates the trip summary from the order table, whose column
            // titles sit at x 1, 26 and 51 on y 34.
            zpSDK_2.zp_draw_line(1, 30, 70, 30, 2);
            zpSDK_2.zp_draw_text_ex(1, 34, "运单号", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(26, 34, "件数", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(51, 34, "货物名称", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            // orderStartH is increased before each row is drawn, so row i sits at 38 + 4i. With n
            // orders the last row is at 34 + 4n, which stays 16 units above the page height of 50
            // + 4n. For example, 5 orders put rows at 38 through 54 on a 70-tall page.
            int orderStartH = 34;
            for (int i = 0; i < loadOrderList.size(); i++) {
                orderStartH += 4;
                LoadOrder order = loadOrderList.get(i);
                zpSDK_2.zp_draw_text_ex(1, orderStartH, order.getOrderNo(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
                // The empty-string concatenation turns the item quantity into the text the draw
                // call needs.
                zpSDK_2.zp_draw_text_ex(26, orderStartH, order.getItemQty() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
                zpSDK_2.zp_draw_text_ex(51, orderStartH, order.getItemDesc(), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            }
            // "29401" ends with zp_page_print, a status read and zp_page_free, matching the code
            // that startPrint received above.
            endPrint("29401");
        }

    }

    /**
     * 订单打印
     */
    public class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        /**
         * Consignment note on fixed 70×150 "29401" paper. Text fields pass through
         * CommonUtil.judgmentTxtValue, while numeric amounts are turned into text by concatenating
         * an empty string.
         */
        @Override
        public void print(OrderPrintBean contentPrintBean) throws Exception {
            // The page is a fixed 70×150, so the amount of content is bounded by the fixed y
            // positions below, not by the data.
            startPrint(70, 150, "29401");
            zpSDK_2.zp_draw_text_ex(15, 6, "示例货运托运单", FONT_NAME, FONT_SIZE5, ANGLE, BOLD, IS_BOLD, ITALIC);
            // The outer frame runs down to y 150, the full page height. The horizontal rules at
            // 18, 46, 52, 82, 100 and 127 divide it into the shipper/consignee, goods, fees,
            // requirements, notice and branch-footer sections.
            zpSDK_2.zp_draw_rect(1, 11, 70, 150, 2);
            zpSDK_2.zp_draw_text_ex(1, 16, contentPrintBean.getOrderNo(), FONT_NAME, FONT_SIZE5, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(36, 16, CommonUtil.judgmentTxtValue(contentPrintBean.getServiceProductValue()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 18, 70, 18, 2);
            // printBoxAndText(3, 22) boxes the "发" marker from (3,19) to (7,23), and the shipper
            // fields start to its right at x 11. The marker rows step down 4 units, to 26 and 30.
            printBoxAndText(3, 22, 2, "发");
            zpSDK_2.zp_draw_text_ex(11, 22, CommonUtil.judgmentTxtValue(contentPrintBean.getShipper()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(31, 22, CommonUtil.judgmentTxtValue(contentPrintBean.getShipperMobile()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(51, 22, CommonUtil.judgmentTxtValue(contentPrintBean.getShipperMobile()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(11, 26, CommonUtil.judgmentTxtValue(contentPrintBean.getBillPrintName()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(11, 30, CommonUtil.judgmentTxtValue(contentPrintBean.getShipper()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            printBoxAndText(3, 36, 2, "收");
            zpSDK_2.zp_draw_text_ex(11, 36, CommonUtil.judgmentTxtValue(contentPrintBean.getConsignee()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(31, 36, CommonUtil.judgmentTxtValue(contentPrintBean.getConsigneeMobile()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(51, 36, CommonUtil.judgmentTxtValue(contentPrintBean.getConsigneeMobile()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(11, 40, CommonUtil.judgmentTxtValue(contentPrintBean.getDiscPrintName()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(11, 44, CommonUtil.judgmentTxtValue(contentPrintBean.getConsignee()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 46, 70, 46, 2);
            printBoxAndText(3, 50, 2, "货");
            // Only the item description is passed through judgmentTxtValue; the quantity, weight
            // and volume are appended as they are, so if any of them is a null object it prints as
            // "null".
            zpSDK_2.zp_draw_text_ex(11, 50, CommonUtil.judgmentTxtValue(contentPrintBean.getItemDesc()) + " " + contentPrintBean.getItemQty() + "件 " +
                    contentPrintBean.getItemKgs() + "Kg " +
                    contentPrintBean.getItemCbm() + "M?", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 52, 70, 52, 2);
            // The fee grid has two label/value pairs per row: labels at x 3 and 41, values at x 17
            // and 53. The rows step 4 units from 56 to 80, just above the rule at 82.
            zpSDK_2.zp_draw_text_ex(3, 56, "会员卡号", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 56, CommonUtil.judgmentTxtValue(contentPrintBean.getContractNo()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 56, "送货费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 56, contentPrintBean.getAmountShf() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 60, "代收款", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 60, contentPrintBean.getAmountCod() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 60, "接货费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 60, contentPrintBean.getAmountJhf() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 64, "代收时效", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 64, CommonUtil.judgmentTxtValue(contentPrintBean.getAmountCodType()), FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 64, "外转费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 64, contentPrintBean.getAmountTransfer() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 68, "代收运费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 68, "未知字段", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 68, "佣金", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 68, contentPrintBean.getAmountYj() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 72, "运费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 72, contentPrintBean.getAmountFreight() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 72, "垫付费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 72, contentPrintBean.getAmountDff() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 76, "保价费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 76, contentPrintBean.getAmountBzf() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 76, "回单费", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 76, contentPrintBean.getAmountHdf() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 80, "费用合计", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 80, contentPrintBean.getTotalAmount() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 80, "现付合计", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 80, contentPrintBean.getTotalAmountXf() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 82, 70, 82, 2);
            // The requirement rows continue the same 4-unit step from 86 to 98, staying above the
            // rule at 100.
            zpSDK_2.zp_draw_text_ex(3, 86, "回单要求", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 86, contentPrintBean.getHdCount() + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(41, 86, "份", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(53, 86, CommonUtil.judgmentTxtValue(contentPrintBean.getHdType()) + "", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 90, "送货要求", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 90, "未知字段", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 94, "放货类型", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 94, "未知字段", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 98, "备注", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, 98, "未知字段", FONT_NAME, FONT_SIZE3, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 100, 70, 100, 2);
            // The notice is drawn at font size 2 with 3-unit line spacing, from 104 to 125. The
            // wrapped sentences are split into separate draw calls at fixed positions, so editing
            // the wording means adjusting the split by hand.
            zpSDK_2.zp_draw_text_ex(3, 104, "发货须知:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 107, "1.本托运单等同运输合同具有法律效益，此货物查询的有效期为80天.", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 110, "2.我公司保证会员客户代收款安全及时到账.", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 113, "3.请使用保价运输，保价费按货物实际价值缴纳(玻璃、陶瓷、油漆、粉末等", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 116, "物品不在保价范围内),入未保价，出现理赔问题按最高不超过运费十倍赔偿，", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 119, "代收款不作为赔偿依据.", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 122, "4.危险品、禁运品不予托运，入托运虚报货名，出现一切后果由托运人负责.", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(3, 125, "5.请仔细核对小票信息，如有疑问，请及时更正，否则后果自负.", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_line(1, 127, 70, 127, 2);
            // The footer starts 3 units below the rule at 127. Each of the six rows adds 3, so
            // they sit at 130, 133, 136, 139, 142 and 145. Adding two more rows would place the
            // next one at 151, past the 150 page height.
            int codeHeight = 130;
            // Logs the starting footer height under the tag "---".
            Log.i("---", "---PRINT CODE:" + codeHeight);
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "网点名称:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, CommonUtil.judgmentTxtValue(contentPrintBean.getBillDeptName()), FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            codeHeight += 3;
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "网点电话:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, CommonUtil.judgmentTxtValue(contentPrintBean.getBillDeptTel()), FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            codeHeight += 3;
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "网点地址:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, CommonUtil.judgmentTxtValue(contentPrintBean.getBillDeptAddr()), FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            codeHeight += 3;
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "全国热线:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, "000-00000", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            codeHeight += 3;
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "官方网站:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, "www.freight.example", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            codeHeight += 3;
            zpSDK_2.zp_draw_text_ex(3, codeHeight, "打印时间:", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            zpSDK_2.zp_draw_text_ex(17, codeHeight, DateUtil.getCurrentDateAndMinute(), FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            // "快速查货" is placed at a fixed y of 148, independent of codeHeight, so it does not move
            // if footer rows are added or removed.
            zpSDK_2.zp_draw_text_ex(50, 148, "快速查货", FONT_NAME, FONT_SIZE2, ANGLE, IS_BOLD, IS_BOLD, ITALIC);
            Log.i("---", "---PRINT:" + 148);
            // The consignment note ends with the same "29401" path as the load list: print, status
            // read, then zp_page_free.
            endPrint("29401");
        }
    }
}
