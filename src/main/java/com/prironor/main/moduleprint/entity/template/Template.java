/*
 * Wraps one element of a print template: the template it belongs to, the kind of drawing command
 * it is, and the command object itself, typed by T. The nested classes hold the int codes used in
 * templateType and commandType.
 */
package com.prironor.main.moduleprint.entity.template;

public class Template<T> {

    private int templateType;   //模版类型
    private int commandType;    //TEXT RECT LINE BARCODE QRCODE BITMAP
    /**
     * BluePrintConentHD100 casts command according to commandType, so the two must agree: TEXT
     * expects a TemplateText, LINE a TemplateLine, and so on.
     */
    private T command;          //命令

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public T getCommand() {
        return command;
    }

    public void setCommand(T command) {
        this.command = command;
    }

    /**
     * 命令类型
     */
    public static class CommandType {

        public static final int TEXT = 1;
        public static final int RECT = 2;
        public static final int LINE = 3;
        public static final int BARCODE = 4;
        public static final int QRCODE = 5;
        public static final int BITMAP = 6;
        public static final int PAGE = 7;
    }

    /**
     * 模版类型
     */
    public static class TemplateType {

        public static final int CUSTOMER = 1;
        public static final int STUB = 2;
        public static final int DELIVERY = 3;
        public static final int LABEL = 4;
    }

    /**
     * 特殊符合
     */
    public static class Symbol {

        public static final String NEW_LINE = "NEW_LINE";
        public static final String SPACE = "";
    }
}
