/*
 * An ad load failure: a numeric code and its message, both set at construction and read through
 * the getters.
 */
package com.adsdk.data.bean;

public class LoadError {
    public int code;
    public String errorMsg;

    public LoadError(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
