package com.prironor.main.modulevoyageload.entity.param;

/** One page of the orders that can be loaded onto a voyage, sent as a form map. */
public class OrderAndPackageForLoadParam {
    private String voyageId;
    private int pageNum;
    private int pageSize;

    public String getVoyageId() { return voyageId; }
    public void setVoyageId(String voyageId) { this.voyageId = voyageId; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
