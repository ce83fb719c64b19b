package com.prironor.main.modulebase.entity.dicts;

/**
 * 到货签收明细类型
 */
public enum DetailType {

    ORDER_NO("11701"), //运单号/运单条码
    PACKAGE_NO("11702"); //货箱号

    private String detailType;

    DetailType(String detailType) {
        this.detailType = detailType;
    }

    /**
     * Returns the code, e.g. "11701" for ORDER_NO, not the name.
     */
    @Override
    public String toString() {
        return detailType;
    }
}
