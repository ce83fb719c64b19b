/*
 * Turns stored print templates into HPRT TSPL printer commands for one OrderPrintBean. Each of the
 * four inner IPrintContent classes loads the page settings and element list for its template type
 * through TemplatePrintAccess, then runs startPrint, printFromTemplate and endPrint in that order.
 * printFromTemplate walks the elements and dispatches on commandType to the private drawing
 * helpers, which resolve content through PrintContentUtil. The inner classes are non-static, so
 * they must be created from an outer instance, as BluePrintHD100 does.
 */
package com.prironor.main.moduleprint.hd100;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;
import HPRTAndroidSDKTSPL.PublicFunction;

import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplateBarCode;
import com.prironor.main.moduleprint.entity.template.TemplateLine;
import com.prironor.main.moduleprint.entity.template.TemplatePage;
import com.prironor.main.moduleprint.entity.template.TemplateQRcode;
import com.prironor.main.moduleprint.entity.template.TemplateRect;
import com.prironor.main.moduleprint.entity.template.TemplateText;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

/**
 * 蓝牙打印添加HD100打印机需配套
 */
class BluePrintConentHD100 {

    private final int SIZE_1 = 1;
    private final int SIZE_2 = 2;
    private final int SIZE_3 = 3;
    private final int SIZE_4 = 4;
    private final int SIZE_5 = 5;
    private final int SIZE_6 = 6;
    private final int SIZE_7 = 7;
    /**
     * Scale from template units to printer dots, applied to text, barcode and line positions but
     * not to QR code positions; a template x of 10 becomes (10 + SIZE_2) * 8 = 96 dots.
     */
    private final int RATE = 8;

    /**
     * 委托单客户模板
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean itemPrintBean) throws Exception {
                // The page is read first because startPrint needs its width and height before any
                // element is drawn; a null page would throw NullPointerException before anything
                // is sent to the printer.
                TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app());
                TemplatePage templatePage = templatePrintAccess.queryPageByTemplateType(Template.TemplateType.CUSTOMER);
                List<Template> templateList = templatePrintAccess.queryByTemplateType(Template.TemplateType.CUSTOMER);

                startPrint(templatePage.getPageWidth(), templatePage.getPageHeight(), templatePage.getPageType());
                printFromTemplate(itemPrintBean, templateList);
                endPrint(templatePage.getPageType());
        }
    }

    /**
     * 委托单存根联模板
     */
    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean itemPrintBean) throws Exception {
                TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app());
                TemplatePage templatePage = templatePrintAccess.queryPageByTemplateType(Template.TemplateType.STUB);
                List<Template> templateList = templatePrintAccess.queryByTemplateType(Template.TemplateType.STUB);
                startPrint(templatePage.getPageWidth(), templatePage.getPageHeight(), templatePage.getPageType());
                printFromTemplate(itemPrintBean, templateList);
                endPrint(templatePage.getPageType());
        }
    }

    /**
     * 委托单送货联模板
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean itemPrintBean) throws Exception {
                TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app());
                TemplatePage templatePage = templatePrintAccess.queryPageByTemplateType(Template.TemplateType.DELIVERY);
                List<Template> templateList = templatePrintAccess.queryByTemplateType(Template.TemplateType.DELIVERY);
                startPrint(templatePage.getPageWidth(), templatePage.getPageHeight(), templatePage.getPageType());
                printFromTemplate(itemPrintBean, templateList);
                endPrint(templatePage.getPageType());
        }
    }

    /**
     * 标签打印模板
     */
    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean itemPrintBean) throws Exception {
                TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app());
                // BluePrintHD100 calls this once per label, so the page and element list are
                // queried again for every label.
                TemplatePage templatePage = templatePrintAccess.queryPageByTemplateType(Template.TemplateType.LABEL);
                List<Template> templateList = templatePrintAccess.queryByTemplateType(Template.TemplateType.LABEL);
                startPrint(templatePage.getPageWidth(), templatePage.getPageHeight(), templatePage.getPageType());
                printFromTemplate(itemPrintBean, templateList);
                endPrint(templatePage.getPageType());
        }
    }

    /**
     * Elements are drawn in list order, each cast to the template class that matches its
     * commandType; every drawn element gets a SIZE_2 shift added to its x.
     */
    private void printFromTemplate(OrderPrintBean itemPrintBean, List<Template> templateList) throws Exception {
        for (Template template : templateList) {
            switch (template.getCommandType()) {
                case Template.CommandType.BARCODE: {
                    //条形码
                    TemplateBarCode templateBarCode = (TemplateBarCode) template.getCommand();
                    // Wider than tall prints at rotation 0, otherwise at 90 degrees; the bar
                    // height is fixed at 1*40 + 2*20 = 80 and passed unscaled, whatever the
                    // template height is.
                    if (templateBarCode.getWidth() > templateBarCode.getHeight()) {
                        printBarCode(false, templateBarCode.getX() + SIZE_2, templateBarCode.getY(), SIZE_1 * 40 + SIZE_2 * 20, false, PrintContentUtil.getValueByFieldName(templateBarCode.getContent(), itemPrintBean));
                    } else {
                        printBarCode(true, templateBarCode.getX() + SIZE_2, templateBarCode.getY(), SIZE_1 * 40 + SIZE_2 * 20, false, PrintContentUtil.getValueByFieldName(templateBarCode.getContent(), itemPrintBean));
                    }
                    break;
                }
                case Template.CommandType.BITMAP: {
                    //位图，保留
                    break;
                }
                case Template.CommandType.LINE: {
                    //直线
                    TemplateLine templateLine = (TemplateLine) template.getCommand();
                    // Only xStart, yStart and xEnd are read, so every line is horizontal with
                    // thickness SIZE_2; because xStart is shifted before printLineH subtracts it,
                    // xStart 10 and xEnd 50 give a start of 12*8 = 96 dots and a width of (50 -
                    // 12)*8 = 304 dots.
                    printLineH(templateLine.getxStart() + SIZE_2, templateLine.getyStart(), templateLine.getxEnd(), SIZE_2);
                    break;
                }
                case Template.CommandType.QRCODE: {
                    //二维码
                    TemplateQRcode templateQRcode = (TemplateQRcode) template.getCommand();
                    // The QR x is shifted by 2 - 100, so a template x of 150 becomes 52, and
                    // printQRcode sends x and y without RATE scaling.
                    printQRcode(templateQRcode.getX() + SIZE_2 - SIZE_1 * 20 * 5, templateQRcode.getY(), PrintContentUtil.getValueByFieldName(templateQRcode.getContent(), itemPrintBean));
                    break;
                }
                case Template.CommandType.RECT: {
                    //矩形，不打印
                    TemplateRect templateRect = (TemplateRect) template.getCommand();
                    break;
                }
                case Template.CommandType.TEXT: {
                    //文字
                    TemplateText templateText = (TemplateText) template.getCommand();
                    printText(templateText.getX() + SIZE_2, templateText.getY(), fontSize(templateText.getFontSize()), PrintContentUtil.getValueByFieldName(templateText.getContent(), itemPrintBean));
                    break;
                }
                case Template.CommandType.PAGE: {
                    //分页
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Maps template font sizes to printer sizes: up to 7 gives 1, 8 and 9 give 2, 10 and 11 give
     * 3, and larger sizes use integer division by 4, so 12 gives 3, 18 gives 4 and 30 gives 7.
     */
    private int fontSize(int size) {
        if (size <= 7) {
            return SIZE_1;
        } else if (size <= 9) {
            return SIZE_2;
        } else if (size <= 11) {
            return SIZE_3;
        } else {
            return size / SIZE_4;
        }
    }

    //sx,sy,size,content 横向文字，坐标乘以RATE换算为点
    private void printText(int sx, int sy, int size, String content) throws Exception {
        // Caps the size at 7, so a fontSize result of 8 or more (template size 32 and up) prints
        // at 7.
        if (size > 7) {
            size = 7;
        }
        HPRTPrinterHelper.printText(String.valueOf(sx * RATE), String.valueOf(sy * RATE), String.valueOf(9), "0", size, content);
    }

    //sx,sy,flo,content 纵向
    private void printText90(int wmf, int flo, int sx, int sy, String content) throws Exception {
        // Coordinates go to the printer as given, without the RATE scaling that printText applies.
        HPRTPrinterHelper.printText(String.valueOf(sx), String.valueOf(sy), String.valueOf(9), "90", flo, content);
    }

    //start_x,start_y,end_x,depth 直线，横线
    private void printLineH(int startX, int startY, int endX, int depth) throws Exception {
        // Start x, start y and the width from start x to end x are scaled by RATE; depth is passed unscaled.
        HPRTPrinterHelper.Bar(String.valueOf(startX * RATE), String.valueOf(startY * RATE), String.valueOf((endX - startX) * RATE), String.valueOf(depth));
    }

    //条形码
    private void printBarCode(boolean isVertical, int sx, int sy, int height, boolean isHRI, String content) throws
            Exception {
        // The human-readable text flag is "1" only when isHRI is true; x and y are scaled by RATE,
        // while height is sent as given.
        String isH = "1";
        if (!isHRI) {
            isH = "0";
        }
        HPRTPrinterHelper.printBarcode(String.valueOf(sx * RATE), String.valueOf(sy * RATE), "128", String.valueOf(height), isH, isVertical ? "90" : "0", "2", "2", content);
    }

    //二维码
    private void printQRcode(int sx, int sy, String content) throws Exception {
        HPRTPrinterHelper.printQRcode(String.valueOf(sx), String.valueOf(sy), "M", "4", "M1", "0", content);
    }

    //设置纸张大小并初始化
    private void startPrint(int width, int height, String pageType) throws Exception {
        // Page size, code page and GBK encoding are set before CLS clears the buffer, and all of
        // this must come before drawing; LanguageEncode is a static SDK field, so the GBK setting
        // stays in effect for later calls.
        HPRTPrinterHelper.printAreaSize(String.valueOf(width), String.valueOf(height));//设置标签大小
        HPRTPrinterHelper.Codepage(new PublicFunction().getCodePageIndex("Default"));
        HPRTPrinterHelper.LanguageEncode = "GBK";
        HPRTPrinterHelper.CLS();//标签初始化
    }

    //打印一份
    private void endPrint(String pageType) throws Exception {
        // Each template run ends with one Print call, so one print() produces one page.
        HPRTPrinterHelper.Print("1", "1");//选择打印（打印机打印张数）
    }
}
