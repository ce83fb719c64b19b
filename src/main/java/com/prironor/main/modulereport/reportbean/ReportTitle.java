package com.prironor.main.modulereport.reportbean;

/**
 * One column definition record: the client it is for and its columns as JSON text
 * ([{id,label,minWidth,prop,tmsFilterType,tmsSort},..]).
 */
public class ReportTitle {
    private String clientType;
    private String dataListConfig;

    public String getClientType() {
        return clientType;
    }

    public String getDataListConfig() {
        return dataListConfig;
    }
}
