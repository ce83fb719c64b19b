/*
 * Draws shipping-order slips and a parcel label for a CPCL label printer as a series of draw
 * commands at absolute positions, sent through HPRTPrinterHelper. Private helpers on the outer
 * class turn int coordinates into the string arguments the printer helper expects. Each inner
 * class implements IPrintContent<OrderPrintBean>, and all of them except the empty stub call those
 * helpers in a fixed order to draw one template from an order bean. Magnification and bold are
 * printer state, so each SetMag, setScan or textBold call affects the text commands that follow
 * it. The templates therefore enlarge one heading or section glyph and switch back before the
 * ordinary fields. The first coordinate of every helper is the horizontal position and the second
 * the vertical one; the slips use a frame from x 4 to 795, and the label uses x 5 to 680.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the drawing helpers the templates share. The templates are non-static inner classes, so
 * creating one needs an enclosing BluePrintConentHM instance, and they reach the outer helpers and
 * fields through it.
 */
class BluePrintConentHM {
    /**
     * Heading text printed only by PrintLabel; the slip templates write their title strings
     * inline.
     */
    private final String COMPANY_NAME = "示例速运";
    /**
     * Content encoded into the QR code that the slip templates place beside the network
     * information rows.
     */
    private final String WEI_XIN      = "http://weixin.qq.com/r/EXAMPLE_QR_ID";

    //按每行60字拆分后逐行打印
    private void printText(int align, int space, int textSize, String txt) throws Exception {
        // Every call of the form printText(x, y, 8, value) in the templates resolves to this
        // overload, so long field values are split rather than printed on one line. textSize is
        // sent as the font argument while the size argument stays "0".
        List<String> txtList=PrintContentUtil.formatTextList(txt, 60,3);
        for (int i=0;i<txtList.size();i++) {
            // The pieces step down 30 units each, so with space 345 they land at y 345, 375, 405
            // and so on. If formatTextList returns an empty list, nothing is printed.
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(textSize), "0", String.valueOf(align), String.valueOf(space + (i * 3 * 10)), txtList.get(i));
        }
    }

    /**
     * Sends one string through PrintTextCPCL with an explicit size and font; unlike the
     * four-argument overload it does not split the text.
     */
    private void printText(int align, int space, int textSize, int font, String txt) throws Exception {
        HPRTPrinterHelper.PrintTextCPCL(HPRTPrinterHelper.TEXT, textSize, String.valueOf(align), String.valueOf(space), txt, font, false, 0);
    }

    /**
     * Uses the TEXT90 command, and its parameters are ordered size, font, x, y instead of x, y
     * first as in the five-argument printText, so arguments cannot be moved between the two calls
     * unchanged.
     */
    private void printText90(int textSize, int font, int align, int space, String txt) throws Exception {
        HPRTPrinterHelper.PrintTextCPCL(HPRTPrinterHelper.TEXT90, textSize, String.valueOf(align), String.valueOf(space), txt, font, false, 0);
    }

    private void printLine(int align, int space, int alignDst, int spaceDst, int width) throws Exception {
        // Draws a segment from (align, space) to (alignDst, spaceDst) with the given thickness.
        // The templates keep one coordinate pair equal: (4, 80) to (795, 80) is a horizontal rule,
        // and (4, 80) to (4, 1425) is a vertical one.
        HPRTPrinterHelper.Line(String.valueOf(align), String.valueOf(space), String.valueOf(alignDst), String.valueOf(spaceDst), String.valueOf(width));
    }

    private void printBarCode(boolean isRotate, int align, int space, int heigh, boolean isNum, String txt) throws Exception {
        // Code 128 with the bar width fixed at "1". isRotate picks the VBARCODE command over
        // BARCODE, and isNum and the three trailing fixed strings go to the library unchanged. A
        // call such as printBarCode(false, 120, 925, 60, true, orderNo) resolves here, giving
        // height 60 at x 120, y 925.
        if (isRotate) {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "1", "1", String.valueOf(heigh), String.valueOf(align), String.valueOf(space), isNum, "7", "0", "5", txt);
        } else {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "1", "1", String.valueOf(heigh), String.valueOf(align), String.valueOf(space), isNum, "7", "0", "5", txt);
        }
    }

    private void printBarCode(boolean isRotate, int align, int space, int width, int heigh, boolean isNum, String txt) throws Exception {
        // Differs from the six-argument form only in taking the bar width as a parameter.
        // printBarCode(false, 34, 100, 2, 60, false, barNo) has seven arguments, so it lands here
        // with width 2 and height 60; with one fewer argument, 2 would be read as the height.
        if (isRotate) {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, String.valueOf(width), "1", String.valueOf(heigh), String.valueOf(align), String.valueOf(space), isNum, "7", "0", "5", txt);
        } else {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, String.valueOf(width), "1", String.valueOf(heigh), String.valueOf(align), String.valueOf(space), isNum, "7", "0", "5", txt);
        }
    }

    private void printQRcode(int align, int space, String txt) throws Exception {
        // Position comes from align and space; the two fixed strings are passed to PrintQR
        // unchanged and control the code's appearance, so moving nearby rows does not resize it.
        HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.BARCODE, String.valueOf(align), String.valueOf(space), "2", "4", txt);
    }

    private void textBold(boolean isbold) throws Exception {
        // Bold is printer state: after textBold(true), every later text command prints bold until
        // textBold(false) is sent.
        HPRTPrinterHelper.SetBold(isbold ? "1" : "0");
    }

    private void setScan(String scanwidth) throws Exception {
        // Applies one value to both SetMag arguments, so setScan("2") is the same as the
        // SetMag("2", "2") calls the slip templates make directly. The setting stays in effect for
        // the following text until the next call.
        HPRTPrinterHelper.SetMag(scanwidth, scanwidth);
    }

    //大字体
    private void printText(int align, int space, String txt) throws Exception {
        // Fixed font "8" with size "0" and no splitting. PrintLabel uses it for headings,
        // department names, the address and the bar number line.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(8), "0", String.valueOf(align), String.valueOf(space), txt);
    }

    //次大字体
    private void printSeccondText(int align, int space, String txt) throws Exception {
        // Same TEXT command as printText(align, space, txt), but with font "3".
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(3), "0", String.valueOf(align), String.valueOf(space), txt);
    }

    //小字体
    private void printSmallText(int align, int space, String txt) throws Exception {
        // Font "20" is the same font that the slip templates request for their notice paragraph
        // through the splitting printText overload.
        HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(20), "0", String.valueOf(align), String.valueOf(space), txt);
    }

    static public String getCurrentTimeStr() {
        // Formats only the time of day, for example 14:05:09, in the default locale. A new
        // SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers on different threads. PrintLabel prints this under the date from DateUtil.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return formatter.format(currentTime);
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        /**
         * Sends no printer commands at all.
         */
        @Override
        public void print(OrderPrintBean orderBean) throws Exception {

        }
    }

    /**
     * Customer copy of the full slip: title, order barcode and number, shipper and consignee
     * blocks, a goods row, the fee grid, requirements, a fixed notice paragraph and network
     * details, all framed from x 4 to 795 and y 80 to 1425.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            // The title is printed at double magnification, and the SetMag("1", "1") that follows
            // must come before the first field, or every following row would print enlarged too.
            HPRTPrinterHelper.SetMag("2", "2");
            printText(80, 20, 8, "示例速运发货-客户联");

            HPRTPrinterHelper.SetMag("1", "1");
            // First horizontal rule; the two frame verticals drawn at the end start from this same
            // y of 80.
            printLine(4, 80, 795, 80, 1);
            // The barcode band fills y 100 to 160 (height 60), which leaves room for the number
            // row at 170 before the rule at 210.
            printBarCode(false, 34, 100, 2, 60, false, orderBean.getOrderBarNo());
            printText(40, 170, 8, orderBean.getOrderNo());
            printText(300, 170, 8, orderBean.getServiceProductValue());
            printText(450, 170, 8, orderBean.getServiceTypeValue());
            printLine(4, 210, 795, 210, 1);

            ///发站
            HPRTPrinterHelper.SetMag("2", "2");
            // The enlarged glyph at y 255 sits between the name row at 235 and the phone row at
            // 275, so it faces the middle of its block; only the glyph is magnified.
            printText(10, 255, 8, "发");
            HPRTPrinterHelper.SetMag("1", "1");
            // Name, phone, billing department and address are laid out 40, 40 and 30 units apart,
            // with the phone indented to x 220. Only the address is passed through
            // CommonUtil.judgmentTxtValue; the other three values are printed as returned.
            printText(110, 235, 8, orderBean.getShipper());
            printText(220, 275, 8, orderBean.getShipperMobile());
            printText(110, 315, 8, orderBean.getBillDeptName());
            printText(110, 345, 8, CommonUtil.judgmentTxtValue(orderBean.getShipperAddr()));

            //到站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 405, 8, "收");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 385, 8, orderBean.getConsignee());
            printText(220, 425, 8, orderBean.getConsigneeMobile());
            printText(110, 465, 8, orderBean.getDiscDeptName());
            printText(110, 495, 8, CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            // This rule closes the two party blocks; the goods row below uses one line at y 575,
            // with its glyph at 565.
            printLine(4, 555, 795, 555, 1);

            //货物信息
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 565, 8, "货");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 575, 8, orderBean.getItemDesc());
            // Quantity and package text are joined with two spaces into one string before
            // printing.
            printText(270, 575, 8, orderBean.getItemQty() + "  " + orderBean.getItemPkgValue());
            printText(350, 575, 8, orderBean.getItemKgs() + "kg");
            printText(450, 575, 8, orderBean.getItemCbm() + "m3");
            printLine(4, 635, 795, 635, 1);

            //费用信息
            printText(10, 645, 8, "会员卡号");
            printText(120, 645, 8, CommonUtil.judgmentTxtValue(orderBean.getContractNo()));
            printText(300, 645, 8, "送货费");
            printText(410, 645, 8, orderBean.getAmountShf() + "");
            printText(10, 675, 8, "代 收 款");
            printText(120, 675, 8, orderBean.getAmountCod() + "");

            printText(10, 705, 8, "代收时效");
            printText(300, 705, 8, "外转费");
            printText(410, 705, 8, orderBean.getAmountTransfer() + "");
            printText(10, 735, 8, "运    费");
            printText(120, 735, 8, orderBean.getAmountFreight() + "");
            printText(300, 735, 8, "叉车费");
            // The parentheses make the two amounts combine before the string append. With numeric
            // getters they are added; without the parentheses, each value would be appended to the
            // text one after the other.
            printText(410, 735, 8, (orderBean.getAmountOts2() + orderBean.getAmountOts3()) + "");

            printText(10, 765, 8, "保 价 费");
            printText(120, 765, 8, orderBean.getAmountBzf() + "");
            printText(300, 765, 8, "回单费");
            printText(410, 765, 8, orderBean.getAmountOts1() + "");
            printText(10, 795, 8, "现付合计");
            printText(120, 795, 8, orderBean.getTotalAmountXf() + "");
            printText(300, 795, 8, "提付合计");
            printText(410, 795, 8, orderBean.getTotalAmountTf() + "");
            printText(10, 825, 8, "月结合计");
            printText(120, 825, 8, orderBean.getTotalAmountXfyj() + "");
            printText(300, 825, 8, "费用合计");
            printText(410, 825, 8, orderBean.getTotalAmount() + "");
            printLine(4, 865, 795, 865, 1);

            //其他
            printText(10, 875, 8, "回单要求");
            // Receipt mode, count with the suffix 份, and receipt type share one row at x 120, 350
            // and 450; only the mode goes through judgmentTxtValue.
            printText(120, 875, 8, CommonUtil.judgmentTxtValue(orderBean.getHdModeValue()));
            printText(350, 875, 8, orderBean.getHdCount() + "份");
            printText(450, 875, 8, orderBean.getHdTypeValue());

            printText(10, 905, 8, "送货要求");
            printText(120, 905, 8, CommonUtil.judgmentTxtValue(orderBean.getDeliveryTypeValue()));
            printText(10, 935, 8, "放货类型");
            printText(120, 935, 8, CommonUtil.judgmentTxtValue(orderBean.getForFreeItem()));
            printText(10, 965, 8, "备    注");
            printText(120, 965, 8, CommonUtil.judgmentTxtValue(orderBean.getOrderRemark()));
            printLine(4, 1005, 795, 1005, 1);

            //导语
            printText(4, 1015, 20, "发货须知：");
            // The notice is broken into rows by hand and steps down 20 units per row instead of
            // the 30 used for field rows. Each string still goes through the splitting overload,
            // with font 20.
            printText(4, 1035, 20, "1、本托运单等同运输合同具有法律效益，签字或未签字均视为客户认");
            printText(4, 1055, 20, "真阅读并同意我公司的运输条款，此货物查询的有效期为80天，如80天");
            printText(4, 1075, 20, "内无人领取货物我司可自行处理");
            printText(4, 1095, 20, "2、托运人托运的物品属于液体，水性流体，易碎品（玻璃，玻璃制品工");
            printText(4, 1115, 20, "艺品，工艺品，陶瓷制品）等物品不给予保价，如破损、灭失，只保丢");
            printText(4, 1135, 20, "不保损");
            printText(4, 1155, 20, "3、对因地震，战争等不可抗力引起的货物损毁，灭失概不赔付");
            printText(4, 1175, 20, "4、对未保价运输的物品，参照货物类别，按该件货物运费的5-10倍赔偿");
            printText(4, 1195, 20, "5、危险品、禁运品不给予托运，如托运虚报货名，出现一切后果由托运人负责");
            printLine(4, 1225, 795, 1225, 1);//横线

            //网点信息
            printText(10, 1235, 8, "网点名称");
            printText(120, 1235, 8, orderBean.getDiscDeptName());
            printText(10, 1265, 8, "网点电话");
            printText(120, 1265, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptTel()));
            // The QR code sits at x 424, y 1270, to the right of the network rows. If these rows
            // are moved, it has to be moved with them.
            printQRcode(424, 1270, WEI_XIN);
            printText(10, 1295, 8, "网点地址");
            printText(120, 1295, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptAddr()));

            printText(10, 1325, 8, "全国热线");
            printText(120, 1325, 8, "000—12345678");
            printText(10, 1355, 8, "官方网站");
            printText(120, 1355, 8, "www.logistics.example");

            printText(10, 1385, 8, "打印时间");
            // The print time is taken from DateUtil when the slip is drawn, not from the order
            // bean.
            printText(120, 1385, 8, DateUtil.getCurrentDateAndMinute());
            printLine(4, 1425, 795, 1425, 1);

            // Both verticals span from the first rule at 80 to the last at 1425. Adding a row
            // anywhere means moving every later y, the bottom rule and both vertical end points
            // together, or the frame will be open or overrun.
            printLine(4, 80, 4, 1425, 1); //竖线
            printLine(795, 80, 795, 1425, 1);

        }
    }

    /**
     * Receipt customer copy laid out like PrintOrderCustomer but without the barcode band, so its
     * sections start 70 units higher (发 at 185 instead of 255). Its fee grid has one extra row,
     * which adds 30 back, so the frame ends at 1425 − 70 + 30 = 1385.
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            HPRTPrinterHelper.SetMag("2", "2");
            printText(80, 20, 8, "示例速运收货-客户联");

            HPRTPrinterHelper.SetMag("1", "1");
            printLine(4, 80, 795, 80, 1);
            // The order number alone fills the band between the rules at 80 and 140, at x 10
            // instead of the 40 used under a barcode.
            printText(10, 100, 8, orderBean.getOrderNo());
            printText(300, 100, 8, orderBean.getServiceProductValue());
            printText(450, 100, 8, orderBean.getServiceTypeValue());
            printLine(4, 140, 795, 140, 1);

            ///发站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 185, 8, "发");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 165, 8, orderBean.getShipper());
            printText(220, 205, 8, orderBean.getShipperMobile());
            printText(110, 245, 8, orderBean.getBillDeptName());
            printText(110, 275, 8, CommonUtil.judgmentTxtValue(orderBean.getShipperAddr()));

            //到站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 335, 8, "收");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 315, 8, orderBean.getConsignee());
            printText(220, 355, 8, orderBean.getConsigneeMobile());
            printText(110, 395, 8, orderBean.getDiscDeptName());
            printText(110, 425, 8, CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            printLine(4, 485, 795, 485, 1);

            //货物信息
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 495, 8, "货");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 505, 8, orderBean.getItemDesc());
            printText(270, 505, 8, orderBean.getItemQty() + "  " + orderBean.getItemPkgValue());
            printText(350, 505, 8, orderBean.getItemKgs() + "kg");
            printText(450, 505, 8, orderBean.getItemCbm() + "m3");
            printLine(4, 565, 795, 565, 1);

            //费用信息
            printText(10, 575, 8, "会员卡号");
            printText(120, 575, 8, CommonUtil.judgmentTxtValue(orderBean.getContractNo()));
            printText(300, 575, 8, "送货费");
            printText(410, 575, 8, orderBean.getAmountShf() + "");

            printText(10, 605, 8, "代 收 款");
            printText(120, 605, 8, orderBean.getAmountCod() + "");
            // 接货费 joins this row, and 代收运费 gets its own row below; neither appears in the customer
            // copy, which is why this grid is one row taller.
            printText(300, 605, 8, "接货费");
            printText(410, 605, 8, orderBean.getAmountJhf() + "");

            printText(10, 635, 8, "代收时效");
            printText(300, 635, 8, "外转费");
            printText(410, 635, 8, orderBean.getAmountTransfer() + "");

            printText(10, 665, 8, "代收运费");
            printText(120, 665, 8, orderBean.getAmountCodFreight() + "");

            printText(10, 695, 8, "运    费");
            printText(120, 695, 8, orderBean.getAmountFreight() + "");

            printText(300, 695, 8, "叉车费");
            printText(410, 695, 8, (orderBean.getAmountOts2() + orderBean.getAmountOts3()) + "");

            printText(10, 725, 8, "保 价 费");
            printText(120, 725, 8, orderBean.getAmountBzf() + "");

            printText(300, 725, 8, "回单费");
            printText(410, 725, 8, orderBean.getAmountOts1() + "");

            printText(10, 755, 8, "现付合计");
            printText(120, 755, 8, orderBean.getTotalAmountXf() + "");

            printText(300, 755, 8, "提付合计");
            printText(410, 755, 8, orderBean.getTotalAmountTf() + "");

            printText(10, 785, 8, "月结合计");
            printText(120, 785, 8, orderBean.getTotalAmountXfyj() + "");
            printText(300, 785, 8, "费用合计");
            printText(410, 785, 8, orderBean.getTotalAmount() + "");

            printLine(4, 825, 795, 825, 1);

            //其他
            printText(10, 835, 8, "回单要求");
            printText(120, 835, 8, CommonUtil.judgmentTxtValue(orderBean.getHdModeValue()));
            printText(350, 835, 8, orderBean.getHdCount() + "份");
            printText(450, 835, 8, orderBean.getHdTypeValue());

            printText(10, 865, 8, "送货要求");
            printText(120, 865, 8, CommonUtil.judgmentTxtValue(orderBean.getDeliveryTypeValue()));

            printText(10, 895, 8, "放货类型");
            printText(120, 895, 8, CommonUtil.judgmentTxtValue(orderBean.getForFreeItem()));
            printText(10, 925, 8, "备    注");
            printText(120, 925, 8, CommonUtil.judgmentTxtValue(orderBean.getOrderRemark()));
            printLine(4, 965, 795, 965, 1);

            //导语
            printText(4, 975, 20, "发货须知：");
            printText(4, 995, 20, "1、本托运单等同运输合同具有法律效益，签字或未签字均视为客户认");
            printText(4, 1015, 20, "真阅读并同意我公司的运输条款，此货物查询的有效期为80天，如80天");
            printText(4, 1035, 20, "内无人领取货物我司可自行处理");
            printText(4, 1055, 20, "2、托运人托运的物品属于液体，水性流体，易碎品（玻璃，玻璃制品工");
            printText(4, 1075, 20, "艺品，工艺品，陶瓷制品）等物品不给予保价，如破损、灭失，只保丢");
            printText(4, 1095, 20, "不保损");
            printText(4, 1115, 20, "3、对因地震，战争等不可抗力引起的货物损毁，灭失概不赔付");
            printText(4, 1135, 20, "4、对未保价运输的物品，参照货物类别，按该件货物运费的5-10倍赔偿");
            printText(4, 1155, 20, "5、危险品、禁运品不给予托运，如托运虚报货名，出现一切后果由托运人负责");
            printLine(4, 1185, 795, 1185, 1);//横线

            //网点信息
            printText(10, 1195, 8, "网点名称");
            printText(120, 1195, 8, orderBean.getDiscDeptName());
            printText(10, 1225, 8, "网点电话");
            printText(120, 1225, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptTel()));
            // Same x as in the customer copy; y 1230 keeps it level with the phone row after the
            // 40-unit shift.
            printQRcode(424, 1230, WEI_XIN);
            printText(10, 1255, 8, "网点地址");
            printText(120, 1255, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptAddr()));

            printText(10, 1285, 8, "全国热线");
            printText(120, 1285, 8, "000—12345678");
            printText(10, 1315, 8, "官方网站");
            printText(120, 1315, 8, "www.logistics.example");

            printText(10, 1345, 8, "打印时间");
            printText(120, 1345, 8, DateUtil.getCurrentDateAndMinute());
            printLine(4, 1385, 795, 1385, 1);

            printLine(4, 80, 4, 1385, 1); //竖线
            printLine(795, 80, 795, 1385, 1);
        }
    }

    ///灵智打印模板
    class PrintOrderDeliveryLingZhi implements IPrintContent<OrderPrintBean> {

        /**
         * Shortened customer copy with the same header, party and goods blocks as
         * PrintOrderCustomer. The fee grid keeps only payment method, freight and the monthly
         * total, the requirements add a reference number, the remark comes from getCustomerRemark,
         * and the notice paragraph is left out, so the frame closes at 1115.
         */
        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            HPRTPrinterHelper.SetMag("2", "2");
            // The title starts at x 5 instead of the 80 used by the other slips.
            printText(5, 20, 8, "样本/示例速运收货-客户联");

            HPRTPrinterHelper.SetMag("1", "1");
            printLine(4, 80, 795, 80, 1);
            printBarCode(false,34, 100, 2, 60, false, orderBean.getOrderBarNo());
            printText(40, 170, 8, orderBean.getOrderNo());
            printText(300, 170, 8, orderBean.getServiceProductValue());
            printText(450, 170, 8, orderBean.getServiceTypeValue());
            printLine(4, 210, 795, 210, 1);

            ///发站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 255, 8, "发");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 235, 8, orderBean.getShipper());
            printText(220, 275, 8, orderBean.getShipperMobile());
            printText(110, 315, 8, orderBean.getBillDeptName());
            printText(110, 345, 8, CommonUtil.judgmentTxtValue(orderBean.getShipperAddr()));

            //到站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 405, 8, "收");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 385, 8, orderBean.getConsignee());
            printText(220, 425, 8, orderBean.getConsigneeMobile());
            printText(110, 465, 8, orderBean.getDiscDeptName());
            printText(110, 495, 8, CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            printLine(4, 555, 795, 555, 1);

            //货物信息
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 565, 8, "货");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 575, 8, orderBean.getItemDesc());
            printText(270, 575, 8, orderBean.getItemQty() + "  " + orderBean.getItemPkgValue());
            printText(350, 575, 8, orderBean.getItemKgs() + "kg");
            printText(450, 575, 8, orderBean.getItemCbm() + "m3");
            printLine(4, 635, 795, 635, 1);

            //费用信息
            printText(10, 645, 8, "会员卡号");
            printText(120, 645, 8, CommonUtil.judgmentTxtValue(orderBean.getContractNo()));
            printText(300, 645, 8, "付款方式");
            // Appending "" turns any return type into a String; a null result prints as the text
            // null.
            printText(410, 645, 8, orderBean.getAmountFreightPtValue()+"");

            printText(10, 675, 8, "运费");
            printText(120, 675, 8, orderBean.getAmountFreight()+"");
            printText(300, 675, 8, "月结合计");
            printText(410, 675, 8, orderBean.getTotalAmountXfyj() + "");

           //回单要求等
            printLine(4, 715, 795, 715, 1);

            // From here the rows follow the rule at 715, which is drawn just above, 30 units
            // apart: 725, 755, 785.
            printText(10, 725, 8, "回单要求");
            printText(120, 725, 8, CommonUtil.judgmentTxtValue(orderBean.getHdModeValue()));
            printText(350, 725, 8, orderBean.getHdCount() + "份");
            printText(450, 725, 8, orderBean.getHdTypeValue());

            printText(10, 755, 8, "送货要求");
            printText(120, 755, 8, CommonUtil.judgmentTxtValue(orderBean.getDeliveryTypeValue()));
            printText(10, 785, 8, "关联单号");
            printText(120, 785, 8, CommonUtil.judgmentTxtValue(orderBean.getOrderRefNo()));

            //备注
            printLine(4, 825, 795, 825, 1);
            // The remark box runs from the rule at 825 to the one at 915, which leaves room for
            // split lines at 835, 865 and 895.
            printText(10, 835, 8, "备    注");
            printText(120, 835, 8, CommonUtil.judgmentTxtValue(orderBean.getCustomerRemark()));

            //网点信息
            printLine(4, 915, 795, 915, 1);
            printText(10, 925, 8, "网点名称");
            printText(120, 925, 8, orderBean.getDiscDeptName());
            printText(10, 955, 8, "网点电话");
            printText(120, 955, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptTel()));
            // The QR code follows the network rows down to y 960, still at x 424.
            printQRcode(424, 960, WEI_XIN);
            printText(10, 985, 8, "网点地址");
            printText(120, 985, 8, CommonUtil.judgmentTxtValue(orderBean.getDiscDeptAddr()));

            printText(10, 1015, 8, "全国热线");
            printText(120, 1015, 8, "000—12345678");
            printText(10, 1045, 8, "官方网站");
            printText(120, 1045, 8, "www.logistics.example");

            printText(10, 1075, 8, "打印时间");
            printText(120, 1075, 8, DateUtil.getCurrentDateAndMinute());
            printLine(4, 1115, 795, 1115, 1);

            printLine(4, 80, 4, 1115, 1); //竖线
            printLine(795, 80, 795, 1115, 1);
        }
    }

    ///灵智打印模板
    class PrintOrderDeliverySubLingZhI implements IPrintContent<OrderPrintBean> {

        /**
         * Signature copy of the shortened layout: identical to PrintOrderDeliveryLingZhi down to
         * the remark box, then a signature block takes the place of the network details.
         */
        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            HPRTPrinterHelper.SetMag("2", "2");
            printText(5, 20, 8, "样本/示例速运收货-签收联");

            HPRTPrinterHelper.SetMag("1", "1");
            printLine(4, 80, 795, 80, 1);
            printBarCode(false,34, 100, 2, 60, false, orderBean.getOrderBarNo());
            printText(40, 170, 8, orderBean.getOrderNo());
            printText(300, 170, 8, orderBean.getServiceProductValue());
            printText(450, 170, 8, orderBean.getServiceTypeValue());
            printLine(4, 210, 795, 210, 1);

            ///发站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 255, 8, "发");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 235, 8, orderBean.getShipper());
            printText(220, 275, 8, orderBean.getShipperMobile());
            printText(110, 315, 8, orderBean.getBillDeptName());
            printText(110, 345, 8, CommonUtil.judgmentTxtValue(orderBean.getShipperAddr()));

            //到站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 405, 8, "收");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 385, 8, orderBean.getConsignee());
            printText(220, 425, 8, orderBean.getConsigneeMobile());
            printText(110, 465, 8, orderBean.getDiscDeptName());
            printText(110, 495, 8, CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            printLine(4, 555, 795, 555, 1);

            //货物信息
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 565, 8, "货");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 575, 8, orderBean.getItemDesc());
            printText(270, 575, 8, orderBean.getItemQty() + "  " + orderBean.getItemPkgValue());
            printText(350, 575, 8, orderBean.getItemKgs() + "kg");
            printText(450, 575, 8, orderBean.getItemCbm() + "m3");
            printLine(4, 635, 795, 635, 1);

            //费用信息
            printText(10, 645, 8, "会员卡号");
            printText(120, 645, 8, CommonUtil.judgmentTxtValue(orderBean.getContractNo()));
            printText(300, 645, 8, "付款方式");
            printText(410, 645, 8, orderBean.getAmountFreightPtValue()+"");

            printText(10, 675, 8, "运费");
            printText(120, 675, 8, orderBean.getAmountFreight()+"");
            printText(300, 675, 8, "月结合计");
            printText(410, 675, 8, orderBean.getTotalAmountXfyj() + "");

            //回单要求等
            printLine(4, 715, 795, 715, 1);

            printText(10, 725, 8, "回单要求");
            printText(120, 725, 8, CommonUtil.judgmentTxtValue(orderBean.getHdModeValue()));
            printText(350, 725, 8, orderBean.getHdCount() + "份");
            printText(450, 725, 8, orderBean.getHdTypeValue());

            printText(10, 755, 8, "送货要求");
            printText(120, 755, 8, CommonUtil.judgmentTxtValue(orderBean.getDeliveryTypeValue()));
            printText(10, 785, 8, "关联单号");
            printText(120, 785, 8, CommonUtil.judgmentTxtValue(orderBean.getOrderRefNo()));

            //备注
            printLine(4, 825, 795, 825, 1);
            printText(10, 835, 8, "备    注");
            printText(120, 835, 8, CommonUtil.judgmentTxtValue(orderBean.getCustomerRemark()));

            printLine(4, 915, 795, 915, 1);

            //签收信息
            printBarCode(false, 120, 925, 60, true, orderBean.getOrderNo());
            // The order-number barcode above uses the six-argument form, spanning y 925 to 985,
            // and this rule at 1015 closes its band. The two rows that follow are left blank for a
            // customer signature and an ID number.
            printLine(4, 1015, 795, 1015, 1);
            printText(10, 1025, 8, "客户签字");

            printLine(4, 1055, 795, 1055, 1);
            printText(10, 1065, 8, "身份证号");
            printLine(4, 1105, 795, 1105, 1);


            // The frame ends at the rule under the ID row, 1105, instead of at a network section.
            printLine(4, 80, 4, 1105, 1); //竖线
            printLine(795, 80, 795, 1105, 1);
        }
    }

    class PrintOrderDeliverySub implements IPrintContent<OrderPrintBean> {

        /**
         * Signature copy of the full layout. It has PrintOrderCustomer's header, party and goods
         * blocks and a fee grid that also shows 接货费, 代收运费 and 佣金. An order-number barcode with
         * signature and ID rows replaces the notice and network details.
         */
        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            HPRTPrinterHelper.SetMag("2", "2");
            printText(80, 20, 8, "示例速运收货-签收联");

            HPRTPrinterHelper.SetMag("1", "1");
            printLine(4, 80, 795, 80, 1);
            printBarCode(false,34, 100, 2, 60, false, orderBean.getOrderBarNo());
            printText(40, 170, 8, orderBean.getOrderNo());
            printText(300, 170, 8, orderBean.getServiceProductValue());
            printText(450, 170, 8, orderBean.getServiceTypeValue());
            printLine(4, 210, 795, 210, 1);

            ///发站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 255, 8, "发");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 235, 8, orderBean.getShipper());
            printText(220, 275, 8, orderBean.getShipperMobile());
            printText(110, 315, 8, orderBean.getBillDeptName());
            printText(110, 345, 8, CommonUtil.judgmentTxtValue(orderBean.getShipperAddr()));

            //到站
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 405, 8, "收");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 385, 8, orderBean.getConsignee());
            printText(220, 425, 8, orderBean.getConsigneeMobile());
            printText(110, 465, 8, orderBean.getDiscDeptName());
            printText(110, 495, 8, CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            printLine(4, 555, 795, 555, 1);

            //货物信息
            HPRTPrinterHelper.SetMag("2", "2");
            printText(10, 565, 8, "货");
            HPRTPrinterHelper.SetMag("1", "1");
            printText(110, 575, 8, orderBean.getItemDesc());
            printText(270, 575, 8, orderBean.getItemQty() + "  " + orderBean.getItemPkgValue());
            printText(350, 575, 8, orderBean.getItemKgs() + "kg");
            printText(450, 575, 8, orderBean.getItemCbm() + "m3");
            printLine(4, 635, 795, 635, 1);

            //费用信息
            printText(10, 645, 8, "会员卡号");
            printText(120, 645, 8, CommonUtil.judgmentTxtValue(orderBean.getContractNo()));
            printText(300, 645, 8, "送货费");
            printText(410, 645, 8, orderBean.getAmountShf() + "");

            printText(10, 675, 8, "代 收 款");
            printText(120, 675, 8, orderBean.getAmountCod() + "");
            printText(300, 675, 8, "接货费");
            printText(410, 675, 8, orderBean.getAmountJhf() + "");

            printText(10, 705, 8, "代收时效");
            printText(300, 705, 8, "外转费");
            printText(410, 705, 8, orderBean.getAmountTransfer() + "");

            printText(10, 735, 8, "代收运费");
            printText(120, 735, 8, orderBean.getAmountCodFreight() + "");
            // The commission row appears only in this template, so this grid runs one row past the
            // customer copy's, to 855.
            printText(300, 735, 8, "佣  金");
            printText(410, 735, 8, orderBean.getAmountYj() + "");

            printText(10, 765, 8, "运    费");
            printText(120, 765, 8, orderBean.getAmountFreight() + "");

            printText(300, 765, 8, "叉车费");
            printText(410, 765, 8, (orderBean.getAmountOts2() + orderBean.getAmountOts3()) + "");

            printText(10, 795, 8, "保 价 费");
            printText(120, 795, 8, orderBean.getAmountBzf() + "");

            printText(300, 795, 8, "回单费");
            printText(410, 795, 8, orderBean.getAmountOts1() + "");

            printText(10, 825, 8, "现付合计");
            printText(120, 825, 8, orderBean.getTotalAmountXf() + "");

            printText(300, 825, 8, "提付合计");
            printText(410, 825, 8, orderBean.getTotalAmountTf() + "");

            printText(10, 855, 8, "月结合计");
            printText(120, 855, 8, orderBean.getTotalAmountXfyj() + "");
            printText(300, 855, 8, "费用合计");
            printText(410, 855, 8, orderBean.getTotalAmount() + "");

            printLine(4, 895, 795, 895, 1);

            //其他
            printText(10, 905, 8, "回单要求");
            printText(120, 905, 8, CommonUtil.judgmentTxtValue(orderBean.getHdModeValue()));
            printText(350, 905, 8, orderBean.getHdCount() + "份");
            printText(450, 905, 8, orderBean.getHdTypeValue());

            printText(10, 935, 8, "送货要求");
            printText(120, 935, 8, CommonUtil.judgmentTxtValue(orderBean.getDeliveryTypeValue()));

            printText(10, 965, 8, "放货类型");
            printText(120, 965, 8, CommonUtil.judgmentTxtValue(orderBean.getForFreeItem()));
            printText(10, 995, 8, "备    注");
            printText(120, 995, 8, CommonUtil.judgmentTxtValue(orderBean.getOrderRemark()));
            printLine(4, 1035, 795, 1035, 1);

            //签收信息
            printBarCode(false, 120, 1045, 60, true, orderBean.getOrderNo());
            // The barcode above spans y 1045 to 1105; this rule at 1135 leaves a 30-unit gap
            // beneath it before the signature row.
            printLine(4, 1135, 795, 1135, 1);
            printText(10, 1145, 8, "客户签字");
            printLine(4, 1175, 795, 1175, 1);
            printText(10, 1185, 8, "身份证号");
            printLine(4, 1225, 795, 1225, 1);

            // The verticals end at 1225 to match the rule under the ID row.
            printLine(4, 80, 4, 1225, 1); //竖线
            printLine(795, 80, 795, 1225, 1);
        }
    }

    /**
     * Smaller label inside x 5 to 680: company and service values, departure and destination
     * departments, the consignee with print date and time, the address, and the order barcode with
     * its number printed underneath.
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean orderBean) throws Exception {
            // Bold is switched on once here and stays on for every text command of the label.
            textBold(true);
            setScan("2");

            // Company name and service values go through printSmallText (font 20) while
            // magnification is 2.
            printSmallText(5, 20, COMPANY_NAME);
            printSmallText(220, 20, orderBean.getServiceProductValue());
            printSmallText(330, 20, orderBean.getServiceTypeValue());
            printLine(5, 80, 680, 80, 1);

            // Headings print at magnification 1 and values at 2, so each setScan must come before
            // the text it governs; swapping the order would swap the sizes.
            setScan("1");
            printText(10, 90, "发站");
            printText(290, 90, "到站");
            setScan("2");
            printText(10, 140, orderBean.getBillDeptName());
            printText(290, 140, orderBean.getDiscDeptName());
            printLine(5, 200, 680, 200, 1);

            setScan("1");
            printText(10, 210, "收件人");
            // The date from DateUtil goes on the right of the heading row, and the time from
            // getCurrentTimeStr goes below it at y 250, both at magnification 1.
            printText(290, 210, DateUtil.getCurrentDateStr());
            setScan("2");
            printSmallText(40, 250, orderBean.getConsignee());
            setScan("1");
            printText(290, 250, getCurrentTimeStr());

            printLine(5, 300, 680, 300, 1);
            // Three verticals at x 5, 285 and 680 close the upper grid
            // between the rules at 80 and 300. The left column holds 发站 and 收件人, the right column
            // holds 到站 and the date and time.
            printLine(5, 80, 5, 300, 1);
            printLine(285, 80, 285, 300, 1);
            printLine(680, 80, 680, 300, 1);

            // The address is printed through the three-argument printText, so it is not split and
            // stays on one line after the 地址 prefix.
            printText(10, 310, "地址" + CommonUtil.judgmentTxtValue(orderBean.getConsigneeAddr()));
            // Width 2 and height 60 at y 350 put the barcode's lower edge at 410, where the same
            // bar number is printed as text at magnification 2.
            printBarCode(false, 35, 350, 2, 60, false, orderBean.getOrderBarNo());
            setScan("2");
            printText(45, 410, orderBean.getOrderBarNo());

        }
    }
}
