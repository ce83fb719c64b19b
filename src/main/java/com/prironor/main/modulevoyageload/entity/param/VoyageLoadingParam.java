package com.prironor.main.modulevoyageload.entity.param;

/**
 * A load or unload request: the voyage, the code in the barcode field (orderBarNo) and the arrays
 * that are sent (tags, packages, order numbers); isScan is 1 for a scanned code, 0 otherwise.
 */
public class VoyageLoadingParam {
    private String voyageId;
    private String loadType;
    private String orderBarNo;
    private int isScan;
    private String[] orderBarNos;
    private String[] packageNos;
    private String[] orderNos;

    public String getVoyageId() { return voyageId; }
    public void setVoyageId(String voyageId) { this.voyageId = voyageId; }
    public String getLoadType() { return loadType; }
    public void setLoadType(String loadType) { this.loadType = loadType; }
    public String getOrderBarNo() { return orderBarNo; }
    public void setOrderBarNo(String orderBarNo) { this.orderBarNo = orderBarNo; }
    public int getIsScan() { return isScan; }
    public void setIsScan(int isScan) { this.isScan = isScan; }
    public String[] getOrderBarNos() { return orderBarNos; }
    public void setOrderBarNos(String[] orderBarNos) { this.orderBarNos = orderBarNos; }
    public String[] getPackageNos() { return packageNos; }
    public void setPackageNos(String[] packageNos) { this.packageNos = packageNos; }
    public String[] getOrderNos() { return orderNos; }
    public void setOrderNos(String[] orderNos) { this.orderNos = orderNos; }
}
