/*
 * Department type codes in the 12001 to 12005 range. toString returns the code, and
 * getDeptTypeCode turns a Chinese display label into that code. Declaration order does not follow
 * code order: FBZX is 12003 and FGS is 12002.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 部门类型
 */
public enum DeptType {
    /**
     * 分理处
     */
    FLC("12001"),
    /**
     * 分拨中心
     */
    FBZX("12003"),
    /**
     * 分公司
     */
    FGS("12002"),
    /**
     * 到货中心
     */
    DHZX("12004"),
    /**
     * 总公司
     */
    ZGS("12005")
    ;

    private String depType;

    DeptType(String deptType) {
        this.depType = deptType;
    }

    /**
     * Returns the code rather than the constant name, so FGS.toString() gives "12002".
     */
    @Override
    public String toString() {
        return depType;
    }

    public static String getDeptTypeCode(String deptType){
        String DeptTypeCode = "";
        switch (deptType){
            // "全部" deliberately gives an empty code, the same result as an unknown label; null
            // input throws NullPointerException from the string switch.
            case "全部":
                break;
            case "分理处":
                DeptTypeCode = FLC.toString();
                break;
            case "分公司":
                DeptTypeCode = FGS.toString();
                break;
            case "分拨中心":
                DeptTypeCode = FBZX.toString();
                break;
            case "到货中心":
                DeptTypeCode = DHZX.toString();
                break;
            case "总公司":
                DeptTypeCode = ZGS.toString();
                break;

        }
        return DeptTypeCode;
    }
}
