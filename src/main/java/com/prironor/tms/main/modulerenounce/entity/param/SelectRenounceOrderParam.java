/*
 * Query for one page of the renounce list. The view fills status and paging. The presenter
 * overwrites module before turning the object into the string map sent with the list request.
 */
package com.prironor.tms.main.modulerenounce.entity.param;

/**
 * 查询弃货单参数: turned into the form fields of the list query.
 */
public class SelectRenounceOrderParam {
    private String module;
    private String renounceStatus;
    /**
     * Plain ints, so a page number or size that was never set goes out as 0.
     */
    private int pageNum;
    private int pageSize;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getRenounceStatus() {
        return renounceStatus;
    }

    public void setRenounceStatus(String renounceStatus) {
        this.renounceStatus = renounceStatus;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
