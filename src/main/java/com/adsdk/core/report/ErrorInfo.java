/*
 * An error code with its message, both set at construction and read through getters.
 */
package com.adsdk.core.report;

public class ErrorInfo {
    public int code;
    public String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
