package com.prironor.main.core.http.exception;

/**
 * A reply whose code is not "200": the message is the server's msg.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String msg, String code) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
