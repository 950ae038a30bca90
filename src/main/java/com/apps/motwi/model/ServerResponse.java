package com.apps.motwi.model;

/**
 * The status / message / result envelope the server wraps around a typed result, e.g.
 * {@code ServerResponse<Uploadfcmimage>} for an uploaded picture. Status 1 means success; on any
 * other status the message says why.
 */
public class ServerResponse<T> {
    private Integer status;
    private String message;
    private T result;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ServerResponse{status=" + status + ", message=" + message + ", result=" + result + "}";
    }
}
