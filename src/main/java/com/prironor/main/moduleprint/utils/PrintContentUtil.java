/*
 * Turns order data into bitmaps for printing. getBitmapOfService reads the templates stored for
 * one template type and draws each text, rectangle, line, barcode or QR command on a Ticket. It
 * fills *field* placeholders in the content through getValueByFieldName, which finds each pair of
 * '*' with getFromIndex and calls the matching getter on the order by reflection. The other Bitmap
 * methods draw fixed layouts at hard-coded coordinates straight from the order's getters. Each
 * call builds its own Ticket and returns its getTicketBitmap result, so calls share no drawing
 * state; formatTextList is a separate helper that cuts text into fixed-length lines.
 */
package com.prironor.main.moduleprint.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.moduleprint.cache.TemplatePrintAccess;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.enums.Font;
import com.prironor.main.moduleprint.entity.enums.Rotate;
import com.prironor.main.moduleprint.entity.template.Template;
import com.prironor.main.moduleprint.entity.template.TemplateBarCode;
import com.prironor.main.moduleprint.entity.template.TemplateLine;
import com.prironor.main.moduleprint.entity.template.TemplateQRcode;
import com.prironor.main.moduleprint.entity.template.TemplateRect;
import com.prironor.main.moduleprint.entity.template.TemplateText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintContentUtil {

    private static final String TAG = PrintContentUtil.class.getName();
    // 公司名称
    private static final String COMPANY_NAME     = "示例货运";

    // 微信号
    private static final String WEIXIN = "123456789";

    /**
     * Builds the canvas from the caller's with and height instead of a fixed size. Nothing is
     * caught here: failures in the template query, a cast or a draw call propagate to the caller,
     * unlike the fixed layouts below, which return null.
     */
    public static Bitmap getBitmapOfService(OrderPrintBean printOrderBean, int type, int with, int height) throws Exception {
        // The templates are queried on every call with the application context from X.app(); if
        // the type has no templates, the loop draws nothing and the bitmap comes back without
        // drawn content.
        TemplatePrintAccess templatePrintAccess = new TemplatePrintAccess(X.app());
        List<Template> list = templatePrintAccess.queryByTemplateType(type);
        // The zoom of 2 is set before any command is drawn, so it applies to every template
        // coordinate; none of the fixed layouts below call setZoom.
        Ticket mTicket = new Ticket(with, height, Rotate.Rotate_0);
        // 横坐标是x轴，纵坐标是y轴。向下是纵坐标增加，向右是横坐标增加
        mTicket.setZoom(2);
        // Commands are drawn in the order the query returns them, and each one reads only its own
        // template, so changing that order changes only which drawing comes first.
        for (Template template : list) {
            // The command type decides which class getCommand() is cast to: 1 text, 2 rectangle, 3
            // line, 4 Code128 barcode, 5 QR code. A command whose object does not match its type
            // throws ClassCastException out of this method.
            switch (template.getCommandType()){
                case 1:
                    TemplateText templateText = (TemplateText)template.getCommand();
                    // Bold is on only when getBold() is exactly 1. The content goes through
                    // placeholder filling, so "件数:*itemQty*" prints the order's item count.
                    mTicket.drawText(templateText.getX(),templateText.getY(),templateText.getFontSize(),
                            templateText.getBold() == 1, getValueByFieldName(templateText.getContent(),printOrderBean));
                    break;
                case 2:
                    TemplateRect templateRect = (TemplateRect)template.getCommand();
                    // Rectangles and lines take only coordinates from the template; no order data
                    // reaches them.
                    mTicket.drawRect(templateRect.getLeft(),templateRect.getTop(),templateRect.getRight(),templateRect.getBottom());
                    break;
                case 3:
                    TemplateLine templateLine = (TemplateLine)template.getCommand();
                    // Template lines are always drawn with width 1, while the fixed layouts below
                    // use 2.
                    mTicket.drawLine(templateLine.getxStart(),templateLine.getyStart(),templateLine.getxEnd(),templateLine.getyEnd(),1);
                    break;
                case 4:
                    TemplateBarCode templateBarCode = (TemplateBarCode)template.getCommand();
                    // Barcode content is filled like text, so a failed lookup puts the "获取失败" text
                    // into the encoded barcode instead of a field value.
                    mTicket.drawLineCode128(templateBarCode.getX(),templateBarCode.getY(),
                            templateBarCode.getWidth(),templateBarCode.getHeight(),getValueByFieldName(templateBarCode.getContent(),printOrderBean));
                    break;
                case 5:
                    TemplateQRcode templateQRcode = (TemplateQRcode) template.getCommand();
                    // The QR size from the template is passed through as one number, next to the x
                    // and y position.
                    mTicket.drawQRCode(templateQRcode.getX(), templateQRcode.getY(), templateQRcode.getSize(), getValueByFieldName(templateQRcode.getContent(),printOrderBean));
                    break;
                // Any other command type is skipped without error, so unknown template rows leave
                // no mark on the bitmap.
                default:
                    break;
            }
        }
        return mTicket.getTicketBitmap();
    }


    /**
     * Returns the start index of the fromIndex-th regex match of content in oldContent. Example:
     * "a*b*c" with "\\*" and 2 matches at 1 and then at 3, the count reaches 2 and 3 is returned.
     */
    private static int getFromIndex(String oldContent,String content, Integer fromIndex){
        // 要验证的字符串
        String str = oldContent;
        // 正则表达式规则
        String regEx = content;
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        // The second argument is compiled as a regular expression, which is why callers pass "\\*"
        // to match a literal star.
        Matcher matcher = pattern.matcher(str);
        int count = 0;
        // Each find() moves to the next match; the loop stops when the count reaches fromIndex. If
        // there are fewer matches, find() ends false and matcher.start() below throws
        // IllegalStateException. A null fromIndex throws NullPointerException on unboxing.
        while (matcher.find()) {
            count ++;
            if(count == fromIndex){
                break;
            }
        }
        System.out.println("index" + ":" + matcher.start());
        // The matcher still holds the match that ended the loop, so its start is the position of
        // the requested occurrence.
        return matcher.start();
    }

    /**
     * Replaces the first *name* placeholder with the value of the order's getName() getter, then
     * recurses on the text after it until no '*' is left there. Example: "件数:*itemQty*件" calls
     * getItemQty(), and if that returns 5 the result is "件数:5件". Content without any '*' only
     * goes through judgmentTxtValue.
     * A null content throws before the try block is reached.
     */
    public static String getValueByFieldName(String content, OrderPrintBean printOrderBean){
        // The contains check comes before the try, so a null content throws NullPointerException
        // to the caller and is never turned into the failure text.
        if(!content.contains("*")){
            return CommonUtil.judgmentTxtValue(content);
        }
        String strText = "";
        try {
            // Both stars are located from the start of content. A lone '*' has no second match, so
            // the second call throws, and the catch below turns the whole result into the failure
            // text.
            int start = getFromIndex(content,"\\*",1);
            int end = getFromIndex(content,"\\*",2);
            // The field name lies strictly between the two stars: "a*itemQty*b" gives start 1, end
            // 9 and the name "itemQty".
            String fieldName = content.substring(start+1,end);
            // Only the first letter is upper-cased: "itemQty" becomes "getItemQty". An empty name
            // from "**" makes substring(0,1) throw, which ends in the failure text.
            String getMethodName = "get"+fieldName.substring(0,1).toUpperCase()+fieldName.substring(1,fieldName.length());
            String fieldValue = "";
            // getMethods() lists public methods, including inherited ones. If no name matches,
            // fieldValue stays "" and only goes through judgmentTxtValue.
            Method[] methods = printOrderBean.getClass().getMethods();
            for (Method method : methods) {
                if (method.getName().equals(getMethodName)) {
                    // The getter is fetched again with no parameters, so a matching name that only
                    // exists with parameters throws NoSuchMethodException. String.valueOf turns a
                    // null return into the text "null" before judgmentTxtValue sees it.
                    fieldValue = String.valueOf(printOrderBean.getClass().getMethod(getMethodName).invoke(printOrderBean));
                    break;
                }
            }
            // 判断值是不是为空
            fieldValue = CommonUtil.judgmentTxtValue(fieldValue);
            // This is the placeholder including both '*'. Only this occurrence is replaced here.
            String regex = content.substring(start,end+1);
            // Only the text after the closing star is searched again. Example: "*a*-*b*" fills a,
            // then recurses on "-*b*". A nested failure returns its own failure text, which is
            // then joined into this level's result.
            String rest = content.substring(end+1);
            strText = content.substring(0,start) + fieldValue
                    + (rest.contains("*") ? getValueByFieldName(rest,printOrderBean) : rest);
            System.out.println("fieldName:" + fieldName + "--getMethod:" + getMethodName + "--fieldValue:" + fieldValue + "---regex:" + regex + "---content:" + strText);
            // Only '*' in the template text after this placeholder is parsed again; the filled
            // value itself is never parsed as a placeholder.
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the whole string, including the text before the placeholder, is
            // replaced by "获取失败" followed by the exception message, which can be "null" for
            // exceptions without a message.
            strText = "获取失败"+e.getMessage();
        }
        return strText;
    }


    /**
     * Draws a fixed 800 by 600 label, rotation 0, from the order. Every layout value is
     * hard-coded: barcode and bar number at the top, then destination and date, shipper and
     * consignee rows, fee rows, a QR code, remark and fixed service text, divided by width-2 lines
     * at y 155, 285, 375 and 465.
     */
    public static Bitmap getBitmapOfPrintLabel(OrderPrintBean printOrderBean) {
        try {
            // Rows of Size_3 text are 40 apart on y, from 195 to 585, and each horizontal line is
            // drawn 10 below the row above it.
            Ticket mTicket = new Ticket(800, 600, Rotate.Rotate_0);
            // 横坐标是x轴，纵坐标是y轴。向下是纵坐标增加，向右是横坐标增加

            // 条形码
            mTicket.drawLineCode128(5, 5,400,80,CommonUtil.judgmentTxtValue(printOrderBean.getOrderBarNo()));
            // 条码号
            mTicket.drawText(450, 55, Font.Size_6,
                    true, CommonUtil.judgmentTxtValue(printOrderBean.getOrderBarNo()));
            //目的地
            mTicket.drawText(5, 145, Font.Size_10,
                    true, CommonUtil.judgmentTxtValue(printOrderBean.getDiscPrintName()));
            //日期
            mTicket.drawText(450, 145, Font.Size_2,
                    false, "日期:"+ DateUtil.getCurrentDateStr() + "  " +CommonUtil.judgmentTxtValue(printOrderBean.getOrderSales()));
            //横线
            mTicket.drawLine(5,155,800,155,2);
            //发
            mTicket.drawText(5, 195, Font.Size_3,
                    false,"发:" + printOrderBean.getShipper() + " " + printOrderBean.getShipperMobile());
            //电话
            mTicket.drawText(400, 195, Font.Size_3,
                    false,"电话:" + printOrderBean.getShipperMobile());
            //收
            mTicket.drawText(5, 235, Font.Size_3,
                    false,"收:" + printOrderBean.getConsignee() + " " + printOrderBean.getConsigneeMobile());
            //电话
            mTicket.drawText(400, 235, Font.Size_3,
                    false, "电话:"+ printOrderBean.getConsigneeMobile());
            //地址
            mTicket.drawText(5, 275, Font.Size_3,
                    false, "地址:"+printOrderBean.getConsigneeAddr());
            //横线
            mTicket.drawLine(5,285,800,285,2);
            // This row has four columns 200 apart, at x 5, 205, 405 and 605. These values are
            // joined without judgmentTxtValue, so a null getter prints as "null".
            mTicket.drawText(5, 325, Font.Size_3,
                    false, "件数:"+printOrderBean.getItemQty());
            mTicket.drawText(205, 325, Font.Size_3,
                    false, "运费:"+printOrderBean.getAmountFreight());
            mTicket.drawText(405, 325, Font.Size_3,
                    false, "工本费:"+printOrderBean.getAmountOts1());
            mTicket.drawText(605, 325, Font.Size_3,
                    false, "送/提:"+printOrderBean.getDeliveryTypeValue());
            //代收
            mTicket.drawText(5, 365, Font.Size_3,
                    false, "代收:"+printOrderBean.getAmountCod());
            //到付
            mTicket.drawText(205, 365, Font.Size_3,
                    false, "到付:"+printOrderBean.getAmountTf());
            //现付
            mTicket.drawText(405, 365, Font.Size_3,
                    false, "现付:"+printOrderBean.getAmountXf());
            //横线
            mTicket.drawLine(5,375,800,375,2);
            // 二维码
            mTicket.drawQRCode(555, 385, 250, WEIXIN);

            //备注
            mTicket.drawText(5,415,Font.Size_3, false, "备注:"+"" +printOrderBean.getCustomerRemark() );
            //广告
            mTicket.drawText(5, 455,Font.Size_3,
                    false, "样板货运现在开通济南-天津全境专线今发明到");
            //横线
            mTicket.drawLine(5,465,540,465,2);
            //微信
            mTicket.drawText(5, 505,Font.Size_3,
                    false, "欢迎关注" + "'"  + "样板货运" + "'" + "服务微信公众号");
            //客服码
            mTicket.drawText(5, 545,Font.Size_3,
                    false, "样板货运" + "服务:400-000-0000");
            //打印人
            mTicket.drawText(5, 585,Font.Size_3,
                    false, "打印人:" + SharedPreferencesUser.getInstance().getUser(X.app()).getEmpName() + " " + "时间:" + DateUtil.getCurrentDateAndMinute());
            //扫一扫
            mTicket.drawText(550, 585,Font.Size_3,
                    false, "扫一扫查货");

            // Returned only when every draw call succeeded; no partly drawn bitmap is handed out.
            return mTicket.getTicketBitmap();
        } catch (Exception e) {
            // Any exception, including one from reading the current user's employee name, is only
            // printed, and the method falls through to return null.
            e.printStackTrace();
        }
        // Callers get null whenever drawing failed, so they must check the result before printing.
        return null;
    }


    /**
     * Draws a fixed 640 by 960 page: barcode and company name on top, then order number and date,
     * shipper and consignee with their stations, address, three rows of fees, a QR code beside the
     * remark and fixed text, and the printing user with the current time.
     */
    public static Bitmap getT801BitmapOfPrintCustomer(OrderPrintBean printOrderBean) {
        try {
            Ticket mTicket = new Ticket(640, 960, Rotate.Rotate_0);
            // 横坐标是x轴，纵坐标是y轴。向下是纵坐标增加，向右是横坐标增加

            mTicket.drawLineCode128(5,5,350,80,CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            // The company name is drawn in Size_10 bold beside the barcode, which is 350 wide from
            // x 5.
            mTicket.drawText(400, 55,Font.Size_10, true, COMPANY_NAME);
            //条码号(开单单号)
            mTicket.drawText(5, 125,Font.Size_2, false, CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            //日期
            mTicket.drawText(380, 125,Font.Size_2, false,
                    "日期:" + DateUtil.getCurrentDateStr() + "  " + CommonUtil.judgmentTxtValue(printOrderBean.getOrderSales()));
            //横线
            mTicket.drawLine(5,135,800,135,2);
            mTicket.drawText(5, 175,Font.Size_3, false,
                    "发" + ":" + printOrderBean.getShipper() + " " +printOrderBean.getShipperMobile());
            mTicket.drawText(400, 175,Font.Size_3, false,
                    "发站" + ":" +printOrderBean.getBillPrintName());
            mTicket.drawText(5, 215,Font.Size_3, false,
                    "收" + ":" + printOrderBean.getConsignee() + " " + printOrderBean.getConsigneeMobile());
            mTicket.drawText(400, 215,Font.Size_3, false,
                    "到站:" + printOrderBean.getDiscPrintName());
            //地址
            mTicket.drawText(5, 255,Font.Size_3, false,
                    "地址:" + CommonUtil.judgmentTxtValue(printOrderBean.getConsigneeAddr()));
            //横线
            mTicket.drawLine(5,265,800,265,2);
            mTicket.drawText(5, 305,Font.Size_3, false,
                    "件数:"+printOrderBean.getItemQty());
            mTicket.drawText(105, 305,Font.Size_3, false,
                    "运费:"+printOrderBean.getAmountFreight());
            mTicket.drawText(255, 305,Font.Size_3, false,
                    "工本费:" + printOrderBean.getAmountOts1());
            // The raw value is tested, not the judged one, so an empty or null delivery type
            // prints "自提" whatever judgmentTxtValue would have returned for it.
            String deliveryType = CommonUtil.judgmentTxtValue(printOrderBean.getDeliveryTypeValue());
            if (TextUtils.isEmpty(printOrderBean.getDeliveryTypeValue())) {
                deliveryType = "自提";
            }
            // Delivery fee and delivery type share one text call, so they print as one run with no
            // space between "送货费:" and the fee and the "送/提:" label.
            mTicket.drawText(405, 305,Font.Size_3, false,
                    "送货费:" + printOrderBean.getAmountShf() +"送/提:" + deliveryType);
            mTicket.drawText(5, 345,Font.Size_3, false,
                    "保价费:"+ printOrderBean.getAmountBzf());
            mTicket.drawText(155, 345,Font.Size_3, false,
                    "接货费:"+ printOrderBean.getAmountJhf());
            mTicket.drawText(305, 345,Font.Size_3, false,
                    "月结:" + printOrderBean.getTotalAmountXfyj());
            mTicket.drawText(505, 345,Font.Size_3, false,
                    "回单付:" + printOrderBean.getTotalAmountHdf());
            mTicket.drawText(5, 385,Font.Size_3, false,
                    "代收:" + printOrderBean.getAmountCod());
            mTicket.drawText(155, 385,Font.Size_3, false,
                    "手续费:"+ printOrderBean.getAmountCodStuff());
            mTicket.drawText(305, 385,Font.Size_3, false,
                    "到付:"+printOrderBean.getAmountTf());
            mTicket.drawText(505, 385,Font.Size_3, false,
                    "现付:"+printOrderBean.getAmountXf());
            //横线
            mTicket.drawLine(5,395,800,395,2);
            // 二维码
            mTicket.drawQRCode(475,405,160,WEIXIN);

            //备注
            mTicket.drawText(5,435,Font.Size_3, false,
                    "备注:"+ CommonUtil.judgmentTxtValue(printOrderBean.getCustomerRemark()));
            //广告
            mTicket.drawText(5, 475,Font.Size_3,
                    false, "样板货运现在开通济南-天津全境专线今");
            // The fixed text is split over two rows, 40 apart at y 475 and 515, instead of the
            // single line used on the 800-wide label.
            mTicket.drawText(5, 515,Font.Size_3,
                    false, "发明到");
            //横线
            mTicket.drawLine(5,525,460,525,2);
            //微信
            mTicket.drawText(5, 565,Font.Size_3,
                    false, "欢迎关注" + "'" + "样板货运" +"'" + "服务微信公众号");
            //客服码
            mTicket.drawText(5, 605,Font.Size_3,
                    false, "样板货运" + "服务:400-000-0000");
            //打印人
            mTicket.drawText(5, 645,Font.Size_3,
                    false, "打印人:" + SharedPreferencesUser.getInstance().getUser(X.app()).getEmpName() + " " + "时间:" + DateUtil.getCurrentDateAndMinute());
            //扫一扫
            mTicket.drawText(480, 645,Font.Size_3,
                    false, " 扫一扫查货");

            return mTicket.getTicketBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws the same page as getT801BitmapOfPrintCustomer, with the same calls, coordinates and
     * strings, and also returns null on any exception.
     */
    public static Bitmap getT801BitmapOfPrintStub(OrderPrintBean printOrderBean) {
        try {
            Ticket mTicket = new Ticket(640, 960, Rotate.Rotate_0);
            // 横坐标是x轴，纵坐标是y轴。向下是纵坐标增加，向右是横坐标增加

            mTicket.drawLineCode128(5,5,350,80,CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            mTicket.drawText(400, 55,Font.Size_10, true, COMPANY_NAME);
            //条码号(开单单号)
            mTicket.drawText(5, 125,Font.Size_2, false, CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            //日期
            mTicket.drawText(380, 125,Font.Size_2, false,
                    "日期:" + DateUtil.getCurrentDateStr() + "  " + CommonUtil.judgmentTxtValue(printOrderBean.getOrderSales()));
            //横线
            mTicket.drawLine(5,135,800,135,2);
            mTicket.drawText(5, 175,Font.Size_3, false,
                    "发" + ":" + printOrderBean.getShipper() + " " +printOrderBean.getShipperMobile());
            mTicket.drawText(400, 175,Font.Size_3, false,
                    "发站" + ":" +printOrderBean.getBillPrintName());
            mTicket.drawText(5, 215,Font.Size_3, false,
                    "收" + ":" + printOrderBean.getConsignee() + " " + printOrderBean.getConsigneeMobile());
            mTicket.drawText(400, 215,Font.Size_3, false,
                    "到站:" + printOrderBean.getDiscPrintName());
            //地址
            mTicket.drawText(5, 255,Font.Size_3, false,
                    "地址:" + CommonUtil.judgmentTxtValue(printOrderBean.getConsigneeAddr()));
            //横线
            mTicket.drawLine(5,265,800,265,2);
            mTicket.drawText(5, 305,Font.Size_3, false,
                    "件数:"+printOrderBean.getItemQty());
            mTicket.drawText(105, 305,Font.Size_3, false,
                    "运费:"+printOrderBean.getAmountFreight());
            mTicket.drawText(255, 305,Font.Size_3, false,
                    "工本费:" + printOrderBean.getAmountOts1());
            String deliveryType = CommonUtil.judgmentTxtValue(printOrderBean.getDeliveryTypeValue());
            if (TextUtils.isEmpty(printOrderBean.getDeliveryTypeValue())) {
                deliveryType = "自提";
            }
            mTicket.drawText(405, 305,Font.Size_3, false,
                    "送货费:" + printOrderBean.getAmountShf() +"送/提:" + deliveryType);
            mTicket.drawText(5, 345,Font.Size_3, false,
                    "保价费:"+ printOrderBean.getAmountBzf());
            mTicket.drawText(155, 345,Font.Size_3, false,
                    "接货费:"+ printOrderBean.getAmountJhf());
            mTicket.drawText(305, 345,Font.Size_3, false,
                    "月结:" + printOrderBean.getTotalAmountXfyj());
            mTicket.drawText(505, 345,Font.Size_3, false,
                    "回单付:" + printOrderBean.getTotalAmountHdf());
            mTicket.drawText(5, 385,Font.Size_3, false,
                    "代收:" + printOrderBean.getAmountCod());
            mTicket.drawText(155, 385,Font.Size_3, false,
                    "手续费:"+ printOrderBean.getAmountCodStuff());
            mTicket.drawText(305, 385,Font.Size_3, false,
                    "到付:"+printOrderBean.getAmountTf());
            mTicket.drawText(505, 385,Font.Size_3, false,
                    "现付:"+printOrderBean.getAmountXf());
            //横线
            mTicket.drawLine(5,395,800,395,2);
            // 二维码
            mTicket.drawQRCode(475,405,160,WEIXIN);

            //备注
            mTicket.drawText(5,435,Font.Size_3, false,
                    "备注:"+ CommonUtil.judgmentTxtValue(printOrderBean.getCustomerRemark()));
            //广告
            mTicket.drawText(5, 475,Font.Size_3,
                    false, "样板货运现在开通济南-天津全境专线今");
            mTicket.drawText(5, 515,Font.Size_3,
                    false, "发明到");
            //横线
            mTicket.drawLine(5,525,460,525,2);
            //微信
            mTicket.drawText(5, 565,Font.Size_3,
                    false, "欢迎关注" + "'" + "样板货运" +"'" + "服务微信公众号");
            //客服码
            mTicket.drawText(5, 605,Font.Size_3,
                    false, "样板货运" + "服务:400-000-0000");
            //打印人
            mTicket.drawText(5, 645,Font.Size_3,
                    false, "打印人:" + SharedPreferencesUser.getInstance().getUser(X.app()).getEmpName() + " " + "时间:" + DateUtil.getCurrentDateAndMinute());
            //扫一扫
            mTicket.drawText(480, 645,Font.Size_3,
                    false, " 扫一扫查货");

            return mTicket.getTicketBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Draws the same page as getT801BitmapOfPrintCustomer, with the same calls, coordinates and
     * strings; only the method name differs.
     */
    public static Bitmap getT801BitmapOfPrintDelivery(OrderPrintBean printOrderBean) {
        try {
            Ticket mTicket = new Ticket(640, 960, Rotate.Rotate_0);
            // 横坐标是x轴，纵坐标是y轴。向下是纵坐标增加，向右是横坐标增加

            mTicket.drawLineCode128(5,5,350,80,CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            mTicket.drawText(400, 55,Font.Size_10, true, COMPANY_NAME);
            //条码号(开单单号)
            mTicket.drawText(5, 125,Font.Size_2, false, CommonUtil.judgmentTxtValue(printOrderBean.getOrderNo()));
            //日期
            mTicket.drawText(380, 125,Font.Size_2, false,
                    "日期:" + DateUtil.getCurrentDateStr() + "  " + CommonUtil.judgmentTxtValue(printOrderBean.getOrderSales()));
            //横线
            mTicket.drawLine(5,135,800,135,2);
            mTicket.drawText(5, 175,Font.Size_3, false,
                    "发" + ":" + printOrderBean.getShipper() + " " +printOrderBean.getShipperMobile());
            mTicket.drawText(400, 175,Font.Size_3, false,
                    "发站" + ":" +printOrderBean.getBillPrintName());
            mTicket.drawText(5, 215,Font.Size_3, false,
                    "收" + ":" + printOrderBean.getConsignee() + " " + printOrderBean.getConsigneeMobile());
            mTicket.drawText(400, 215,Font.Size_3, false,
                    "到站:" + printOrderBean.getDiscPrintName());
            //地址
            mTicket.drawText(5, 255,Font.Size_3, false,
                    "地址:" + CommonUtil.judgmentTxtValue(printOrderBean.getConsigneeAddr()));
            //横线
            mTicket.drawLine(5,265,800,265,2);
            mTicket.drawText(5, 305,Font.Size_3, false,
                    "件数:"+printOrderBean.getItemQty());
            mTicket.drawText(105, 305,Font.Size_3, false,
                    "运费:"+printOrderBean.getAmountFreight());
            mTicket.drawText(255, 305,Font.Size_3, false,
                    "工本费:" + printOrderBean.getAmountOts1());
            String deliveryType = CommonUtil.judgmentTxtValue(printOrderBean.getDeliveryTypeValue());
            if (TextUtils.isEmpty(printOrderBean.getDeliveryTypeValue())) {
                deliveryType = "自提";
            }
            mTicket.drawText(405, 305,Font.Size_3, false,
                    "送货费:" + printOrderBean.getAmountShf() +"送/提:" + deliveryType);
            mTicket.drawText(5, 345,Font.Size_3, false,
                    "保价费:"+ printOrderBean.getAmountBzf());
            mTicket.drawText(155, 345,Font.Size_3, false,
                    "接货费:"+ printOrderBean.getAmountJhf());
            mTicket.drawText(305, 345,Font.Size_3, false,
                    "月结:" + printOrderBean.getTotalAmountXfyj());
            mTicket.drawText(505, 345,Font.Size_3, false,
                    "回单付:" + printOrderBean.getTotalAmountHdf());
            mTicket.drawText(5, 385,Font.Size_3, false,
                    "代收:" + printOrderBean.getAmountCod());
            mTicket.drawText(155, 385,Font.Size_3, false,
                    "手续费:"+ printOrderBean.getAmountCodStuff());
            mTicket.drawText(305, 385,Font.Size_3, false,
                    "到付:"+printOrderBean.getAmountTf());
            mTicket.drawText(505, 385,Font.Size_3, false,
                    "现付:"+printOrderBean.getAmountXf());
            //横线
            mTicket.drawLine(5,395,800,395,2);
            // 二维码
            mTicket.drawQRCode(475,405,160,WEIXIN);

            //备注
            mTicket.drawText(5,435,Font.Size_3, false,
                    "备注:"+ CommonUtil.judgmentTxtValue(printOrderBean.getCustomerRemark()));
            //广告
            mTicket.drawText(5, 475,Font.Size_3,
                    false, "样板货运现在开通济南-天津全境专线今");
            mTicket.drawText(5, 515,Font.Size_3,
                    false, "发明到");
            //横线
            mTicket.drawLine(5,525,460,525,2);
            //微信
            mTicket.drawText(5, 565,Font.Size_3,
                    false, "欢迎关注" + "'" + "样板货运" +"'" + "服务微信公众号");
            //客服码
            mTicket.drawText(5, 605,Font.Size_3,
                    false, "样板货运" + "服务:400-000-0000");
            //打印人
            mTicket.drawText(5, 645,Font.Size_3,
                    false, "打印人:" + SharedPreferencesUser.getInstance().getUser(X.app()).getEmpName() + " " + "时间:" + DateUtil.getCurrentDateAndMinute());
            //扫一扫
            mTicket.drawText(480, 645,Font.Size_3,
                    false, " 扫一扫查货");

            return mTicket.getTicketBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 按规则分割字符 */
    public static List<String> formatTextList(String txt, int width, double fontSize) {
        // Each returned entry is one line of at most extraNum characters, in the order the text
        // reads.
        List<String> list = new ArrayList<>();
        double lineWidth = width;
        // The number of characters per line is width divided by fontSize, rounded down: width 400
        // and fontSize 20 give 20 characters. Length is counted in Java chars, so every char takes
        // the same share of the width.
        int extraNum = (int) (lineWidth/fontSize);
        // The literal token "NEW_LINE" starts a new segment, and each segment is cut into lines on
        // its own. String.split drops trailing empty pieces, so "abcNEW_LINE" yields only "abc".
        if(txt.contains("NEW_LINE")){
            for (String subTxt : txt.split("NEW_LINE")){
                // A 45-character segment with extraNum 20 gives lines of 20, 20 and 5. At exactly
                // 40 characters the loop takes one line of 20 and the remaining 20 is added after
                // it, so no empty line is left.
                while (subTxt.length() > extraNum){
                    String str = subTxt.substring(0, extraNum);//分割字符串
                    subTxt = subTxt.substring(extraNum);//截掉前n位
                    list.add(str);
                }
                // The rest is always added, even when empty, so an empty segment such as a leading
                // one still gives an empty line.
                list.add(subTxt);
            }
        }else{
            // Text without the token is cut the same way; an empty txt returns a list holding a
            // single empty string.
            while (txt.length() > extraNum){
                String str = txt.substring(0, extraNum);//分割字符串
                txt = txt.substring(extraNum);//截掉前n位
                list.add(str);
            }
            list.add(txt);
        }
        return list;
    }
}
