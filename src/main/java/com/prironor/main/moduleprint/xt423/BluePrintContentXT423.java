/*
 * Lays out and prints order slips and a parcel label on a Bluetooth printer driven through the
 * zpBluetoothPrinter SDK. Each inner class keeps the printer handed to its constructor and
 * implements IPrintContent<OrderPrintBean>. Its print method calls pageSetup first, then draws
 * text, barcodes, QR codes and lines at fixed dot coordinates read from the order, and calls print
 * last to output the page. All text goes through the outer printText, which wraps long strings and
 * stacks the wrapped lines. The inner classes are not static, so they can only be created through
 * an instance of BluePrintContentXT423.
 */
package com.prironor.main.moduleprint.xt423;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * XT-423 蓝牙打印机的打印内容
 */
class BluePrintContentXT423 {

    private final static int RATE = 8;
    /**
     * Passed as the last argument of every drawQrCode call.
     */
    private final static int ANGLE = 0;
    /**
     * Height given to every drawBarCode call. The order number printed under a slip barcode sits 8
     * dots below its bottom edge, for example barcode y 125 + 64 + 8 = 197.
     */
    private final static int BAR_COD_HEIGHT = 64;
    /**
     * Holds the same text as COMPANY_NAME. It is used only as the QR payload on the customer slip,
     * so that payload can change without touching the titles.
     */
    private final static String COMPANY_WEIXIN = "示例货运";
    /**
     * Used both in slip titles and as the QR payload on three of the slips.
     */
    private final static String COMPANY_NAME = "示例货运";


    /**
     * Wraps desc into lines with PrintContentUtil.formatTextList and draws line i at orgy + i *
     * 24. The extra drawText flag is always false, and HPlus, VPlus, InvertFont and rotation are
     * passed through unchanged. Callers place rows 32 dots apart and never check how many lines a
     * value wrapped into. A two-line value therefore puts its second line at orgy + 24, just
     * before the next fixed row at orgy + 32, and the layout below never shifts down. If the list
     * is empty, nothing is drawn.
     */
    private void printText(zpBluetoothPrinter zpBlueSDK, int orgx, int orgy,
                           String desc, int HPlus, int VPlus, int InvertFont, boolean rotation) {
        // 按宽度拆成多行，每行下移 3 * RATE
        List<String> listData = PrintContentUtil.formatTextList(desc, 70, 2.0);
        // Iterates over however many lines formatTextList returned. This is what lets the long
        // terms paragraphs run down the page from a single call.
        for (int i = 0; i < listData.size(); i++) {
            zpBlueSDK.drawText(orgx, orgy + (i * 3 * RATE), listData.get(i), HPlus, VPlus, InvertFont, false, rotation);
        }

    }

    /**
     * Integer division that truncates, for example 10 gives 2 and 3 gives 0.
     */
    private int fontSize(int fontSize) {
        return fontSize / 4;
    }

    /**
     * 订单-存根联
     */
    class PrintOrderDeliveryStub implements IPrintContent<OrderPrintBean> {

        /**
         * Printer handle set once by the constructor and used by print for pageSetup, every
         * drawing call and the final print.
         */
        private zpBluetoothPrinter zpBlueSDK;

        PrintOrderDeliveryStub(zpBluetoothPrinter zpBlueSDK) {
            this.zpBlueSDK = zpBlueSDK;
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // Page 568 dots wide, matching the right end x = 568 of the separator lines, and 1840
            // tall, the same as 230 * 8 on the customer slip.
            zpBlueSDK.pageSetup(568, 1840);
            // 打印标题
            printText(zpBlueSDK, 104, 40, COMPANY_NAME + "-存根联", 4, 0, 0, false);
            // 客服热线
            printText(zpBlueSDK, 104, 93, "客服热线:400-000-0000", 2, 0, 1, false);
            //订单号及条形码
            zpBlueSDK.drawBarCode(104, 125, order.getOrderNo(), 1, false, 3, BAR_COD_HEIGHT);
            // The order number text starts at x 184 under the barcode drawn at x 104.
            printText(zpBlueSDK, 184, 197, order.getOrderNo(), 2, 0, 0, false);
            // The value from getReprint goes through judgmentTxtValue and is placed at the right
            // end of the order-number row.
            printText(zpBlueSDK, 424, 197, CommonUtil.judgmentTxtValue(order.getReprint()), 2, 0, 0, false);
            //开票部门
            printText(zpBlueSDK, 24, 229, String.format("开票部门:%s %s", order.getBillPrintName(), order.getBillDeptTel()), 2, 0, 1, false);
            //目的站
            printText(zpBlueSDK, 24, 261, String.format("目的站:%s %s %s", order.getDiscPrintName(), CommonUtil.judgmentTxtValue(order.getDestDeptName()), CommonUtil.judgmentTxtValue(order.getDiscDeptTel())), 2, 0, 0, false);
            //发货人
            printText(zpBlueSDK, 24, 293, String.format("发货人:%s %s %s", order.getShipper(), order.getShipperMobile(), CommonUtil.judgmentTxtValue(order.getShipperTel())), 2, 0, 1, false);
            //第一行表格
            printText(zpBlueSDK, 24, 325, "货物名称", 2, 0, 0, false);
            // Column headers start at x 24 and step 120 dots: 24, 144, 264, 384, 504. The value
            // row below uses the same x positions so each value lines up under its header.
            printText(zpBlueSDK, 144, 325, "件数", 2, 0, 0, false);
            printText(zpBlueSDK, 264, 325, "包装", 2, 0, 0, false);
            printText(zpBlueSDK, 384, 325, "重量", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 325, "体积", 2, 0, 0, false);
            //第二行表格
            printText(zpBlueSDK, 24, 357, CommonUtil.judgmentTxtValue(order.getItemDesc()), 2, 0, 0, false);
            // The quantity is converted with String.valueOf because printText takes only a String.
            printText(zpBlueSDK, 144, 357, String.valueOf(order.getItemQty()), 2, 0, 0, false);
            printText(zpBlueSDK, 264, 357, CommonUtil.judgmentTxtValue(order.getItemPkgValue()), 2, 0, 0, false);
            // Weight and volume are written with a unit suffix appended by string concatenation.
            printText(zpBlueSDK, 384, 357, order.getItemKgs() + "Kg", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 357, order.getItemCbm() + "m3", 2, 0, 0, false);
            //收货人
            printText(zpBlueSDK, 24, 389, String.format("收货人:%s %s %s", order.getConsignee(), order.getConsigneeMobile(), CommonUtil.judgmentTxtValue(order.getConsigneeTel())), 2, 0, 1, false);
            //收件人地址
            printText(zpBlueSDK, 24, 421, "收货地址:" + CommonUtil.judgmentTxtValue(order.getConsigneeAddr()), 2, 0, 0, false);
            // A horizontal rule at y 453 (both ends share the y) separates the party and goods
            // block from the charges block.
            zpBlueSDK.drawLine(1, 24, 453, 568, 453, true);
            //费用情况
            printText(zpBlueSDK, 24, 469, "送货费:" + order.getAmountShf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 469, "代收款:" + order.getAmountCod(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 501, "代收运费:" + order.getAmountCodFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 501, "运费:" + order.getAmountFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 533, "接货费:" + order.getAmountJhf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 533, "保价费:" + order.getAmountBzf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 565, "回单付:" + order.getTotalAmountHdf(), 2, 0, 0, false);
            // The only charge drawn with InvertFont set to 1 on this slip.
            printText(zpBlueSDK, 320, 565, "到付:" + order.getTotalAmountTf(), 2, 0, 1, false);
            printText(zpBlueSDK, 24, 597, "现付:" + order.getTotalAmountXf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 629, "回单要求:" + CommonUtil.judgmentTxtValue(order.getHdModeValue()), 2, 0, 0, false);
            // Receipt count and type are formatted into one string in the right column beside the
            // receipt requirement.
            printText(zpBlueSDK, 320, 629, String.format("%s份 %s", order.getHdCount(), order.getHdTypeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 661, "客户备注:" + CommonUtil.judgmentTxtValue(order.getOrderRemark()), 2, 0, 0, false);
            // 打印二维码
            zpBlueSDK.drawQrCode(400, 661, COMPANY_NAME, 0, 1, ANGLE);
            printText(zpBlueSDK, 24, 693, "开单时间:", 2, 0, 0, false);
            // The time printed comes from DateUtil.getCurrentDateAndMinute, called during print.
            // It reflects when the slip is printed, and no order field is read here.
            printText(zpBlueSDK, 136, 693, DateUtil.getCurrentDateAndMinute(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 725, "收款人:" + CommonUtil.judgmentTxtValue(order.getContractName()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 757, "银行:" + CommonUtil.judgmentTxtValue(order.getBankNameValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 789, "卡号:" + CommonUtil.judgmentTxtValue(order.getBankAccount()), 2, 0, 0, false);
            printText(zpBlueSDK, 400, 789, "扫码查货", 2, 0, 0, false);
            printText(zpBlueSDK, 24, 821, "本人已阅读并完全理解以下条款", 2, 0, 1, false);
            printText(zpBlueSDK, 24, 853, "您的签字意味着货物以完整签收:______", 2, 0, 1, false);
            // This one call produces the whole terms block. printText wraps it into as many 24-dot
            // lines as needed, starting at y 885, so the length of this text decides how much of
            // the 1840-dot page is used.
            printText(zpBlueSDK, 24, 885, "物流服务条款:托运人寄件价值超过人民币1000元的物品，寄件时向应我司如实声明；未声明价值的，货物出现破损、丢失、受湖、污染等其他货物损失，将按照货物价值不超过1000元处理。1、己办理保价运输的，发生货物灭失、损毁，承运人按如下条款赔偿:货物全部灭失，按货物保价价值赔偿。货物部分损毁或灭失，按货物保价价值和损失比例进行赔偿，最高不超过货物保价价值；货物保价价值高于货物实际价值的，按货物实际价值赔偿。2、未办理货物保价运输，发生货物丢损，承运人对损失货物的赔偿为损失货物所对应运费的5倍赔偿，最高不超过1000元。3、托运货物按货物性质包装完好，易碎物品请钉木箱，交付货物时，外包装完好，内件丢损，我司不予理赔。4、托运货物内不得夹带国家禁止运输、限制运输物品和危险物品。如发现托运人谎报承运信息，夹带上述物品，按有关规定处理并承担一切经济损失及相应的刑事责任。5、货物的毁损、灭失是因为不可抗力、货物本的自性顶或者合理损耗以及托运人、收货人的过错造成的，不承担损害赔偿责任6、鲜活、易碎物品、液体制品等保丢不保损。7、货物正常签收后出现的任何情况，我司将不承担责任。8、承运货物因延误时效造成的连带责任我司概不负责。9、此单有效日期一个月。", 2, 0, 0, false);
            // Outputs the page after all drawing. The label class passes 0, 1 instead of 0, 0.
            zpBlueSDK.print(0, 0);
        }
    }

    /**
     * 订单-客户联
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        /**
         * Printer handle set by the constructor and used throughout print.
         */
        private zpBluetoothPrinter zpBlueSDK;

        PrintOrderCustomer(zpBluetoothPrinter zpBlueSDK) {
            this.zpBlueSDK = zpBlueSDK;
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // Height is written as 230 * 8 = 1840 dots, the same value the delivery-stub slip uses
            // as a literal.
            zpBlueSDK.pageSetup(568, 230 * 8);
            // A WeChat notice line sits at the very top, so the title, hotline, barcode and order
            // number each start lower than on the other slips.
            printText(zpBlueSDK, 104, 40, "更改信息请加微信号：EXAMPLE0000", 2, 0, 0, false);
            // 打印标题
            printText(zpBlueSDK, 104, 69, COMPANY_NAME + "-客户联", 4, 0, 0, false);
            // 客服热线
            printText(zpBlueSDK, 104, 157, "客服热线:400-000-0000", 2, 0, 0, false);
            //订单号及条形码
            zpBlueSDK.drawBarCode(104, 189, order.getOrderNo(), 1, false, 3, BAR_COD_HEIGHT);
            printText(zpBlueSDK, 184, 261, order.getOrderNo(), 2, 0, 0, false);
            printText(zpBlueSDK, 464, 261, CommonUtil.judgmentTxtValue(order.getReprint()), 2, 0, 0, false);
            //开票部门
            printText(zpBlueSDK, 24, 293, String.format("开票部门:%s %s", order.getBillPrintName(), CommonUtil.judgmentTxtValue(order.getBillDeptTel())), 2, 0, 0, false);
            //目的站
            printText(zpBlueSDK, 24, 325, String.format("目的站:%s %s %s", order.getDiscPrintName(), CommonUtil.judgmentTxtValue(order.getDestDeptName()), CommonUtil.judgmentTxtValue(order.getDiscDeptTel())), 2, 0, 1, false);
            //发货人
            printText(zpBlueSDK, 24, 357, String.format("发货人:%s %s %s", order.getShipper(), order.getShipperMobile(), CommonUtil.judgmentTxtValue(order.getShipperTel())), 2, 0, 1, false);
            //收货人
            printText(zpBlueSDK, 24, 389, String.format("收货人:%s %s %s", order.getConsignee(), order.getConsigneeMobile(), CommonUtil.judgmentTxtValue(order.getConsigneeTel())), 2, 0, 1, false);
            //收件人地址
            printText(zpBlueSDK, 24, 421, "收货地址:" + CommonUtil.judgmentTxtValue(order.getConsigneeAddr()), 2, 0, 1, false);
            //第一行表格
            printText(zpBlueSDK, 24, 453, "货物名称", 2, 0, 0, false);
            printText(zpBlueSDK, 144, 453, "件数", 2, 0, 0, false);
            printText(zpBlueSDK, 264, 453, "包装", 2, 0, 0, false);
            printText(zpBlueSDK, 384, 453, "重量", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 453, "体积", 2, 0, 0, false);
            //第二行表格
            printText(zpBlueSDK, 24, 485, CommonUtil.judgmentTxtValue(order.getItemDesc()), 2, 0, 0, false);
            printText(zpBlueSDK, 144, 485, String.valueOf(order.getItemQty()), 2, 0, 1, false);
            printText(zpBlueSDK, 264, 485, CommonUtil.judgmentTxtValue(order.getItemPkgValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 384, 485, order.getItemKgs() + "Kg", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 485, order.getItemCbm() + "m3", 2, 0, 0, false);

            zpBlueSDK.drawLine(1, 24, 517, 568, 517, true);
            //费用情况
            printText(zpBlueSDK, 24, 533, "代收款:" + order.getAmountCod(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 533, "送货费:" + order.getAmountShf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 565, "代收运费:" + order.getAmountCodFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 565, "接货费:" + order.getAmountJhf(), 2, 0, 0, false);
            // The declared value comes from getAmountBxf. The insurance fee on the next line comes
            // from getAmountBzf.
            printText(zpBlueSDK, 24, 597, "声明价值:" + order.getAmountBxf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 597, "保价费:" + order.getAmountBzf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 629, "月结合计:" + order.getTotalAmountXfyj(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 629, "运费:" + order.getAmountFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 661, "回单付合计:" + order.getTotalAmountHdf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 661, "现付应收:" + order.getTotalAmountXf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 693, "提货应收:" + order.getPrepayAmount(), 2, 0, 0, false);

            printText(zpBlueSDK, 24, 725, "回单要求:" + CommonUtil.judgmentTxtValue(order.getHdModeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 725, String.format("%s份 %s", order.getHdCount(), order.getHdTypeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 757, "客户备注:" + CommonUtil.judgmentTxtValue(order.getOrderRemark()), 2, 0, 0, false);
            // 打印二维码
            zpBlueSDK.drawQrCode(400, 757, COMPANY_WEIXIN, 0, 1, ANGLE);
            printText(zpBlueSDK, 24, 789, "开单时间:", 2, 0, 0, false);
            printText(zpBlueSDK, 136, 789, DateUtil.getCurrentDateAndMinute(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 821, "收款人:" + CommonUtil.judgmentTxtValue(order.getContractName()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 853, "银行:" + CommonUtil.judgmentTxtValue(order.getBankNameValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 885, "卡号:" + CommonUtil.judgmentTxtValue(order.getBankAccount()), 2, 0, 0, false);
            printText(zpBlueSDK, 400, 885, "扫码查货", 2, 0, 0, false);
            printText(zpBlueSDK, 24, 917, "本人已阅读并完全理解以下条款__________", 2, 0, 0, false);
            // HPlus is 1 here rather than 2, unlike the terms text on the two stub slips.
            printText(zpBlueSDK, 24, 949, "物流服务条款:托运人寄件价值超过人民币1000元的物品，寄件时向应我司如实声明；未声明价值的，货物出现破损、丢失、受湖、污染等其他货物损失，将按照货物价值不超过1000元处理。1、己办理保价运输的，发生货物灭失、损毁，承运人按如下条款赔偿:货物全部灭失，按货物保价价值赔偿。货物部分损毁或灭失，按货物保价价值和损失比例进行赔偿，最高不超过货物保价价值；货物保价价值高于货物实际价值的，按货物实际价值赔偿。2、未办理货物保价运输，发生货物丢损，承运人对损失货物的赔偿为损失货物所对应运费的5倍赔偿，最高不超过1000元。3、托运货物按货物性质包装完好，易碎物品请钉木箱，交付货物时，外包装完好，内件丢损，我司不予理赔。4、托运货物内不得夹带国家禁止运输、限制运输物品和危险物品。如发现托运人谎报承运信息，夹带上述物品，按有关规定处理并承担一切经济损失及相应的刑事责任。5、货物的毁损、灭失是因为不可抗力、货物本的自性顶或者合理损耗以及托运人、收货人的过错造成的，不承担损害赔偿责任6、鲜活、易碎物品、液体制品等保丢不保损。7、货物正常签收后出现的任何情况，我司将不承担责任。8、承运货物因延误时效造成的连带责任我司概不负责。9、此单有效日期一个月。", 1, 0, 0, false);
            // Top edge of the notice box at RATE * 168 + 5 = 1349. The two vertical sides that
            // follow run 320 dots down to 1669, where a closing horizontal line is drawn later.
            zpBlueSDK.drawLine(1, 24, (RATE * 168) + 5, 568, (RATE * 168) + 5, true);
            zpBlueSDK.drawLine(1, 24, (RATE * 168) + 5, 24, (RATE * 168) + 5 + 320, true);
            zpBlueSDK.drawLine(1, 568, (RATE * 168) + 5, 568, (RATE * 168) + 5 + 320, true);
            // Title inside the box at 1349 + 32 = 1381. The divider under it is at 1413, another
            // 32 down.
            printText(zpBlueSDK, 184, (RATE * 168) + 37, "重要通知", 2, 0, 1, false);
            zpBlueSDK.drawLine(1, 24, 1413, 568, 1413, true);
            // Notice lines follow at 32-dot steps, 1445 to 1637, all inside the box that closes at
            // 1669.
            printText(zpBlueSDK, 64, 1445, "为庆祝我公司在贵州区域成功开业,", 2, 0, 1, false);
            printText(zpBlueSDK, 64, 1477, "3月18日至4月18日运费一律按五折收取", 2, 0, 1, false);
            zpBlueSDK.drawLine(1, 24, 1509, 568, 1509, true);
            printText(zpBlueSDK, 64, 1541, "3月25日将开通以下线路：金沙县、台江县、", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 1573, "剑河县、三穗县、施秉县、印江县、思南县、", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 1605, "沿河县、德江县、三都县、独山县、安龙县、", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 1637, "贞丰县", 2, 0, 0, false);
            zpBlueSDK.drawLine(1, 24, 1669, 568, 1669, true);
            zpBlueSDK.print(0, 0);
        }
    }

    /**
     * 订单-存根联
     */
    class PrintOrderStub implements IPrintContent<OrderPrintBean> {


        /**
         * Printer handle set by the constructor and used throughout print.
         */
        private zpBluetoothPrinter zpBlueSDK;

        PrintOrderStub(zpBluetoothPrinter zpBlueSDK) {
            this.zpBlueSDK = zpBlueSDK;
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // Shorter page than the customer slip: 200 * 8 = 1600 dots.
            zpBlueSDK.pageSetup(568, 200 * 8);

            // 打印标题
            printText(zpBlueSDK, 104, 40, COMPANY_NAME + "-存根联", 4, 0, 0, false);
            // 客服热线
            printText(zpBlueSDK, 104, 93, "客服热线:400-000-0000", 2, 0, 0, false);

            //订单号及条形码
            zpBlueSDK.drawBarCode(104, 125, order.getOrderNo(), 1, false, 3, BAR_COD_HEIGHT);
            // This stub prints no reprint marker next to the order number. The QR code takes that
            // row at x 400 instead.
            printText(zpBlueSDK, 184, 197, order.getOrderNo(), 2, 0, 0, false);
            // 打印二维码
            zpBlueSDK.drawQrCode(400, 197, COMPANY_NAME, 0, 2, ANGLE);
            //开票
            printText(zpBlueSDK, 24, (RATE * 28) + 5, String.format("开票:%s %s", order.getBillPrintName(), order.getBillDeptTel()), 2, 0, 0, false);
            //到达
            printText(zpBlueSDK, 24, 261, String.format("到达:%s %s %s", order.getDiscPrintName(), CommonUtil.judgmentTxtValue(order.getDestDeptName()), CommonUtil.judgmentTxtValue(order.getDiscDeptTel())), 2, 0, 0, false);
            //发货
            printText(zpBlueSDK, 24, 293, String.format("发货:%s %s %s", order.getShipper(), order.getShipperMobile(), CommonUtil.judgmentTxtValue(order.getShipperTel())), 2, 0, 0, false);
            //收货
            printText(zpBlueSDK, 24, 325, String.format("收货:%s %s %s", order.getConsignee(), order.getConsigneeMobile(), CommonUtil.judgmentTxtValue(order.getConsigneeTel())), 2, 0, 0, false);
            // Caption placed under the QR code, which starts at (400, 197).
            printText(zpBlueSDK, 400, 325, "关注下单", 2, 0, 0, false);
            //第一行表格
            printText(zpBlueSDK, 24, 357, "货物名称", 2, 0, 0, false);
            printText(zpBlueSDK, 144, 357, "件数", 2, 0, 0, false);
            printText(zpBlueSDK, 264, 357, "包装", 2, 0, 0, false);
            printText(zpBlueSDK, 384, 357, "重量", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 357, "体积", 2, 0, 0, false);
            //第二行表格
            printText(zpBlueSDK, 24, 389, CommonUtil.judgmentTxtValue(order.getItemDesc()), 2, 0, 0, false);
            printText(zpBlueSDK, 144, 389, String.valueOf(order.getItemQty()), 2, 0, 0, false);
            printText(zpBlueSDK, 264, 389, CommonUtil.judgmentTxtValue(order.getItemPkgValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 384, 389, order.getItemKgs() + "Kg", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 389, order.getItemCbm() + "m³", 2, 0, 0, false);

            // Rule at y 421 separating the goods table from the charges.
            zpBlueSDK.drawLine(1, 24, 421, 568, 421, true);
            //费用情况
            printText(zpBlueSDK, 24, 437, "代收款:" + order.getAmountCod(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 437, "送货费:" + order.getAmountShf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 469, "代收运费:" + order.getAmountCodFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 469, "接货费:" + order.getAmountJhf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 501, "保价费:" + order.getAmountBzf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 501, "运费:" + order.getAmountFreight(), 2, 0, 0, false);
            // This slip shows getTotalAmount and getTotalAmountXf as totals, where the other slips
            // list separate prepaid and receipt-paid totals.
            printText(zpBlueSDK, 24, 533, "费用合计:" + order.getTotalAmount(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 533, "现付合计:" + order.getTotalAmountXf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 565, "回单要求:" + CommonUtil.judgmentTxtValue(order.getHdModeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 565, String.format("%s份 %s", order.getHdCount(), order.getHdTypeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 597, "客户备注:" + CommonUtil.judgmentTxtValue(order.getOrderRemark()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 629, "开单时间:", 2, 0, 0, false);
            printText(zpBlueSDK, 136, 629, DateUtil.getCurrentDateAndMinute(), 2, 0, 0, false);
            // Payee, bank and card are printed as a small table: headers at y 661 and values at
            // 693, in columns x 24, 144 and 264.
            printText(zpBlueSDK, 24, 661, "收款人", 2, 0, 0, false);
            printText(zpBlueSDK, 144, 661, "银行", 2, 0, 0, false);
            printText(zpBlueSDK, 264, 661, "卡号", 2, 0, 0, false);
            printText(zpBlueSDK, 24, 693, CommonUtil.judgmentTxtValue(order.getContractName()), 2, 0, 0, false);
            printText(zpBlueSDK, 144, 693, CommonUtil.judgmentTxtValue(order.getBankNameValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 264, 693, CommonUtil.judgmentTxtValue(order.getBankAccount()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 725, "本人已阅读并完全理解以下条款__________", 2, 0, 0, false);
            // The terms start at 757 and wrap downward from there. This is the last drawing before
            // output.
            printText(zpBlueSDK, 24, 757, "物流服务条款:托运人寄件价值超过人民币1000元的物品，寄件时向应我司如实声明；未声明价值的，货物出现破损、丢失、受湖、污染等其他货物损失，将按照货物价值不超过1000元处理。1、己办理保价运输的，发生货物灭失、损毁，承运人按如下条款赔偿:货物全部灭失，按货物保价价值赔偿。货物部分损毁或灭失，按货物保价价值和损失比例进行赔偿，最高不超过货物保价价值；货物保价价值高于货物实际价值的，按货物实际价值赔偿。2、未办理货物保价运输，发生货物丢损，承运人对损失货物的赔偿为损失货物所对应运费的5倍赔偿，最高不超过1000元。3、托运货物按货物性质包装完好，易碎物品请钉木箱，交付货物时，外包装完好，内件丢损，我司不予理赔。4、托运货物内不得夹带国家禁止运输、限制运输物品和危险物品。如发现托运人谎报承运信息，夹带上述物品，按有关规定处理并承担一切经济损失及相应的刑事责任。5、货物的毁损、灭失是因为不可抗力、货物本的自性顶或者合理损耗以及托运人、收货人的过错造成的，不承担损害赔偿责任6、鲜活、易碎物品、液体制品等保丢不保损。7、货物正常签收后出现的任何情况，我司将不承担责任。8、承运货物因延误时效造成的连带责任我司概不负责。9、此单有效日期一个月。", 2, 0, 0, false);
            zpBlueSDK.print(0, 0);
        }
    }

    /**
     * 订单-客户联
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        /**
         * Printer handle set by the constructor and used throughout print.
         */
        private zpBluetoothPrinter zpBlueSDK;

        PrintOrderDelivery(zpBluetoothPrinter zpBlueSDK) {
            this.zpBlueSDK = zpBlueSDK;
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // Page height 160 * 8 = 1280 dots, shorter than the customer slip, which carries the
            // same notice box.
            zpBlueSDK.pageSetup(568, 160 * 8);
            // 打印标题
            printText(zpBlueSDK, 104, 40, COMPANY_NAME + "-客户联", 4, 0, 0, false);
            // 客服热线
            printText(zpBlueSDK, 104, 93, "客服热线:400-000-0000", 2, 0, 0, false);
            //订单号及条形码
            zpBlueSDK.drawBarCode(104, 125, order.getOrderNo(), 1, false, 3, BAR_COD_HEIGHT);
            printText(zpBlueSDK, 184, 197, order.getOrderNo(), 2, 0, 0, false);
            printText(zpBlueSDK, 464, 197, CommonUtil.judgmentTxtValue(order.getReprint()), 2, 0, 0, false);
            //开票部门
            printText(zpBlueSDK, 24, (RATE * 28) + 5, String.format("开票部门:%s %s", order.getBillPrintName(), order.getBillDeptTel()), 2, 0, 0, false);
            //目的站
            printText(zpBlueSDK, 24, 261, String.format("目的站:%s %s %s", order.getDiscPrintName(), CommonUtil.judgmentTxtValue(order.getDestDeptName()), CommonUtil.judgmentTxtValue(order.getDiscDeptTel())), 2, 0, 1, false);
            //发货人
            printText(zpBlueSDK, 24, 293, String.format("发货人:%s %s %s", order.getShipper(), order.getShipperMobile(), CommonUtil.judgmentTxtValue(order.getShipperTel())), 2, 0, 1, false);
            //收货人
            printText(zpBlueSDK, 24, 325, String.format("收货人:%s %s %s", order.getConsignee(), order.getConsigneeMobile(), CommonUtil.judgmentTxtValue(order.getConsigneeTel())), 2, 0, 1, false);
            //收件人地址
            printText(zpBlueSDK, 24, 357, CommonUtil.judgmentTxtValue(order.getConsigneeAddr()), 2, 0, 1, false);
            //第一行表格
            printText(zpBlueSDK, 24, 389, "货物名称", 2, 0, 0, false);
            printText(zpBlueSDK, 144, 389, "件数", 2, 0, 0, false);
            printText(zpBlueSDK, 264, 389, "包装", 2, 0, 0, false);
            printText(zpBlueSDK, 384, 389, "重量", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 389, "体积", 2, 0, 0, false);
            //第二行表格
            printText(zpBlueSDK, 24, 421, CommonUtil.judgmentTxtValue(order.getItemDesc()), 2, 0, 0, false);
            printText(zpBlueSDK, 144, 421, String.valueOf(order.getItemQty()), 2, 0, 1, false);
            printText(zpBlueSDK, 264, 421, CommonUtil.judgmentTxtValue(order.getItemPkgValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 384, 421, order.getItemKgs() + "Kg", 2, 0, 0, false);
            printText(zpBlueSDK, 504, 421, order.getItemCbm() + "m3", 2, 0, 0, false);
            zpBlueSDK.drawLine(1, 24, 453, 568, 453, true);
            //费用情况
            printText(zpBlueSDK, 24, 469, "代收款:" + order.getAmountCod(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 469, "送货费:" + order.getAmountShf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 501, "代收运费:" + order.getAmountCodFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 501, "接货费:" + order.getAmountJhf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 533, "声明价值:" + order.getAmountBxf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 533, "保价费:" + order.getAmountBzf(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 565, "月结合计:" + order.getTotalAmountXfyj(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 565, "运费:" + order.getAmountFreight(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 597, "回单付合计:" + order.getTotalAmountHdf(), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 597, "现付应收:" + order.getTotalAmountXf(), 2, 0, 0, false);
            // The only charge row here drawn with InvertFont set to 1.
            printText(zpBlueSDK, 24, 629, "提货应收:" + order.getPrepayAmount(), 2, 0, 1, false);
            printText(zpBlueSDK, 24, 661, "回单要求:" + CommonUtil.judgmentTxtValue(order.getHdModeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 320, 661, String.format("%s份 %s", order.getHdCount(), order.getHdTypeValue()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 693, "客户备注:" + CommonUtil.judgmentTxtValue(order.getOrderRemark()), 2, 0, 0, false);
            // 打印二维码
            zpBlueSDK.drawQrCode(400, 693, COMPANY_NAME, 0, 1, ANGLE);
            printText(zpBlueSDK, 24, 725, "开单时间:", 2, 0, 0, false);
            printText(zpBlueSDK, 136, 725, DateUtil.getCurrentDateAndMinute(), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 757, "收款人:" + CommonUtil.judgmentTxtValue(order.getContractName()), 2, 0, 0, false);
            printText(zpBlueSDK, 24, 789, "银行:" + CommonUtil.judgmentTxtValue(order.getBankNameValue()), 2, 0, 0, false);
            // The card row is 40 dots below the bank row rather than the usual 32.
            printText(zpBlueSDK, 24, 829, "卡号:" + CommonUtil.judgmentTxtValue(order.getBankAccount()), 2, 0, 0, false);
            printText(zpBlueSDK, 400, 829, "扫码查货", 2, 0, 0, false);
            // The box top is at 861. The two sides run down to 1181, where the closing line is
            // drawn after the notice text.
            zpBlueSDK.drawLine(1, 24, 861, 568, 861, true);
            zpBlueSDK.drawLine(1, 24, 861, 24, 1181, true);
            zpBlueSDK.drawLine(1, 568, 861, 568, 1181, true);
            // Notice title at 861 + 32 = 893, with a divider 32 below at 925.
            printText(zpBlueSDK, 184, 893, "重要通知", 2, 0, 0, false);
            zpBlueSDK.drawLine(1, 24, 925, 568, 925, true);
            printText(zpBlueSDK, 64, 957, "为庆祝我公司在贵州区域成功开业,", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 989, "3月18日至4月18日运费一律按五折收取", 2, 0, 0, false);
            zpBlueSDK.drawLine(1, 24, 1021, 568, 1021, true);
            printText(zpBlueSDK, 64, 1053, "3月25日将开通以下线路：三都县、独山区、", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 1085, "贞丰县、台江县、绥阳县、剑河县、施秉县、", 2, 0, 0, false);
            printText(zpBlueSDK, 64, 1117, "安龙县、三穗县、德江县、正安县、印江县、", 2, 0, 0, false);
            // The trailing newline is part of the string handed to formatTextList.
            printText(zpBlueSDK, 64, 1149, "沿河县、金沙县\n", 2, 0, 0, false);
            // Closes the box at 1181, the bottom y used by both side lines.
            zpBlueSDK.drawLine(1, 24, 1181, 568, 1181, true);
            zpBlueSDK.print(0, 0);
        }
    }

    /**
     * Draws one parcel label for a single piece of the order. It has a border, a horizontal and a
     * vertical barcode, the destination, the issuer and time, and a piece-count line.
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {
        private zpBluetoothPrinter zpBlueSDK;

        PrintLabel(zpBluetoothPrinter zpBlueSDK) {
            this.zpBlueSDK = zpBlueSDK;
        }

        @Override
        public void print(OrderPrintBean order) throws Exception {
            // 50 * 8 = 400 dots tall and 80 * 8 = 640 wide. The border is drawn only out to x 552.
            int label_height = 50 * 8, label_width = 80 * 8;
            zpBlueSDK.pageSetup(label_width, label_height);

            // The border runs from y 8 (RATE * 1) down to label_height - 32 = 368, between x 24
            // and x 552.
            zpBlueSDK.drawLine(1, 24, RATE * 1, 552, 8, true);//上
            zpBlueSDK.drawLine(1, 24, RATE * 1, 24, label_height - 32, true);//左
            zpBlueSDK.drawLine(1, 552, RATE * 1, 552, label_height - 32, true);//右
            zpBlueSDK.drawLine(1, 24, label_height - 32, 552, label_height - 32, true);//下
            // The department number is drawn at a larger HPlus (4) in the top-left corner, at y
            // RATE = 8.
            printText(zpBlueSDK, 48, RATE, CommonUtil.judgmentTxtValue(order.getDlvrDeptNo()), 4, 0, 1, false);
            // The barcode starts at y 8, so its text row at RATE * 10 = 80 lies 8 dots below its
            // 64-dot height.
            zpBlueSDK.drawBarCode(144, 8, order.getOrderBarNo(), 1, false, 2, BAR_COD_HEIGHT);
            printText(zpBlueSDK, 144, (RATE * 10), CommonUtil.judgmentTxtValue(order.getOrderBarNo()), 2, 0, 0, false);
            printText(zpBlueSDK, 464, (RATE * 10), CommonUtil.judgmentTxtValue(order.getReprint()), 2, 0, 0, false);
            // 左侧竖向条形码
            zpBlueSDK.drawBarCode(24, label_height - 32, order.getOrderBarNo(), 1, true, 2, BAR_COD_HEIGHT);
            // Text for the vertical barcode at y RATE * 42 = 336, with VPlus 1. Every other text
            // on the page passes 0.
            printText(zpBlueSDK, 104, RATE * 42, CommonUtil.judgmentTxtValue(order.getOrderBarNo()), 2, 1, 0, false);
            // Two rules split the label: a horizontal one at y RATE * 15 = 120 from x 144 to 552,
            // and a vertical one at x 144 down to the bottom border. Everything to the right of x
            // 144 below y 120 is the details panel.
            zpBlueSDK.drawLine(1, 144, RATE * 15, 552, 120, true);
            zpBlueSDK.drawLine(1, 144, RATE * 15, 144, label_height - 32, true);
            // The destination joins the print name and department name with a hyphen, both passed
            // through judgmentTxtValue.
            printText(zpBlueSDK, 152, RATE * 17, "到站:" + CommonUtil.judgmentTxtValue(order.getDiscPrintName()) + "-"
                    + CommonUtil.judgmentTxtValue(order.getDestDeptName()), 4, 0, 1, false);
            printText(zpBlueSDK, 152, RATE * 23, "开票人:" + CommonUtil.judgmentTxtValue(order.getBillPrintName()), 2, 0, 0, false);
            printText(zpBlueSDK, 152, RATE * 27, "开票时间:", 2, 0, 0, false);
            printText(zpBlueSDK, 264, RATE * 27, DateUtil.getCurrentDateAndMinute(), 2, 0, 0, false);
            // Divider at RATE * 31 = 248 between the issuer block and the piece details.
            zpBlueSDK.drawLine(1, 144, RATE * 31, 552, RATE * 31, true);
            // Joins order number, total quantity and current piece. For example, order 123,
            // quantity 5, piece 2 gives "单号:123-5-2".
            printText(zpBlueSDK, 152, RATE * 33, String.format("单号:%s-%s-%s", order.getOrderNo(), order.getItemQty(), order.getCurQty()), 3, 0, 1, false);
            printText(zpBlueSDK, 152, RATE * 38, "收货人:" + order.getConsignee(), 3, 0, 1, false);
            // Same two counts in reverse order, for example "第2件,共5件" for piece 2 of 5.
            printText(zpBlueSDK, 152, RATE * 43, String.format("第%s件,共%s件", order.getCurQty(), order.getItemQty()), 2, 0, 0, false);
            // Outputs the label with arguments 0, 1, where the order slips pass 0, 0.
            zpBlueSDK.print(0, 1);
        }
    }

}
