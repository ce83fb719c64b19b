/*
 * Fetches print templates from the server, parses them into Template records and stores them per
 * template type, and also posts batches of print records. For each of four rule names, a request
 * returns a template string of commands separated by ';'. subTemplateList converts each text,
 * rectangle, line, barcode or QR code command into a Template and scales its position from
 * template units to paper size, using the extent given by the PRINT_INITA command. A PAGE template
 * for the paper size is then appended, and the stored rows for that type are replaced.
 */
package com.prironor.main.moduleprint.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.PrintService;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.contract.PrintTemplateContract;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplateBarCode;
import com.prironor.main.moduleprint.entity.template.TemplateLine;
import com.prironor.main.moduleprint.entity.template.TemplatePage;
import com.prironor.main.moduleprint.entity.template.TemplateQRcode;
import com.prironor.main.moduleprint.entity.template.TemplateRect;
import com.prironor.main.moduleprint.entity.template.TemplateText;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintTemplatePresenter extends BasePresenter implements PrintTemplateContract.Presenter {

    /**
     * Sends the record parameters to the server as a query map; the response body is not used.
     */
    @Override
    public void batchAddPrintRecord(BatchAddPrintRecordParam batchAddPrintRecordParam) {
        Map<String, String> queryMap = null;
        LogUtils.i("batchAddPrintRecord" + new Gson().toJson(batchAddPrintRecordParam));
        try {
            // If the object cannot be converted, the stack trace is printed and no request is
            // sent.
            queryMap = ConvertMapUtils.objectToMap(batchAddPrintRecordParam);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        addSubscribe((Disposable) RetrofitUtil.init().create(PrintService.class)
                .batchAddPrintRecord(queryMap)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(null) {
                    @Override
                    public void onNext(BaseResponse<Object> result) {

                    }
                })
        );
    }

    @Override
    public void updatePrintTemplate() {
        // One access object is shared by the four requests below; they run independently, so their
        // results may be stored in any order.
        TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app(), true);
        // 客户联
        getPrintTemplate("customerPrintedRule", 1, templatePrintAccess);
        // 子单
        getPrintTemplate("stubPrintedRule", 2, templatePrintAccess);
        // 签收单
        getPrintTemplate("signinCustomerPrintedRule", 3, templatePrintAccess);
        // 条码
        getPrintTemplate("labelPrintedRule", 4, templatePrintAccess);
    }

    /**
     * Loads the template for one rule name and replaces the stored templates of templateType with
     * the parsed result.
     */
    private void getPrintTemplate(String ruleName, int templateType, TemplatePrintAccess templatePrintAccess) {
        addSubscribe(RetrofitUtil.init().create(PrintService.class)
                .getPrintTemplate(ruleName)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<PrintTemplateBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<PrintTemplateBean> result) {
                        PrintTemplateBean printTemplateBean = result.getRows();
                        // Each segment is one command such as prefix.COMMAND(params); String.split
                        // drops trailing empty segments, so a final ';' does no harm.
                        String[] orders = printTemplateBean.getTemplateJson().split(";");

                        try {
                            // 插入纸张属性
                            TemplatePage templatePage = new TemplatePage(printTemplateBean.getPaperWidth(), printTemplateBean.getPaperHeight(), printTemplateBean.getPaperType());
                            // Parsing errors, including a template without PRINT_INITA (which
                            // gives a divide by zero while scaling), throw here and are caught
                            // below before anything is deleted.
                            List<Template> templateList = subTemplateList(orders, templateType, templatePage);
                            Template<TemplatePage> template = new Template<>();
                            template.setTemplateType(templateType);
                            template.setCommandType(Template.CommandType.PAGE);
                            template.setCommand(templatePage);
                            // The page template is appended after all element templates of this
                            // type.
                            templateList.add(template);
                            // 先删除
                            templatePrintAccess.deleteByTemplateType(templateType);
                            // 插入模版
                            templatePrintAccess.insert(templateList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions are also reported to Bugly, so a bad template neither
                            // crashes the app nor goes unnoticed.
                            CrashReport.postCatchedException(e);
                        }
                    }
                })
        );
    }

    /**
     * Turns template commands into Template objects, scaling positions so that the PRINT_INITA
     * extent maps onto the page size.
     */
    private List<Template> subTemplateList(String[] orders, int templateType, TemplatePage templatePage) {
        List<Template> templateList = new ArrayList<>();
        // Both extents come from PRINT_INITA; if it is missing they are 0 and the first scaled
        // coordinate throws ArithmeticException.
        int maxX = maxX(orders);
        int maxY = maxY(orders);
        for (int i = 0; i < orders.length; i++) {
            Template template = new Template();
            template.setTemplateType(templateType);
            // The command name lies between the first '.' and the first '('; without a '.',
            // indexOf gives -1 and the name starts at the beginning of the segment.
            String command = orders[i].substring(orders[i].indexOf(".") + 1, orders[i].indexOf("("));
            Log.i(TAG, "---method:" + command);
            // Parameters end at the first ')', so a ')' inside text content cuts the parameters
            // short.
            String parameter = orders[i].substring(orders[i].indexOf("(") + 1, orders[i].indexOf(")"));
            String content = "";
            switch (command) {
                // PRINT_INITA produces no template; only maxX and maxY read it.
                case "PRINT_INITA":
                    break;
                case "ADD_PRINT_TEXT":
                case "ADD_PRINT_TEXTA":
                    if (parameter.contains(",")) {
                        // The split limit (5 fields, or 6 for TEXTA) keeps commas in the last
                        // field, e.g. 10,20,100,30,"a,b" gives content "a,b" once the quotes are
                        // removed.
                        String[] params = parameter.split(",", "ADD_PRINT_TEXTA".equals(command) ? 6 : 5);
                        // 文本
                        content = params[params.length - 1];
                        // Split fields are never null; the literal text "null" is what becomes an
                        // empty string here.
                        if (content == null || content.equals("null")) {
                            content = "";
                        }
                        if (content.contains("\"")) {
                            content = content.replaceAll("\"", "");
                        }

                        // These match a backslash followed by r or n written in the template text,
                        // not real control characters; an escaped newline becomes the NEW_LINE
                        // token.
                        if (content.contains("\\r")) { // 回车
                            content = content.replaceAll("\\\\r", "");
                        }

                        if (content.contains("\\n")) { // 换行
                            content = content.replaceAll("\\\\n", "NEW_LINE");
                        }
                        if ("ADD_PRINT_TEXT".equals(command)) {
                            Log.i(TAG, "---content:" + content);
                        }
                        template.setCommandType(Template.CommandType.TEXT);
                        TemplateText templateText = new TemplateText();
                        if ("ADD_PRINT_TEXT".equals(command)) {
                            // Plain text has top then left in fields 0 and 1, while TEXTA has an
                            // extra first field. Scaling multiplies before it divides, so left 100
                            // with page width 80 and maxX 400 gives 100 * 80 / 400 = 20.
                            templateText.setX(Integer.parseInt(params[1]) * templatePage.getPageWidth() / maxX);
                            templateText.setY(Integer.parseInt(params[0]) * templatePage.getPageHeight() / maxY);
                        } else if ("ADD_PRINT_TEXTA".equals(command)) {
                            templateText.setX(Integer.parseInt(params[2]) * templatePage.getPageWidth() / maxX);
                            templateText.setY(Integer.parseInt(params[1]) * templatePage.getPageHeight() / maxY);
                        }
                        Log.i(TAG, "x=" + templateText.getX() + ",y=" + templateText.getY());
                        // Font size and bold are taken from the SET_PRINT_STYLEA commands that
                        // follow this text command.
                        templateText.setFontSize(getFontSize(i, orders));
                        templateText.setBold(getBold(i, orders));
                        templateText.setContent(content);
                        template.setCommand(templateText);
                        templateList.add(template);
                    } else {
                        throw new IllegalArgumentException("此处竟然没有，分割参数");
                    }
                    break;
                case "ADD_PRINT_RECT":// 画矩形
                    if (parameter.contains(",")) {
                        String[] params = parameter.split(",");
                        template.setCommandType(Template.CommandType.RECT);
                        TemplateRect templateRect = new TemplateRect();
                        templateRect.setLeft(Integer.parseInt(params[1]) * templatePage.getPageWidth() / maxX);
                        templateRect.setTop(Integer.parseInt(params[0]) * templatePage.getPageHeight() / maxY);
                        // Width and height are added to the start point, as for ADD_PRINT_SHAPE.
                        templateRect.setRight(templateRect.getLeft() + Integer.parseInt(params[2]) * templatePage.getPageWidth() / maxX);
                        templateRect.setBottom(templateRect.getTop() + Integer.parseInt(params[3]) * templatePage.getPageHeight() / maxY);
                        template.setCommand(templateRect);
                        templateList.add(template);
                    } else {
                        throw new IllegalArgumentException("此处竟然没有，分割参数");
                    }
                    break;
                case "ADD_PRINT_SHAPE":// 画线
                    if (parameter.contains(",")) {
                        String[] params = parameter.split(",");
                        template.setCommandType(Template.CommandType.LINE);
                        TemplateLine templateLine = new TemplateLine();
                        // For a shape the fields hold top in 1, left in 2, width in 3 and height
                        // in 4; the end point is the scaled start plus the scaled size, each
                        // truncated on its own.
                        templateLine.setxStart(Integer.parseInt(params[2]) * templatePage.getPageWidth() / maxX);
                        templateLine.setyStart(Integer.parseInt(params[1]) * templatePage.getPageHeight() / maxY);
                        templateLine.setxEnd(Integer.parseInt(params[2]) * templatePage.getPageWidth() / maxX + Integer.parseInt(params[3]) * templatePage.getPageWidth() / maxX);
                        templateLine.setyEnd(Integer.parseInt(params[1]) * templatePage.getPageHeight() / maxY + Integer.parseInt(params[4]) * templatePage.getPageHeight() / maxY);
                        template.setCommand(templateLine);
                        templateList.add(template);
                    } else {
                        throw new IllegalArgumentException("此处竟然没有，分割参数");
                    }
                    break;
                case "ADD_PRINT_BARCODE":// 条形码
                    if (parameter.contains(",")) {
                        String[] params = parameter.split(",");
                        // Content is set only when the last field contains a quote; otherwise the
                        // barcode keeps an empty content.
                        if (params[params.length - 1].contains("\"")) {
                            content = params[params.length - 1].replaceAll("\"", "");
                        }
                        // The type is detected by substring over the whole parameter string, not
                        // one field, so "128" or "39" anywhere selects the linear barcode branch
                        // unless the string names QRCode.
                        if ((parameter.contains("128") || parameter.contains("39")) && !parameter.contains("QRCode")) {
                            // 128 或 39 类型条码
                            int origin_width = Integer.parseInt(params[2]);
                            // Barcode width and height are stored unscaled; only the position is
                            // mapped to the page.
                            int origin_height = Integer.parseInt(params[3]);
                            template.setCommandType(Template.CommandType.BARCODE);
                            TemplateBarCode templateBarCode = new TemplateBarCode();
                            templateBarCode.setX(Integer.parseInt(params[1]) * templatePage.getPageWidth() / maxX);
                            templateBarCode.setY(Integer.parseInt(params[0]) * templatePage.getPageHeight() / maxY);
                            templateBarCode.setWidth(origin_width);
                            templateBarCode.setHeight(origin_height);
                            // showBarText scans the whole template, so one ShowBarText anywhere
                            // turns on the text line for every linear barcode.
                            templateBarCode.setShowBarText(showBarText(orders));
                            templateBarCode.setContent(content);
                            template.setCommand(templateBarCode);
                            templateList.add(template);
                        } else if (parameter.contains("QRCode")) {
                            template.setCommandType(Template.CommandType.QRCODE);
                            TemplateQRcode templateQRcode = new TemplateQRcode();
                            templateQRcode.setX(Integer.parseInt(params[1]) * templatePage.getPageWidth() / maxX);
                            templateQRcode.setY(Integer.parseInt(params[0]) * templatePage.getPageHeight() / maxY);
                            templateQRcode.setSize(Integer.parseInt(params[3]));
                            templateQRcode.setContent(content);
                            template.setCommand(templateQRcode);
                            templateList.add(template);
                        }
                    } else {
                        throw new IllegalArgumentException("此处竟然没有，分割参数");
                    }
                    break;
                // SET_PRINT_STYLEA also ends up here; its values are read only through the
                // look-ahead in getFontSize and getBold.
                default:
                    Log.i(TAG, "unknown command:" + parameter);
                    break;
            }
        }
        return templateList;
    }

    /**
     * 获取Y轴,即找到PRINT_INITA命令,其第四个数就是Y轴最大值
     */
    private int maxY(String[] orders) {
        // Every PRINT_INITA is read and the last one wins; if there is none, the result is 0.
        int maxY = 0;
        for (String order : orders) {
            String command = order.substring(order.indexOf(".") + 1, order.indexOf("("));
            String parameter = order.substring(order.indexOf("(") + 1, order.indexOf(")"));

            if (command.contains("PRINT_INITA")) {
                maxY = Integer.parseInt(parameter.split(",")[3]);
            }
        }
        return maxY;
    }

    /**
     * 获取X轴,即找到PRINT_INITA命令,其第三个数就是X轴最大值
     */
    private int maxX(String[] orders) {
        // Works like maxY but reads the third field; the result is 0 when no PRINT_INITA is
        // present.
        int maxX = 0;
        for (String order : orders) {
            String command = order.substring(order.indexOf(".") + 1, order.indexOf("("));
            String parameter = order.substring(order.indexOf("(") + 1, order.indexOf(")"));
            if (command.contains("PRINT_INITA")) {
                maxX = Integer.parseInt(parameter.split(",")[2]);
            }
        }
        return maxX;
    }

    /**
     * 获取字体大小
     */
    private int getFontSize(int i, String[] orders) {
        // Reads the style commands directly after a text command. A style with FontSize gives its
        // third field, a style without it is skipped by recursion, and anything else, or the end
        // of the list, gives 9. For example TEXT, STYLEA(0,"Bold",1), STYLEA(0,"FontSize",12)
        // gives 12.
        if (i < orders.length - 1) {
            i++;
            String next_order = orders[i];
            String next_method = orders[i].substring(orders[i].indexOf(".") + 1, orders[i].indexOf("("));
            String next_parameter = next_order.substring(next_order.indexOf("(") + 1, next_order.indexOf(")"));
            if ("SET_PRINT_STYLEA".equals(next_method)) {
                if (next_parameter.contains("FontSize")) {
                    String[] params = next_parameter.split(",");
                    return Integer.parseInt(params[2]);
                } else {// 针对合并字段处理
                    return getFontSize(i, orders);
                }
            } else {
                return 9;
            }
        } else {
            return 9;
        }
    }

    /**
     * 获取加粗
     */
    private int getBold(int i, String[] orders) {
        // Like getFontSize, it walks the following style commands, but returns 1 as soon as one
        // contains "bold" in any letter case; it returns 0 when the run of styles ends first.
        if (i < orders.length - 1) {
            i++;
            String next_order = orders[i];
            String next_method = orders[i].substring(orders[i].indexOf(".") + 1, orders[i].indexOf("("));
            String next_parameter = next_order.substring(next_order.indexOf("(") + 1, next_order.indexOf(")"));
            if ("SET_PRINT_STYLEA".equals(next_method)) {
                if (next_parameter.toLowerCase().contains("bold")) {
                    return 1;
                } else {// 针对合并字段处理
                    return getBold(i, orders);
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 是否显示条形码文字
     */
    private int showBarText(String[] orders) {
        // Returns 1 or 0 rather than a boolean because the TemplateBarCode setter takes an int.
        int showBarText = 0;
        for (String order : orders) {
            if (order.contains("ShowBarText")) {
                showBarText = 1;
                break;
            }
        }
        return showBarText;
    }
}
