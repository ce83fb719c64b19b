package com.prironor.main.modulebase.entity.dicts;

/**
 * 货箱状态
 */
public enum PackageStatus {

    PLANN("11601"), //计划
    STOWAGE("11602"), //装箱
    LOCKED("11603"), //已封箱
    UNLOCKED("11604"), //已解封
    FINISH("11605"); //完成

    private String packageStatus;

    PackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    /**
     * Returns the code, e.g. "11601" for PLANN, not the name.
     */
    @Override
    public String toString() {
        return packageStatus;
    }
}
