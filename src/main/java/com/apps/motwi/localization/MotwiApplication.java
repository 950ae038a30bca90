/*
 * Handles application-wide setup and a single shared WebSocket connection. onCreate initializes
 * the image, payment and in-app messaging libraries and registers with the process lifecycle,
 * whose ON_START and ON_STOP callbacks set the foreground flag and close the socket when the app
 * leaves the screen. connectFromActivity opens a socket at once. onRetry tears down the old client
 * and schedules a new connection ten seconds later, which opens only if the app is still in the
 * foreground. The socket, client, listener, handler and pending runnable are static, so every
 * caller sees the same connection, and onSendMessage writes to it as JSON.
 */
package com.apps.motwi.localization;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.apps.motwi.R;
import com.apps.motwi.utility.ConnectivityReceiver;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.UtilsJva;
import com.apps.motwi.websocket.EchoWebSocketListener;
import com.apps.motwi.websocket.PostFriendModel;
import com.apps.motwi.websocket.SocketConnection;
import com.apps.motwi.websocket.model.NewSocketPost;
import com.apps.motwi.websocket.model.PostSocket;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.stripe.android.PaymentConfiguration;

import io.intercom.android.sdk.Intercom;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Observes the whole process rather than one activity: ON_START fires when the first screen
 * starts, and ON_STOP fires shortly after the last one stops.
 */
public class MotwiApplication extends Application implements LifecycleObserver, SocketConnection {

    private Boolean isNearbyFriendOn = false;
    /**
     * Set true on ON_START and false on ON_STOP. onRetry's delayed runnable reads it when it runs,
     * not when it is scheduled.
     */
    private boolean isForground = false;

    public Integer mDialogLocationPermissionSettings = 0;
    public Integer mDialogNotificationPermissionSettings = 0;
    public Integer mDialogCameraPermissionSettings = 0;

    private static boolean isStop;
    private static MotwiApplication instance;
    private static boolean isInternetShow = true;
    private static boolean isFragInternetShow = true;
    //websocket
    private static WebSocket ws;
    /**
     * Replaced by a fresh EchoWebSocketListener on every connect, so getListener returns the
     * latest socket's listener, or null before any connect.
     */
    private static EchoWebSocketListener listener;
    /**
     * Built by getClient on each connect. closeConnection shuts down its executor but keeps the
     * reference; onRetry then cancels, shuts down and discards it before building a new one.
     */
    private static OkHttpClient client;

    public static boolean isIsFragInternetShow() {
        return isFragInternetShow;
    }

    public static void setIsFragInternetShow(boolean isFragInternetShow) {
        MotwiApplication.isFragInternetShow = isFragInternetShow;
    }

    public static boolean isIsInternetShow() {
        return isInternetShow;
    }

    public static void setIsInternetShow(boolean isInternetShow) {
        MotwiApplication.isInternetShow = isInternetShow;
        Log.e("Here", String.valueOf(isInternetShow));
    }

    public Boolean getNearbyFriendOn() {
        return isNearbyFriendOn;
    }

    public static EchoWebSocketListener getListener() {
        return listener;
    }

    public static void setListener(EchoWebSocketListener listener) {
        MotwiApplication.listener = listener;
    }

    public void setNearbyFriendOn(Boolean nearbyFriendOn) {
        isNearbyFriendOn = nearbyFriendOn;
    }

    /**
     * Returns the object stored in onCreate, so it is null if called before the application's
     * onCreate runs.
     */
    public static synchronized MotwiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(getApplicationContext());
        // Stripe's PaymentConfiguration reads its key from a string resource and must be set
        // before any payment screen uses Stripe.
        PaymentConfiguration.init(
                getApplicationContext(),
                getString(R.string.stripe_test_key)
        );
        instance = this;
        // Registering here lets ON_START set the foreground flag that onRetry's delayed connect
        // depends on.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Intercom.initialize(this, getApplicationContext().getString(R.string.intercomKey), getApplicationContext().getString(R.string.intercomAppid));

    }

    /**
     * AppCompatDelegate.setDefaultNightMode applies to every AppCompat activity in the process and
     * recreates running ones, so these helpers need no instance.
     */
    public static void setNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void setDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the base context passes through LocaleManager.setLocale before
        // anything reads resources.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // attachBaseContext runs only once, so LocaleManager.setLocale is applied again to this
        // context after each configuration change.
        LocaleManager.setLocale(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
        UtilsJva.ISONBACKSTACK = true;
        Log.e("MyApp", "App in Destroy");
    }

    /**
     * Each call builds a new client with 15-second connect and read timeouts. The logging
     * interceptor is at level NONE, so it writes nothing, and the other interceptor forwards an
     * unchanged copy of each request.
     */
    private static OkHttpClient getClient() {

        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(chain -> {
                    return chain.proceed(chain.request().newBuilder().build());
                }).build();

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {     //on App opened
        setForground(true);
        Log.d("MyApp", "App in foreground");
    }

    public boolean isForground() {
        return isForground;
    }

    public void setForground(boolean forground) {
        isForground = forground;
    }

    public void setisFirst(boolean isFirst) {
        isFirstLauncher = isFirst;
    }

    public Boolean getisFirst() {
        return isFirstLauncher;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {                      //    on app closed
        Log.d("inbackground", "inbackground");
        setForground(false);
        // closeConnection clears the handler only when a socket exists. The block below clears it
        // unconditionally, so a reconnect still waiting in onRetry's ten-second delay is dropped
        // even when no socket was open.
        closeConnection();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Log.e("ws", "ws terminate" + ws);
        Log.d("MyApp", "App in background" + isNearbyFriendOn);

    }

    @Override
    public void onReconect() {

    }

    /**
     * Tears down the current socket and client, then schedules one reconnect ten seconds later on
     * the main thread. Calling it again within those ten seconds first removes the earlier
     * runnable, so only the last call connects.
     */
    public void onRetry(Activity activity) {

        Log.e("onReconect : ", "onReconect");
        if (client != null) {

            try {
                if (ws != null) {
                    ws.cancel();
                    ws.close(1000, "App is Background");
                }

                Log.e("ws", "ws terminate" + ws);
                // cancelAll stops the old client's queued and running calls, and shutting down its
                // executor lets its threads end before the client is dropped and rebuilt.
                client.dispatcher().cancelAll();
                client.dispatcher().executorService().shutdown();
                client = null;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (client == null)
            client = getClient();
        // The stored device type selects the endpoint: only the one tested value uses
        // motwi.socket2.url. Any other value, including the default when nothing is stored, uses
        // motwi.socket.url. Each URL can be overridden by that system property.
        String type = SharedPreferenceManager.INSTANCE.read("deviceType", "default");
        Request request;
        if (type.equals("M-LINK 3.0")) {
            request = new Request.Builder()
                    .url(System.getProperty("motwi.socket2.url", "wss://stream-two.example:8886"))
                    .build();
        } else {
            request = new Request.Builder().url(System.getProperty("motwi.socket.url", "wss://stream-one.example:8887")).build();

        }
        if (client == null)
            client = getClient();
        if (client == null)
            return;
        else {
            client.retryOnConnectionFailure();
            Log.d("time", client.connectTimeoutMillis()+"<<");
            client.connectTimeoutMillis();
            // The new listener is created before the delayed connect, so getListener returns it
            // during the ten-second wait although no socket uses it yet.
            listener = new EchoWebSocketListener();
            // reconnect after a delay, only while the app is in the foreground
            if (handler != null && runnable != null)
                handler.removeCallbacks(runnable);
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isForground)
                        ws = client.newWebSocket(request, listener);
                }
            };
            // handler is null after the app has been backgrounded, so a new main-looper handler is
            // made here; otherwise the existing one is reused.
            if (handler != null) {
                handler.postDelayed(runnable, 10000);
            } else {
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(runnable, 10000);
            }
        }

    }


    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable runnable = null;
    private static Boolean isFirstLauncher = true;


    /**
     * Connects at once on a newly built client, with no delay and no foreground check.
     */
    public void connectFromActivity() {
        // closed, not cancelled: a cancel reports a failure to the old listener, whose screen retries
        if (ws != null) ws.close(1000, "Reconnect");
        client = getClient();
        String type = SharedPreferenceManager.INSTANCE.read("deviceType", "default");
        Request request;
        if (type.equals("M-LINK 3.0")) {
            request = new Request.Builder()
                    .url(System.getProperty("motwi.socket2.url", "wss://stream-two.example:8886"))
                    .build();
        } else {
            request = new Request.Builder().url(System.getProperty("motwi.socket.url", "wss://stream-one.example:8887")).build();

        }
        client.retryOnConnectionFailure();
        listener = new EchoWebSocketListener();
        // newWebSocket returns immediately and connects in the background, so ws is non-null
        // before the handshake finishes; the listener receives the outcome.
        ws = client.newWebSocket(request, listener);
    }


    @Override
    public void onTerminate() {
        Log.d("inbackground", "inbackground");
        super.onTerminate();
    }

    public void setConnectivityListener(ConnectivityReceiver listener) {
    }

    /**
     * Serializes the message to JSON and sends it as a text frame. With no socket reference the
     * message is dropped, and send's result, false when the socket is closing or its queue is
     * full, is not checked.
     */
    public void onSendMessage(PostSocket postSocket) {
        if (ws != null)
            ws.send(new Gson().toJson(postSocket));
    }

    /**
     * Only this overload catches RuntimeException, so a failure while serializing or sending a
     * friend message is printed rather than thrown.
     */
    public void onSendMessage(PostFriendModel postSocket) {
        try {
            if (ws != null)
                ws.send(new Gson().toJson(postSocket));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void onSendMessage(NewSocketPost postSocket) {
        if (ws != null)
            ws.send(new Gson().toJson(postSocket));
    }

    /**
     * True as soon as a connect has started, not only once the socket is open. It turns false only
     * when closeConnection clears the reference.
     */
    public boolean isSocketAvailable() {
        return ws != null;
    }


    /**
     * Sends a normal close (code 1000) and clears ws, so later sends are skipped. Clearing the
     * handler here also cancels any pending delayed reconnect.
     */
    public void closeConnection() {
        try {
            if (ws != null) {
                // closed, not cancelled, as in connectFromActivity
                ws.close(1000, "App is Background");
                client.dispatcher().executorService().shutdown();
                ws = null;
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
