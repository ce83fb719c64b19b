/*
 * Holds one barcode element of a print template: its top-left position, its size and its content,
 * in the template's units.
 */
package com.prironor.main.moduleprint.entity.template;

/**
 * 条形码 (command type 4): showBarText is 1 when the code's text is printed under it.
 */
public class TemplateBarCode {

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can arrive from the server.
     */
    private int showBarText;
    /**
     * If passed to Ticket.drawLineCode128, null or empty content draws nothing, and width acts as
     * a minimum that longer content exceeds.
     */
    private String content;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getShowBarText() { return showBarText; }
    public void setShowBarText(int showBarText) { this.showBarText = showBarText; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
