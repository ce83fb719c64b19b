/*
 * Maps each request failure to a ResponeThrowable with a code and a user message, testing the
 * kinds in order. Server replies keep their code and message, HTTP errors show their status, and
 * timeouts, connection failures and parse errors get fixed texts with an empty code.
 */
package com.prironor.main.core.http.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text shown to the user.
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ApiException) {
            return new ResponeThrowable(e, ((ApiException) e).getCode(), e.getMessage());
        }
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, String.valueOf(((HttpException) e).code()), "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, "", "连接超时,请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, "", "连接服务器失败,请检查网络");
        }
        if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, "", "数据解析错误");
        }
        // Any other failure shows its own message, or the text "null" when it has none.
        return new ResponeThrowable(e, "", String.valueOf(e.getMessage()));
    }

    public static class ResponeThrowable extends Exception {
        /**
         * Empty for failures that have no server or HTTP code.
         */
        public String code;
        public String message;

        ResponeThrowable(Throwable cause, String code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
