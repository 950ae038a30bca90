package com.apps.motwi.websocket;

public interface SocketConnection {

    /**
     * One-method callback. Each implementation decides what reconnecting means.
     */
    void onReconect();
}
