/*
 * Written only through setters. discPlaceName is the one field with a getter, so nothing here
 * reads the ids, status, module or paging back.
 */
package com.prironor.main.modulevoyageload.entity.param;

/** Filter of voyage/selectVoyageByConditions, sent field by field as a form map. */
public class SelectVoyageByConditions {
    private String discPlaceName;
    private String discPlaceId;
    private String loadPlaceId;
    /** status codes joined by commas, e.g. "11401,11402" */
    private String voyageStatus;
    private String module;
    /**
     * pageNum and pageSize pick one page of the matching voyages per request.
     */
    private int pageNum;
    private int pageSize;

    public String getDiscPlaceName() { return discPlaceName; }
    public void setDiscPlaceName(String discPlaceName) { this.discPlaceName = discPlaceName; }
    public void setDiscPlaceId(String discPlaceId) { this.discPlaceId = discPlaceId; }
    public void setLoadPlaceId(String loadPlaceId) { this.loadPlaceId = loadPlaceId; }
    public void setVoyageStatus(String voyageStatus) { this.voyageStatus = voyageStatus; }
    public void setModule(String module) { this.module = module; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
