package com.calsalix.lib_track.bean;

/**
 * The tracking server's reply: code 100 is success.
 */
public class BaseTrackResponse<T> {
    public int code;
    public String message;
    public T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
