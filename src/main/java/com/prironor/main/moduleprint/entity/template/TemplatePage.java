package com.prironor.main.moduleprint.entity.template;

/**
 * 纸张 (command type 7): the paper size of a template, in the units the server gives (mm), and its
 * paper type.
 */
public class TemplatePage {

    private int pageWidth;
    private int pageHeight;
    private String pageType;

    public TemplatePage() {
    }

    public TemplatePage(int pageWidth, int pageHeight, String pageType) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pageType = pageType;
    }

    public int getPageWidth() { return pageWidth; }
    public void setPageWidth(int pageWidth) { this.pageWidth = pageWidth; }
    public int getPageHeight() { return pageHeight; }
    public void setPageHeight(int pageHeight) { this.pageHeight = pageHeight; }
    public String getPageType() { return pageType; }
    public void setPageType(String pageType) { this.pageType = pageType; }
}
