package com.prironor.main.modulebase.entity.param;

/**
 * Filter of the driver list, sent through ConvertMapUtils.objectToMap; active 1 asks for active
 * drivers only.
 */
public class GetDriverParam {
    private int active;

    public void setActive(int active) { this.active = active; }
}
