package com.prironor.main.modulereport.rxutills;

/**
 * The reply of the invoice statistics (开票信息统计) data request; same envelope as the other reports.
 */
public class ReportJsonResponse extends ReportStringResponse {
}
