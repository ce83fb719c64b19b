/*
 * Holds one QR code element of a template: its top-left corner, a single side length and its
 * content.
 */
package com.prironor.main.moduleprint.entity.template;

/**
 * 二维码 (command type 5), size by size.
 */
public class TemplateQRcode {

    private int x;
    private int y;
    /**
     * The single side length keeps the code square; Ticket.drawQRCode scales it by the same unit
     * for width and height.
     */
    private int size;
    private String content;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
