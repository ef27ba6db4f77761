/*
 * Owns one SocketClient and a Timer that sends a heartbeat every 10 seconds. connect creates a new
 * client, starts it without blocking and schedules the shared HeartbeatTask. stop clears the
 * cached heartbeat text, cancels the timer and task, and closes the client, so a later connect
 * starts with fresh ones. sendHeartbeat builds its message once, sends it only while the client is
 * open, and restarts through the session's provider holder if the socket reports it is not
 * connected.
 */
package com.alrerix.sx.socket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.SdkSession;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class SocketManager {
    private SocketClient client;
    private Timer heartbeatTimer;
    private HeartbeatTask heartbeatTask;
    private String heartbeatMessage;

    public void stop() {
        // Clearing the cached text makes the next heartbeat rebuild it, so it carries the current
        // user id.
        heartbeatMessage = null;
        // stop heartbeat
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            // A cancelled Timer cannot schedule again, so both fields are nulled and connect
            // builds new ones.
            heartbeatTimer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        if (client == null) {
            return;
        }
        client.close();
        client = null;
    }

    public void sendHeartbeat() {
        try {
            // build heartbeat message
            if (TextUtils.isEmpty(heartbeatMessage)) {
                // Built lazily and reused for every tick until stop clears it.
                heartbeatMessage = new ReportMessage("heartbeat").isEmulator();
            }
            Log.i("xqx-test", "send message ... ");
            // The connection can still close between this check and the send. That case surfaces
            // as the exception handled below.
            if (client != null && client.isOpen()) {
                client.send(heartbeatMessage);
            } else {
                Log.i("xqx-test", "client is null or client is close");
            }
        } catch (WebsocketNotConnectedException e) {
            try {
                // Restarts the whole connection through the holder with a stop and then a connect.
                if (SdkSession.getInstance().getProviderHolder() != null) {
                    SdkSession.getInstance().getProviderHolder().stop();
                    SdkSession.getInstance().getProviderHolder().connect();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void connect() {
        URI uri = URI.create("ws://203.0.113.19:2346");
        // Each call replaces the client field. client.connect() returns before the handshake, so
        // the heartbeat may tick before the socket opens.
        client = new SocketClient(uri);

        // connect
        client.connect();


        // start heartbeat if necessary
        try {
            // start timer if necessary
            if (heartbeatTimer == null) {
                heartbeatTimer = new Timer();
            }
            if (heartbeatTask == null) {
                heartbeatTask = new HeartbeatTask();
            }
            // The first heartbeat comes 10 s after connect and then every 10 s. Scheduling a task
            // that is already scheduled throws IllegalStateException, which the catch below
            // absorbs.
            heartbeatTimer.schedule(heartbeatTask, 10 * 1000, 10 * 1000); // 10S
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final class HeartbeatTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, not the main thread.
            sendHeartbeat();
        }
    }
}
