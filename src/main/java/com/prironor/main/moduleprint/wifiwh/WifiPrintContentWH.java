package com.prironor.main.moduleprint.wifiwh;

import com.printer.TscCommand;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;

/**
 * Wi-Fi (Gprinter, TSPL) layouts on the 80 by 60 mm label that WifiPrintWH sets up, in dots (8 per
 * mm). Inner classes need an instance of this class.
 */
class WifiPrintContentWH {

    private static final String COMPANY_NAME = "示例货运";

    private static void text(TscCommand tsc, int x, int y, TscCommand.FONTMUL mul, String text) {
        tsc.addText(x, y, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, mul, mul, text);
    }

    /** What a copy and a label share: company and corner text, a barcode, stations, shipper and consignee. */
    private static void head(TscCommand tsc, String corner, String barcode, OrderPrintBean bean) {
        text(tsc, 16, 16, TscCommand.FONTMUL.MUL_2, COMPANY_NAME);
        text(tsc, 440, 16, TscCommand.FONTMUL.MUL_2, corner);
        tsc.add1DBarcode(16, 72, TscCommand.BARCODETYPE.CODE128, 80, true, TscCommand.ROTATION.ROTATION_0,
                CommonUtil.judgmentTxtValue(barcode));
        text(tsc, 16, 190, TscCommand.FONTMUL.MUL_1, "开票网点:" + CommonUtil.judgmentTxtValue(bean.getBillPrintName()));
        text(tsc, 320, 180, TscCommand.FONTMUL.MUL_2, CommonUtil.judgmentTxtValue(bean.getDiscPrintName()));
        tsc.addBar(16, 236, 608, 2);
        text(tsc, 16, 252, TscCommand.FONTMUL.MUL_1, "发货:" + CommonUtil.judgmentTxtValue(bean.getShipper()) + " "
                + CommonUtil.judgmentTxtValue(bean.getShipperMobile()));
        text(tsc, 16, 292, TscCommand.FONTMUL.MUL_1, "收货:" + CommonUtil.judgmentTxtValue(bean.getConsignee()) + " "
                + CommonUtil.judgmentTxtValue(bean.getConsigneeMobile()));
    }

    /**
     * 托运单客户联: company, the waybill's barcode with its number, stations, shipper, consignee,
     * goods with quantity, weight and volume, freight and collection amounts and print time,
     * written into the given buffer.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {
        private final TscCommand mTsc;

        PrintOrderCustomer(TscCommand tsc) {
            this.mTsc = tsc;
        }

        @Override
        public void print(OrderPrintBean bean) {
            head(mTsc, "客户联", bean.getOrderNo(), bean);
            text(mTsc, 16, 332, TscCommand.FONTMUL.MUL_1, "货物:" + CommonUtil.judgmentTxtValue(bean.getItemDesc()) + " "
                    + bean.getItemQty() + CommonUtil.judgmentTxtValue(bean.getItemPkgValue()) + " " + bean.getItemKgs() + "kg "
                    + bean.getItemCbm() + "m3");
            text(mTsc, 16, 372, TscCommand.FONTMUL.MUL_1, "运费:" + bean.getAmountFreight() + " 代收货款:" + bean.getAmountCod());
            text(mTsc, 16, 412, TscCommand.FONTMUL.MUL_1, "打印时间:" + DateUtil.getCurrentDateAndMinute());
        }
    }

    /**
     * 标签: company and piece number, the piece's barcode, stations, shipper, consignee, goods and
     * print time, written into the given buffer.
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {
        private final TscCommand mTsc;

        PrintLabel(TscCommand tsc) {
            this.mTsc = tsc;
        }

        @Override
        public void print(OrderPrintBean bean) {
            head(mTsc, bean.getCurQty() + "/" + bean.getItemQty(), bean.getOrderBarNo(), bean);
            text(mTsc, 16, 332, TscCommand.FONTMUL.MUL_1, "货物:" + CommonUtil.judgmentTxtValue(bean.getItemDesc()) + " "
                    + bean.getItemQty() + CommonUtil.judgmentTxtValue(bean.getItemPkgValue()));
            text(mTsc, 16, 372, TscCommand.FONTMUL.MUL_1, "打印时间:" + DateUtil.getCurrentDateAndMinute());
        }
    }
}
