package com.prironor.main.modulearrivemanage.entity.bean;

import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;

/**
 * A voyage as the arriving department sees it: the voyage header of the loading side, plus the
 * waybills (discOrder) and tags (discCount) signed in from it so far.
 */
public class ArriveVoyageBean extends VoyageLoadBean {
    private int discOrder;
    private int discCount;

    public int getDiscOrder() { return discOrder; }
    public int getDiscCount() { return discCount; }
}
