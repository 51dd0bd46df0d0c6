/*
 * Unchecked error carrying the numeric status code and message taken from a failed res_status.
 */
package com.fc.lib_common.network.exception;

public class ApiException extends RuntimeException{
    private int code;
    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
}
