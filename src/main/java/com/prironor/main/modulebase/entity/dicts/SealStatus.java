package com.prironor.main.modulebase.entity.dicts;

/**
 * 封签状态
 *
 * Only SEALED is named here; an unsealed voyage carries another code.
 */
public enum SealStatus {

    SEALED("11501"); //已封签

    private String sealStatus;

    SealStatus(String sealStatus) {
        this.sealStatus = sealStatus;
    }

    /**
     * Returns the code, e.g. "11501" for SEALED, not the name.
     */
    @Override
    public String toString() {
        return sealStatus;
    }
}
