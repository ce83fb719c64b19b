package com.prironor.main.core.http.response;

/**
 * The server's envelope: code "200" is success, msg the server's message, rows the payload and
 * total the row count for paging.
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T rows;
    private int total;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
