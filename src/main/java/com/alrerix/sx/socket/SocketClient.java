/*
 * WebSocket client using the RFC 6455 draft of Java-WebSocket. On open it sends a report message
 * and resets the retry count. Incoming messages are only logged. On close or error it stops the
 * session's provider holder and may reconnect through that holder. A reconnect needs a session
 * user and stays under a static retry cap; on close it is also limited to the codes in
 * abnormalCloseCodes.
 */
package com.alrerix.sx.socket;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.SdkSession;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * socket client
 */

public class SocketClient extends WebSocketClient {

    /**
     * Static, so the count survives across the new SocketClient instances that each connect
     * creates. Attempts go ahead while the count is 0 to 3, which allows four reconnects in a row
     * before giving up.
     */
    private static int reconnectCount = 0;
    private final List<Integer> abnormalCloseCodes = new ArrayList<>();

    public SocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());

        // Standard close codes: abnormal closure, policy violation, message too big, internal
        // error, service restart, try again later and TLS failure. Normal (1000) and going-away
        // (1001) closes are not retried.
        abnormalCloseCodes.add(1006);
        abnormalCloseCodes.add(1008);
        abnormalCloseCodes.add(1009);
        abnormalCloseCodes.add(1011);
        abnormalCloseCodes.add(1012);
        abnormalCloseCodes.add(1013);
        abnormalCloseCodes.add(1015);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // send entrance message
        send(new ReportMessage("report").isEmulator());
        reconnectCount = 0; // reset reconnect count

    }

    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.i("xqx-test", "onMessage: " + message);
        } else {
            Log.i("xqx-test", "onMessage: message is empty ...");
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("xqx-test", "onClose: connect close, code = " + code + ", reason = " + reason +
                ", remote = " + remote);
        // The holder is stopped before any reconnect, so connect starts from a stopped state.
        notifyDisconnect();

        // notify and reconnect
        if (abnormalCloseCodes.contains(code)) {
            tryReconnect();
        } else {
            Log.i("xqx-test", "onClose: connect close normal ...");
        }
    }

    /**
     * connection error
     *
     * @param ex Exception
     */
    @Override
    public void onError(Exception ex) {
        Log.e("xqx-test", "connect onError: " + ex.getLocalizedMessage());
        // Unlike onClose, an error always tries to reconnect, without checking any close code.
        notifyDisconnect();
        // reconnect
        tryReconnect();
    }

    private void notifyDisconnect() {
        if (SdkSession.getInstance().getProviderHolder() != null) {
            SdkSession.getInstance().getProviderHolder().stop();
        }
    }

    private void tryReconnect() {
        if (SdkSession.getInstance().getUser() == null) {
            return;
        }
        // With the count at 3, one more connect runs and raises it to 4. The next failure then
        // stops here.
        if (reconnectCount > 3) {
            return;
        }
        if (SdkSession.getInstance().getProviderHolder() != null) {
            SdkSession.getInstance().getProviderHolder().connect();
            // The count goes up only when a connect was actually started.
            reconnectCount++;
        }
    }
}
