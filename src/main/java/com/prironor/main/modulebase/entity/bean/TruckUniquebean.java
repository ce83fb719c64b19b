package com.prironor.main.modulebase.entity.bean;

/**
 * A truck found by its unique mark (selectTruckByUniqueMark).
 */
public class TruckUniquebean {
    private String truckCode;

    public String getTruckCode() { return truckCode; }
    public void setTruckCode(String truckCode) { this.truckCode = truckCode; }
}
