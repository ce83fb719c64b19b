package com.prironor.main.moduleprint.entity.param;

/**
 * 批量添加打印记录 (printRecord/batchAddPrintRecord). ConvertMapUtils turns the fields into form
 * fields of the same names; a part that was printed carries "print".
 */
public class BatchAddPrintRecordParam {

    private String customerUnion;           //回单联(客户联)
    private String stubCouplet;             //存根联
    private String takeUnion;               //提货、派单联
    private String tagIds;                  //已打印的标签条码
    private String printRefId;              //运单ID
    private String printRefNo;              //运单号

    public void setCustomerUnion(String customerUnion) { this.customerUnion = customerUnion; }
    public void setStubCouplet(String stubCouplet) { this.stubCouplet = stubCouplet; }
    public void setTakeUnion(String takeUnion) { this.takeUnion = takeUnion; }
    public void setTagIds(String tagIds) { this.tagIds = tagIds; }
    public void setPrintRefId(String printRefId) { this.printRefId = printRefId; }
    public void setPrintRefNo(String printRefNo) { this.printRefNo = printRefNo; }
}
