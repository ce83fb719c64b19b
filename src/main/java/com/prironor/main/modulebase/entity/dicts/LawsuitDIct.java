/*
 * Holds two code groups in one enum: dispute types 25301 to 25303 and lawsuit statuses 25401 to
 * 25406. The constant names carry the code itself, and toString returns it without the S prefix.
 * Two lookup methods turn Chinese labels into codes for each group. Unknown labels give an empty
 * string.
 */
package com.prironor.main.modulebase.entity.dicts;

public enum LawsuitDIct{
    /**
     * 争议类型
     */
    S25301 ("25301"), //货损
    S25302("25302"), //货丢
    S25303("25303"), //其他

    /**
     * 诉讼类型
     */
    S25401 ("25401"), //'已起诉'
    S25402("25402"), //'已撤销'
    S25403("25403"), //'已上诉'
    S25404("25404"), //'已受理'
    S25405("25405"), //'仲裁中'
    S25406("25406"), //'已结束'

    ;

    private String dicts;

    LawsuitDIct(String dicts) {
        this.dicts = dicts;
    }

    @Override
    public String toString() {
        return dicts;
    }

    /**
     * Only searches the lawsuit status group: "已受理" gives "25404" and "仲裁中" gives "25405". A
     * dispute type label such as "货损" is not matched here and gives "".
     */
    public static String getLawsuitStatus(String lawsuitStatus){
        String lawsuitStatusCode = "";
        switch (lawsuitStatus){
            case "已起诉":
                lawsuitStatusCode = S25401.toString();
                break;
            case "已撤销":
                lawsuitStatusCode = S25402.toString();
                break;
            case "已上诉":
                lawsuitStatusCode = S25403.toString();
                break;
            case "已受理":
                lawsuitStatusCode = S25404.toString();
                break;
            case "仲裁中":
                lawsuitStatusCode = S25405.toString();
                break;
            case "已结束":
                lawsuitStatusCode = S25406.toString();
                break;
        }
        return lawsuitStatusCode;
    }

    /**
     * Only searches the dispute type group: "货丢" gives "25302". Null input throws
     * NullPointerException from the string switch, as in getLawsuitStatus.
     */
    public static String getLawsuitType(String lawsuitType){
        String lawsuitTypeCode = "";
        switch (lawsuitType){
            case "货损":
                lawsuitTypeCode = S25301.toString();
                break;
            case "货丢":
                lawsuitTypeCode = S25302.toString();
                break;
            case "其他":
                lawsuitTypeCode = S25303.toString();
                break;
        }
        return lawsuitTypeCode;
    }
}
