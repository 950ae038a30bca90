package com.apps.motwi.websocket;

public interface TestInterface {

    /**
     * Callback with no arguments or result. It only signals that the event happened.
     */
    public void onOpen();
}
