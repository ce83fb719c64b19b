package com.prironor.main.modulebase.entity.param;

/**
 * Filter of the truck list, sent through ConvertMapUtils.objectToMap; active 1 asks for active
 * trucks only.
 */
public class GetTruckParam {
    private int active;

    public void setActive(int active) { this.active = active; }
}
