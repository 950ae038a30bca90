/*
 * Adapts OkHttp's WebSocket callbacks to the EcoSocketConnection interface. Open, both message
 * kinds, failure and close are forwarded to the receiver set through setOnSocketListener, with
 * logging where shown. That receiver must be set before any callback arrives, or the first
 * forwarded call throws a NullPointerException.
 */
package com.apps.motwi.websocket;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class EchoWebSocketListener extends WebSocketListener {

    /**
     * 1000 is the WebSocket normal-closure status code.
     */
    public static final int NORMAL_CLOSURE_STATUS = 1000;

    EcoSocketConnection ecoSocketConnection;

    private String TAG = EchoWebSocketListener.class.getSimpleName();


    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.e(TAG + "onOpen : ", "onOpen--");
        ecoSocketConnection.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        ecoSocketConnection.onMessage(webSocket, bytes);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        ecoSocketConnection.onMessage(webSocket, text);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);

        // Some throwables carry no message, so a fixed text keeps the log line from reading null.
        String errorMessage = t.getMessage() == null ? "Socket fail" : t.getMessage();
        Log.e(TAG + "<Error> : ", errorMessage + " ");
        ecoSocketConnection.onFailure(webSocket, t, response);
    }

    /**
     * Receiver implemented by the socket's owner; each method mirrors the WebSocketListener method
     * of the same name.
     */
    public interface EcoSocketConnection {
        void onOpen(WebSocket webSocket, Response response);

        void onMessage(WebSocket webSocket, ByteString bytes);

        void onMessage(WebSocket webSocket, String text);

        void onFailure(WebSocket webSocket, Throwable t, Response response);

        void onClosed(WebSocket webSocket, int code, String reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // The receiver is notified first; then the socket is cancelled and a normal close is
        // requested.
        ecoSocketConnection.onClosed(webSocket, code, reason);
        webSocket.cancel();
        webSocket.close(NORMAL_CLOSURE_STATUS, "Goodbye !");
        Log.e(TAG + "onClosed : ", code + " / " + reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // Closing is logged and answered with a close frame. Listeners hear about the socket only once onClosed fires.
        Log.e(TAG + "Closing : ", code + " / " + reason);
        webSocket.close(NORMAL_CLOSURE_STATUS, null);
    }

    public void setOnSocketListener(EcoSocketConnection connection) {
        this.ecoSocketConnection = connection;
    }
}
