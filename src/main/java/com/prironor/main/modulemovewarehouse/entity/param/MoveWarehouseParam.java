/*
 * Setter-only page request for a move list: a module text plus a page number and page size, the
 * fields the move-list calls take.
 */
package com.prironor.main.modulemovewarehouse.entity.param;

/**
 * A page of a move list.
 */
public class MoveWarehouseParam {
    private String module;
    private int pageNum;
    private int pageSize;

    public void setModule(String module) {
        this.module = module;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
