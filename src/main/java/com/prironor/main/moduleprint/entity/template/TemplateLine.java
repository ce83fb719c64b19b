/*
 * Holds the two end points of a straight-line template element as plain ints with accessors.
 */
package com.prironor.main.moduleprint.entity.template;

/**
 * 直线 (command type 3), from (xStart, yStart) to (xEnd, yEnd).
 */
public class TemplateLine {

    /**
     * Nothing here orders the ends: xStart may exceed xEnd, and equal ends describe a single
     * point.
     */
    private int xStart;
    private int yStart;
    private int xEnd;
    private int yEnd;

    public int getxStart() { return xStart; }
    public void setxStart(int xStart) { this.xStart = xStart; }
    public int getyStart() { return yStart; }
    public void setyStart(int yStart) { this.yStart = yStart; }
    public int getxEnd() { return xEnd; }
    public void setxEnd(int xEnd) { this.xEnd = xEnd; }
    public int getyEnd() { return yEnd; }
    public void setyEnd(int yEnd) { this.yEnd = yEnd; }
}
