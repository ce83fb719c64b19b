/*
 * Arrival status codes; toString returns the raw code, such as "13002" for IS_ARRIVED, for use in
 * requests.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 到货状态
 */

public enum  ArrivedStatus {
    IS_TO_ARRIVED ("13001"),
    IS_ARRIVED ("13002");

    private String arrivedStatus;

    ArrivedStatus(String arrivedStatus) {
        this.arrivedStatus = arrivedStatus;
    }

    @Override
    public String toString() {
        return arrivedStatus;
    }
}
