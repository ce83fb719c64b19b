/*
 * Spells a decimal amount string as Chinese uppercase money text. Each integer digit becomes a
 * numeral with a place unit after it, and a fixed chain of rewrites then drops units that follow
 * zeros and merges runs of zeros. Up to two fraction digits get 角 and 分, or the text ends in 元整
 * when there is no fraction or the fraction starts with "00".
 */
package com.prironor.main.core.util.format;

import android.text.TextUtils;

/**
 * Description: 人民币格式化
 */
public class MoneyFormat {

    private final static String ZEOR = "零";
    private final static String[] pattern ={ZEOR,"壹","贰","叁","肆","伍","陆","柒","捌","玖"};
    /**
     * Indexed by distance from the rightmost digit; after 亿 at index 8 the cycle restarts at 拾, so
     * the tenth digit reads 拾亿.
     */
    private final static String[] cPattern ={"","拾","佰","仟","万","拾","佰","仟","亿"};
    private final static String[] cfPattern ={"","角","分"};


    public static String format(String money){
        // Only text before the first dot counts; an input of "" or ".5" gives an empty integer
        // part and so takes the zero branch.
        String intString = money.indexOf(".") != -1 ? money.substring(0,money.indexOf(".")) : money;
        // 空或者0则为 零
        if(TextUtils.isEmpty(intString) || Double.parseDouble(intString) == 0){
            // Only the zero character when no fraction is left to spell. Otherwise the fraction
            // is spelled as after 1 yuan, with 零 in place of 壹: "0.50" gives 零元伍角零分.
            int point = money.indexOf(".");
            if (point == -1 || money.startsWith("00", point + 1)) {
                return ZEOR;
            }
            return ZEOR + format("1" + money.substring(point)).substring(1);
        }
        //最终输出的字符串
        StringBuffer sBuffer = new StringBuffer();
        // 转元
        for(int i=0 ;i< intString.length();i++){
            // Any non-digit character indexes outside pattern and throws.
            sBuffer.append(pattern[intString.charAt(i) - '0']);
        }
        // 转单位
        for (int i = intString.length() - 1,j = 1 ; i > 0 ;i --){
            sBuffer.insert(i,cPattern[j]);
            if(j == 8){
                j = 1;
            }else{
                j ++;
            }
        }
        //去除多余的
        while(sBuffer.indexOf(ZEOR+"拾") != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR+"拾"),sBuffer.indexOf(ZEOR+"拾") + 2,ZEOR);
        }
        while(sBuffer.indexOf(ZEOR+"佰") != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR+"佰"),sBuffer.indexOf(ZEOR+"佰") + 2,ZEOR);
        }
        while(sBuffer.indexOf(ZEOR+"仟") != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR+"仟"),sBuffer.indexOf(ZEOR+"仟") + 2,ZEOR);
        }
        while(sBuffer.indexOf(ZEOR+"万") != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR+"万"),sBuffer.indexOf(ZEOR+"万") + 2,"万");
        }
        while(sBuffer.indexOf(ZEOR+"亿") != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR+"亿"),sBuffer.indexOf(ZEOR+"亿") + 2,"亿");
        }
        while(sBuffer.indexOf(ZEOR + ZEOR) != -1){
            sBuffer.replace(sBuffer.indexOf(ZEOR + ZEOR),sBuffer.indexOf(ZEOR + ZEOR) + 2,ZEOR);
        }
        // 100000000 reaches this point as 壹亿万零; this step gives 壹亿零, and the trailing-zero loop
        // removes the last 零.
        while(sBuffer.indexOf("亿" + "万") != -1){
            sBuffer.replace(sBuffer.indexOf("亿" + "万"),sBuffer.indexOf("亿" + "万") + 2,"亿");
        }
        while(sBuffer.lastIndexOf(ZEOR) == sBuffer.length() -1){
            sBuffer.delete(sBuffer.lastIndexOf(ZEOR),sBuffer.lastIndexOf(ZEOR) + 1);
        }
        // 处理小数点的问题
        StringBuffer fBuffer;
        int point = money.indexOf(".");
        if(point != -1){
            String fString = money.substring(point + 1,money.length());
            if(fString.startsWith("00")){
                // .00后面的字符没有值
                fBuffer = new StringBuffer("元整");
            }else{
                // Digits past the second are ignored: ".567" gives 伍角陆分.
                int len  = fString.length() > 2 ? 2 : fString.length();
                fBuffer = new StringBuffer(fString.substring(0,len));
                for(int i=0 ;i< fBuffer.length();i++){
                    fBuffer.replace(i,i+1,pattern[fBuffer.charAt(i) - '0']);
                }
                for(int j = fBuffer.length();j>0; j--){
                    fBuffer.insert(j, cfPattern[j]);
                }
                fBuffer.insert(0, "元");
            }
        }else {
            fBuffer= new StringBuffer("元整");
        }
        sBuffer = sBuffer.append(fBuffer);
        return sBuffer.toString();
    }
}
