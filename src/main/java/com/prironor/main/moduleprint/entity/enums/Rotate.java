package com.prironor.main.moduleprint.entity.enums;

/**
 * 打印方向: how far the finished ticket is turned clockwise, in degrees.
 */
public enum Rotate {
    Rotate_0(0),
    Rotate_90(90),
    Rotate_180(180),
    Rotate_270(270);

    private final int degrees;

    Rotate(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }
}
