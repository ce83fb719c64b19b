package com.prironor.main.modulenomastergoods.entity.param;

/**
 * The page of a list of unowned goods; sent field by field.
 */
public class NoMasterParam {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
