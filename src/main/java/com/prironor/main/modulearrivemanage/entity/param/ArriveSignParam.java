/*
 * Request parameters for the arrive-sign screen: paging, a module name, a scanned bar number, the
 * voyage id, two JSON list strings and a scan flag. The presenter reads this object from the view,
 * fills one of the JSON strings with serialized SignOrder entries and sends the fields to the sign
 * endpoint. For the sign-list query the whole object is turned into a string map.
 */
package com.prironor.main.modulearrivemanage.entity.param;


public class ArriveSignParam {


    /**
     * Paging fields are ints, so an unset page number or size is sent as 0 when the object is
     * turned into a map.
     */
    private int pageNum;
    private int pageSize;

    private String module;

    /**
     * The presenter also uses this value as the key for blocking repeat submits while a sign
     * request is pending.
     */
    private String orderBarNo;
    private String voyageId;
    /**
     * Filled by the presenter with the JSON of the SignOrder list built from the rows the user
     * selected.
     */
    private String voyageDtlListJson;
    /**
     * Holds a one-element SignOrder JSON list when a bar number was entered, and "[]" when the
     * submit comes from selected rows.
     */
    private String transOrderDtlListJson;
    /**
     * Passed unchanged as the last argument of the sign call.
     */
    private int isScan;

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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }


    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        this.orderBarNo = orderBarNo;
    }

    public String getVoyageId() {
        return voyageId;
    }

    public void setVoyageId(String voyageId) {
        this.voyageId = voyageId;
    }

    public String getVoyageDtlListJson() {
        return voyageDtlListJson;
    }

    public void setVoyageDtlListJson(String voyageDtlListJson) {
        this.voyageDtlListJson = voyageDtlListJson;
    }

    public String getTransOrderDtlListJson() {
        return transOrderDtlListJson;
    }

    public void setTransOrderDtlListJson(String transOrderDtlListJson) {
        this.transOrderDtlListJson = transOrderDtlListJson;
    }

    public int getIsScan() {
        return isScan;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    /**
     * Inner class, not static, so each instance needs an outer ArriveSignParam; the presenter
     * creates a throwaway one with new ArriveSignParam().new SignOrder().
     */
    public class SignOrder{
        private String voyageId;
        private String orderNo;
        private String packageNo;
        private String orderBarNo;
        private String orderId;
        private String packageId;
        /**
         * Holds the toString() form of DetailType.ORDER_NO or DetailType.PACKAGE_NO, picked from
         * the barcode type.
         */
        private String detailType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getVoyageId() {
            return voyageId;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public String getOrderBarNo() {
            return orderBarNo;
        }

        public void setOrderBarNo(String orderBarNo) {
            this.orderBarNo = orderBarNo;
        }

        public void setVoyageId(String voyageId) {
            this.voyageId = voyageId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getDetailType() {
            return detailType;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }
    }
}
