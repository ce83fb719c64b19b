/*
 * Builds TSC printer commands for shipping labels and for three order copies: delivery, stub and
 * customer. Each print call sets the page size, clears the buffer, sends drawing commands and then
 * prints one copy. The label gets its content from stored templates through printFromTemplate. The
 * three order copies are laid out in fixed code, moving a row cursor down the page and calling the
 * shared printText and printLine helpers, which scale coordinates by RATE. The inner classes are
 * non-static, so they need an enclosing instance for those helpers and constants, and each one
 * draws only on the TSCActivity it was built with.
 */
package com.prironor.main.moduleprint.tsc;

import com.example.tscdll.TSCActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplateBarCode;
import com.prironor.main.moduleprint.entity.template.TemplateLine;
import com.prironor.main.moduleprint.entity.template.TemplateQRcode;
import com.prironor.main.moduleprint.entity.template.TemplateRect;
import com.prironor.main.moduleprint.entity.template.TemplateText;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Holds the shared drawing helpers and constants; each printable form is an inner IPrintContent
 * implementation that sends its own command sequence through a caller-supplied TSCActivity.
 */
class BluePrintContentTsc {
    /**
     * Printed at double size across the top of each order copy, at x 11 (88 dots) and y 1 (8
     * dots).
     */
    private final String COMPANY_NAME = "示例货运集团";
    private final String WEI_XIN = "http://weixin.qq.com/r/WECHAT_ACCOUNT_ID";
    /**
     * Charset name passed to String.getBytes, so the content bytes sent for TEXT are GB2312
     * encoded rather than in the platform default charset.
     */
    private final String GB2312 = "GB2312";
    /**
     * Rotation argument for every fixed-layout TEXT command; 0 means the text is not rotated.
     */
    private final int ROTATE_0 = 0;
    /**
     * 坐标倍率
     */
    private final int RATE = 8;

    /**
     * TSC dll 文本信息的打印
     *
     * @param x         横坐标
     * @param y         纵坐标
     * @param rotate    旋转角度
     * @param xMul      x系数
     * @param yMul      y系数
     * @param text      文本内容
     * @throws UnsupportedEncodingException
     */
    private void printText(TSCActivity tsc, int x, int y, int rotate, double xMul, double yMul, String text) throws UnsupportedEncodingException {
        // The command is sent in three pieces so the ASCII framing and the GB2312 content can be
        // written separately. The opening quote ends this piece and the third piece closes it.
        // Coordinates are multiplied by RATE, so x=30 becomes 240 dots. A double quote in the
        // content is sent as the \["] escape so it does not end the string early.
        tsc.sendcommand("TEXT " + x * RATE + "," + y * RATE + ",\"FONT001\"," + rotate + ", " + xMul + ", " + yMul + ",\"");
        // getBytes with a charset name throws UnsupportedEncodingException if the runtime lacks
        // GB2312, which is why the method declares it; a null text throws NullPointerException at
        // replace before anything of the content is sent, leaving the opening piece already
        // written.
        tsc.sendcommand(text.replace("\"", "\\[\"]").getBytes(GB2312));
        // Closes the quoted string and ends the command line; without it the printer would read
        // the next command as part of this text.
        tsc.sendcommand("\"\n");
    }

    /**
     * 画直线
     *
     * @param x         开始横坐标
     * @param y         开始纵坐标
     * @param xEnd      结束横坐标
     * @param yEnd      结束纵坐标
     */
    private void printLine(TSCActivity tsc, int x, int y, int xEnd, int yEnd) {
        // BAR takes x, y, width and height, so xEnd times RATE is sent as the width and the height
        // is fixed at 1 dot, drawing a horizontal rule; y and xEnd are in layout units, e.g. (1,
        // 23, 70, 23) sends BAR 8,184,560,1 and yEnd is not used.
        tsc.sendcommand("BAR " + x * RATE + "," + y * RATE + "," + xEnd * RATE + ",1 \n");
    }

    /**根据模板打印内容
     * @param tsc TSC
     * @param orderPrintBean 打印内容的实体
     * @throws Exception 异常
     */
    private void printFromTemplate(TSCActivity tsc, OrderPrintBean orderPrintBean, int moduleType) throws Exception {
        // Loads the stored templates for the given module type; the label passes 4. An empty list
        // sends no drawing commands, so the caller still prints a blank label.
        List<Template> templateList = new TemplatePrintAccess(X.app()).queryByTemplateType(moduleType);

        // Commands are sent in list order, and each element's command type decides which cast is
        // applied to getCommand(); a mismatched command object would throw ClassCastException.
        for (Template template : templateList) {
            switch (template.getCommandType()) {
                case Template.CommandType.TEXT: // 文本
                    TemplateText templateText = (TemplateText) template.getCommand();
                    // Template coordinates are doubled and x is shifted by 8 dots, so x 20, y 15
                    // becomes TEXT 48,30; the font size maps through fontSize to the same
                    // multiplier for width and height.
                    tsc.sendcommand("TEXT " + (templateText.getX() * 2 + 8) + "," + templateText.getY() * 2 + ",\"FONT001\",0, " + fontSize(templateText.getFontSize()) + ", " + fontSize(templateText.getFontSize()) + ",\"");
                    // The template content is resolved against the order bean by PrintContentUtil
                    // before being encoded as GB2312.
                    tsc.sendcommand(PrintContentUtil.getValueByFieldName(templateText.getContent(), orderPrintBean).getBytes(GB2312));
                    tsc.sendcommand("\"\n");
                    break;
                case Template.CommandType.RECT: // 矩形
                    TemplateRect templateRect = (TemplateRect) template.getCommand();
                    break;
                case Template.CommandType.LINE: // 直线
                    TemplateLine templateLine = (TemplateLine) template.getCommand();
                    // Starting from the smaller x lets a line stored right to left draw correctly:
                    // x 50 to 10 gives a start of 10*2+8 = 28 and a width of 40*2 = 80.
                    int TSC_X_START = Math.min(templateLine.getxStart(), templateLine.getxEnd()) * 2 + 8;
                    int TSC_Y_START = templateLine.getyStart() * 2;
                    // A line with equal x ends is vertical: 1 dot wide and as high as the y span;
                    // e.g. y 10 to 60 gives 100. Any other line is as wide as the x span and
                    // 1 dot high.
                    int TSC_X_END = Math.abs(templateLine.getxEnd() - templateLine.getxStart()) * 2;
                    int TSC_Y_END = 1;
                    if (templateLine.getxEnd() == templateLine.getxStart()) {
                        TSC_X_END = 1;
                        TSC_Y_START = Math.min(templateLine.getyStart(), templateLine.getyEnd()) * 2;
                        TSC_Y_END = Math.abs(templateLine.getyEnd() - templateLine.getyStart()) * 2;
                    }
                    // Sent as BAR x, y, width, height in dots with the template scaling already
                    // applied, unlike printLine, which multiplies by RATE.
                    tsc.sendcommand("BAR " + TSC_X_START + "," + TSC_Y_START + "," + TSC_X_END + "," + TSC_Y_END + " \n");
                    break;
                case Template.CommandType.BARCODE: // 条码
                    TemplateBarCode templateBarCode = (TemplateBarCode) template.getCommand();
                    // Draws a Code 128 barcode of the order's bar number at the template position,
                    // scaled the same way as text (x*2+8, y*2); the remaining numbers are fixed
                    // arguments to the TSC barcode call.
                    tsc.barcode(templateBarCode.getX() * 2 + 8, templateBarCode.getY() * 2, "128", 70, 2, 0, 3, 1, orderPrintBean.getOrderBarNo());
                    break;
                case Template.CommandType.QRCODE: // 二维码
                    TemplateQRcode templateQRcode = (TemplateQRcode) template.getCommand();
                    break;
                default:
                    break;
            }
        }
    }

    private int fontSize(double size) {
        // Maps a template font size to a TSC multiplier: sizes up to and including 12 print at 1,
        // anything larger at 2, e.g. 12 gives 1 and 12.5 gives 2.
        return size <= 12 ? 1 : 2;
    }


    /**
     * Prints the template-driven label on a 70 by 50 page; all content comes from the
     * module-type-4 templates.
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {
        private TSCActivity tsc;

        PrintLabel(TSCActivity tsc) {
            this.tsc = tsc;
        }

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            final int PRINT_LABEL_WIDTH = 70;
            final int PRINT_LABEL_HEIGHT = 50;
            // Page size must be set before the buffer is cleared and drawn into, so the commands
            // that follow are laid out on a 70 by 50 page.
            tsc.setup(PRINT_LABEL_WIDTH, PRINT_LABEL_HEIGHT, 3, 5, 0, 0, 3);
            // Clearing before drawing makes the label start from an empty buffer, so nothing from
            // an earlier print is carried into this one.
            tsc.clearbuffer();
            printFromTemplate(tsc, orderPrintBean, 4);
            // Sent last, after all drawing commands; printlabel(1, 1) prints a single copy of what
            // is in the buffer.
            tsc.printlabel(1, 1);
        }
    }


    /**
     * Prints the delivery copy of an order on an 80 by 150 page: header, barcode, rule, then rows
     * placed by a running y cursor, ending with fixed clauses and a service line.
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {
        private TSCActivity tsc;

        PrintOrderDelivery(TSCActivity tsc) {
            this.tsc = tsc;
        }

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            final int PRINT_ORDER_WIDTH = 80;
            final int PRINT_ORDER_HEIGHT = 150;
            tsc.setup(PRINT_ORDER_WIDTH, PRINT_ORDER_HEIGHT, 3, 5, 0, 0, 3);
            tsc.clearbuffer();
            /* 公司名称 */
            printText(tsc, 11, 1, ROTATE_0, 2, 2, COMPANY_NAME);
            // Copy title at layout (30, 8), sent as TEXT 240,64; this string is the only thing
            // that differs from the customer copy.
            printText(tsc, 30, 8, ROTATE_0, 1, 1, "提货联");
            // Barcode coordinates here are passed straight to the TSC call in dots, not scaled by
            // RATE, so (101, 88) is already the printed position.
            tsc.barcode(101, 88, "128", 60, 2, 0, 4, 1, orderPrintBean.getOrderNo());
            // Rule at y 23 (184 dots) closes the header; the cursor then starts two units lower at
            // 25.
            printLine(tsc, 1, 23, 70, 23);
            // offsetPosition is the y of the next row in layout units; detailLine (4) is the step
            // after a normal row and lineCount (2) is the gap around each rule.
            int offsetPosition = 25;
            int lineCount = 2;
            int detailLine = 4;
            /* 日期 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "日期:" + DateUtil.getCurrentDateAndMinute());
            offsetPosition += detailLine;
            /* 货号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货号:");
            // Printed at double size next to its caption; the row after a double-size value
            // advances by detailLine + lineCount (6) so the taller text and the rule below do not
            // overlap.
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getItemName());
            // Trace: date at 25, item at 29, then 29 + 6 = 35 for the rule, and 37 for the next
            // row.
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 发货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货地:" + orderPrintBean.getBillPrintName());
            offsetPosition += detailLine;
            /* 收货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "到货地:");
            // Destination value at double size, same spacing rule as the item row above: 41 + 6
            // gives the rule at 47.
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getDiscPrintName());
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 客户卡号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "客户卡号:" + CommonUtil.judgmentTxtValue(orderPrintBean.getContractNo()));
            offsetPosition += detailLine;
            /* 发货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipper()));
            // Second column of a row starts at x 30 (240 dots); the shipper and consignee rows
            // share the cursor with their phone fields.
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipperMobile()));
            offsetPosition += detailLine;
            /* 收货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "收货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsignee()));
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsigneeMobile()));
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 支付方式 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "支付方式:" + CommonUtil.judgmentTxtValue(orderPrintBean.getAmountFreightPtValue()));
            offsetPosition += detailLine;
            /* 运费总计 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "运费总计:" + orderPrintBean.getAmountFreight());
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "保险费:" + orderPrintBean.getAmountBzf());
            offsetPosition += detailLine;
            /* 代收货款 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "代收货款:");
            // Collection amount drawn double size at x 21; concatenating with "" turns the numeric
            // value into the string printText needs.
            printText(tsc, 21, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getAmountCod() + "");
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            // Column headers at 79, a rule at 83, the goods description and quantity at 85, and
            // another rule at 89.
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货物名称:");
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "数量:");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            // These two values are passed without judgmentTxtValue, unlike the contact fields
            // above, so printText receives them as returned by the bean.
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemDesc());
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemQty() + "");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 备注 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "备注:" + CommonUtil.judgmentTxtValue(orderPrintBean.getOrderRemark()));
            offsetPosition += detailLine;
            // The issuing employee comes from the cached user in SharedPreferencesUser, not from
            // the order bean.
            final UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
            /* 开票人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "开票人:" + CommonUtil.judgmentTxtValue(userBean.getEmpName()));
            offsetPosition += detailLine;
            /* 签字 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人签字:____________________");
            offsetPosition += detailLine;
            /* 条例1 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "1.本票据以我公司同期票据运输协议条款为依据.");
            offsetPosition += detailLine;
            /* 条例2 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "2.本协议等同运输合同，有效期三十天。");
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "3.严禁托运国家规定的危险品，违禁管制物品");
            // Clause 3 is split over two rows, like clause 4 below, so each piece is printed as
            // its own TEXT command one row apart.
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "及假冒伪劣产品。");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "4.发货人请核对发货票据信息，如有问题请及时");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "更正票据信息。");
            offsetPosition += detailLine;
            /* 条例5 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "5.未盖我公司收货章为无效票。");
            offsetPosition += detailLine;
            /* 条例6 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "6.温馨提示：此票为热敏票据，请妥善保存！");
            offsetPosition += detailLine;
            /* 客服热线 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "全国统一客服热线：400-000-0000");
            // Logs the final cursor, which for this layout is 135 layout units, the y of the
            // service line.
            LogUtils.i("---客户联高度:" + offsetPosition);

            // One copy of the whole page is printed after all rows are buffered.
            tsc.printlabel(1, 1);
        }

    }

    /**
     * Same layout as the delivery copy with the stub title, but without the payment and freight
     * rows, so every row from the collection amount down sits 8 units higher.
     */
    class PrintOrderStub implements IPrintContent<OrderPrintBean> {
        private TSCActivity tsc;

        PrintOrderStub(TSCActivity tsc) {
            this.tsc = tsc;
        }

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            final int PRINT_ORDER_WIDTH = 80;
            final int PRINT_ORDER_HEIGHT = 150;
            tsc.setup(PRINT_ORDER_WIDTH, PRINT_ORDER_HEIGHT, 3, 5, 0, 0, 3);
            tsc.clearbuffer();
            /* 公司名称 */
            printText(tsc, 11, 1, ROTATE_0, 2, 2, COMPANY_NAME);
            // Stub title at the same position as the other copies' titles.
            printText(tsc, 30, 8, ROTATE_0, 1, 1, "存根联");
            tsc.barcode(101, 88, "128", 60, 2, 0, 4, 1, orderPrintBean.getOrderNo());
            printLine(tsc, 1, 23, 70, 23);
            int offsetPosition = 25;
            int lineCount = 2;
            int detailLine = 4;
            /* 日期 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "日期:" + DateUtil.getCurrentDateAndMinute());
            offsetPosition += detailLine;
            /* 货号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货号:");
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getItemName());
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 发货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货地:" + orderPrintBean.getBillPrintName());
            offsetPosition += detailLine;
            /* 收货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "到货地:");
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getDiscPrintName());
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 客户卡号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "客户卡号:" + CommonUtil.judgmentTxtValue(orderPrintBean.getContractNo()));
            offsetPosition += detailLine;
            /* 发货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipper()));
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipperMobile()));
            offsetPosition += detailLine;
            /* 收货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "收货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsignee()));
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsigneeMobile()));
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 代收货款 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "代收货款:");
            printText(tsc, 21, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getAmountCod() + "");
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货物名称:");
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "数量:");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemDesc());
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemQty() + "");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 备注 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "备注:" + CommonUtil.judgmentTxtValue(orderPrintBean.getOrderRemark()));
            offsetPosition += detailLine;
            // Same cached-user lookup as the other copies for the issuer row.
            final UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
            /* 开票人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "开票人:" + CommonUtil.judgmentTxtValue(userBean.getEmpName()));
            offsetPosition += detailLine;
            /* 签字 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人签字:____________________");
            offsetPosition += detailLine;
            /* 条例1 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "1.本票据以我公司同期票据运输协议条款为依据.");
            offsetPosition += detailLine;
            /* 条例2 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "2.本协议等同运输合同，有效期三十天。");
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "3.严禁托运国家规定的危险品，违禁管制物品");
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "及假冒伪劣产品。");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "4.发货人请核对发货票据信息，如有问题请及时");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "更正票据信息。");
            offsetPosition += detailLine;
            /* 条例5 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "5.未盖我公司收货章为无效票。");
            offsetPosition += detailLine;
            /* 条例6 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "6.温馨提示：此票为热敏票据，请妥善保存！");
            offsetPosition += detailLine;
            /* 客服热线 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "全国统一客服热线：400-000-0000");
            // Logs 127 for this layout: 8 less than the delivery and customer copies because of
            // the two missing rows.
            LogUtils.i("---客户联高度:" + offsetPosition);

            // Prints one copy of the buffered stub page.
            tsc.printlabel(1, 1);
        }

    }

    /**
     * Prints the customer copy; rows, spacing and positions match the delivery copy exactly,
     * including the payment and freight rows.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {
        private TSCActivity tsc;

        PrintOrderCustomer(TSCActivity tsc) {
            this.tsc = tsc;
        }

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            final int PRINT_ORDER_WIDTH = 80;
            final int PRINT_ORDER_HEIGHT = 150;
            tsc.setup(PRINT_ORDER_WIDTH, PRINT_ORDER_HEIGHT, 3, 5, 0, 0, 3);
            tsc.clearbuffer();
            /* 公司名称 */
            printText(tsc, 11, 1, ROTATE_0, 2, 2, COMPANY_NAME);
            // Only this title string differs from the delivery copy's output.
            printText(tsc, 30, 8, ROTATE_0, 1, 1, "运输协议单");
            // Same raw-dot barcode of the order number as the other copies, placed beside the
            // header.
            tsc.barcode(101, 88, "128", 60, 2, 0, 4, 1, orderPrintBean.getOrderNo());
            printLine(tsc, 1, 23, 70, 23);
            int offsetPosition = 25;
            int lineCount = 2;
            int detailLine = 4;
            /* 日期 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "日期:" + DateUtil.getCurrentDateAndMinute());
            offsetPosition += detailLine;
            /* 货号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货号:");
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getItemName());
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 发货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货地:" + orderPrintBean.getBillPrintName());
            offsetPosition += detailLine;
            /* 收货地 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "到货地:");
            printText(tsc, 11, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getDiscPrintName());
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 客户卡号 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "客户卡号:" + CommonUtil.judgmentTxtValue(orderPrintBean.getContractNo()));
            offsetPosition += detailLine;
            /* 发货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipper()));
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getShipperMobile()));
            offsetPosition += detailLine;
            /* 收货人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "收货人:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsignee()));
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "电话:" + CommonUtil.judgmentTxtValue(orderPrintBean.getConsigneeMobile()));
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 支付方式 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "支付方式:" + CommonUtil.judgmentTxtValue(orderPrintBean.getAmountFreightPtValue()));
            offsetPosition += detailLine;
            /* 运费总计 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "运费总计:" + orderPrintBean.getAmountFreight());
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "保险费:" + orderPrintBean.getAmountBzf());
            offsetPosition += detailLine;
            /* 代收货款 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "代收货款:");
            printText(tsc, 21, offsetPosition, ROTATE_0, 2, 2, orderPrintBean.getAmountCod() + "");
            offsetPosition += detailLine + lineCount;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "货物名称:");
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, "数量:");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemDesc());
            printText(tsc, 30, offsetPosition, ROTATE_0, 1, 1, orderPrintBean.getItemQty() + "");
            offsetPosition += detailLine;
            printLine(tsc, 1, offsetPosition, 70, offsetPosition);
            offsetPosition += lineCount;
            /* 备注 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "备注:" + CommonUtil.judgmentTxtValue(orderPrintBean.getOrderRemark()));
            offsetPosition += detailLine;
            // Issuer name is looked up again per print, so a change of logged-in user shows on the
            // next copy printed.
            final UserBean userBean = SharedPreferencesUser.getInstance().getUser(X.app());
            /* 开票人 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "开票人:" + CommonUtil.judgmentTxtValue(userBean.getEmpName()));
            offsetPosition += detailLine;
            /* 签字 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "发货人签字:____________________");
            offsetPosition += detailLine;
            /* 条例1 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "1.本票据以我公司同期票据运输协议条款为依据.");
            offsetPosition += detailLine;
            /* 条例2 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "2.本协议等同运输合同，有效期三十天。");
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "3.严禁托运国家规定的危险品，违禁管制物品");
            offsetPosition += detailLine;
            /* 条例3 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "及假冒伪劣产品。");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "4.发货人请核对发货票据信息，如有问题请及时");
            offsetPosition += detailLine;
            /* 条例4 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "更正票据信息。");
            offsetPosition += detailLine;
            /* 条例5 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "5.未盖我公司收货章为无效票。");
            offsetPosition += detailLine;
            /* 条例6 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "6.温馨提示：此票为热敏票据，请妥善保存！");
            offsetPosition += detailLine;
            /* 客服热线 */
            printText(tsc, 1, offsetPosition, ROTATE_0, 1, 1, "全国统一客服热线：400-000-0000");
            // Logs 135, matching the delivery copy's final cursor since both layouts have the same
            // rows.
            LogUtils.i("---客户联高度:" + offsetPosition);

            // Prints one copy of the buffered customer page.
            tsc.printlabel(1, 1);
        }

    }
}
