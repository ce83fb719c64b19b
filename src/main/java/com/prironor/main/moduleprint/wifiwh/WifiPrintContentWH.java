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

    /**
     * 托运单客户联. It is given no command buffer, so it adds nothing: the page WifiPrintWH frames
     * around it comes out empty.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) {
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

        private void text(int x, int y, TscCommand.FONTMUL mul, String text) {
            mTsc.addText(x, y, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, mul, mul, text);
        }

        @Override
        public void print(OrderPrintBean bean) {
            text(16, 16, TscCommand.FONTMUL.MUL_2, COMPANY_NAME);
            text(440, 16, TscCommand.FONTMUL.MUL_2, bean.getCurQty() + "/" + bean.getItemQty());
            mTsc.add1DBarcode(16, 72, TscCommand.BARCODETYPE.CODE128, 80, true, TscCommand.ROTATION.ROTATION_0,
                    CommonUtil.judgmentTxtValue(bean.getOrderBarNo()));
            text(16, 190, TscCommand.FONTMUL.MUL_1, "开票网点:" + CommonUtil.judgmentTxtValue(bean.getBillPrintName()));
            text(320, 180, TscCommand.FONTMUL.MUL_2, CommonUtil.judgmentTxtValue(bean.getDiscPrintName()));
            mTsc.addBar(16, 236, 608, 2);
            text(16, 252, TscCommand.FONTMUL.MUL_1, "发货:" + CommonUtil.judgmentTxtValue(bean.getShipper()) + " "
                    + CommonUtil.judgmentTxtValue(bean.getShipperMobile()));
            text(16, 292, TscCommand.FONTMUL.MUL_1, "收货:" + CommonUtil.judgmentTxtValue(bean.getConsignee()) + " "
                    + CommonUtil.judgmentTxtValue(bean.getConsigneeMobile()));
            text(16, 332, TscCommand.FONTMUL.MUL_1, "货物:" + CommonUtil.judgmentTxtValue(bean.getItemDesc()) + " "
                    + bean.getItemQty() + CommonUtil.judgmentTxtValue(bean.getItemPkgValue()));
            text(16, 372, TscCommand.FONTMUL.MUL_1, "打印时间:" + DateUtil.getCurrentDateAndMinute());
        }
    }
}
