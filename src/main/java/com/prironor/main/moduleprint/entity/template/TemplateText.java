/*
 * Holds one text element of a template: its position, font size, bold flag and content.
 */
package com.prironor.main.moduleprint.entity.template;

/**
 * 文本 (command type 1): content may hold *field* placeholders; bold is 1 or 0.
 */
public class TemplateText {

    private int x;
    private int y;
    /**
     * If drawn by Ticket.drawText, points become millimetres by 25.4/72, so 10 pt is about 3.5 mm,
     * or about 28 px at zoom 2.
     */
    private int fontSize;
    private int bold;
    private String content;

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getFontSize() { return fontSize; }
    public void setFontSize(int fontSize) { this.fontSize = fontSize; }
    public int getBold() { return bold; }
    public void setBold(int bold) { this.bold = bold; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
