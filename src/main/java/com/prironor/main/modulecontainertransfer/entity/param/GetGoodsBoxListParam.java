package com.prironor.main.modulecontainertransfer.entity.param;

/** The goods-box query: a page, the module (permission name) and the destination typed. */
public class GetGoodsBoxListParam {
    private int pageNum;
    private int pageSize;
    private String module;
    private String discPlaceName;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setDiscPlaceName(String discPlaceName) {
        this.discPlaceName = discPlaceName;
    }
}
