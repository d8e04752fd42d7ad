/*
 * Stand-in for the push SDK's long connection (com.didi.sdk.tpush.contrl.TPushManager). It keeps
 * the connection state, connects to the push routes of the app-server stand-in (appserver.PushServer)
 * at the URL it is given, polls them for the messages the server was given to push and hands each
 * to PushRecvDataManager; send() posts the bytes to the server under a fresh 8-byte message id.
 * While connect() holds, a lost connection is retried every second.
 */
package com.didi.sdk.tpush.contrl;

import android.util.Base64;

import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.push.PushLog;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class TPushManager {
    public static final int STATE_OFFLINE = -1;
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_CONNECTED = 1;
    private static final long POLL_MS = 200;

    private static final TPushManager INSTANCE = new TPushManager();
    private final List<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis() << 16);
    private volatile int state = STATE_OFFLINE;
    private volatile String serverUrl;
    private volatile String connId;
    private volatile Thread worker;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void addConnectionRspListener(IConnectionRspListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConnectionRspListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public int getState() {
        return state;
    }

    /** Opens the connection to the push server at baseUrl (no-op while one is open or opening). */
    public synchronized void connect(String baseUrl) {
        serverUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        if (worker != null) return;
        setState(STATE_CONNECTING);
        Thread t = new Thread(this::run, "tpush-connection");
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    public void disconnect() {
        Thread t;
        String id;
        synchronized (this) {
            t = worker;
            worker = null;
            id = connId;
            connId = null;
            if (t != null) setState(STATE_OFFLINE);
        }
        if (t == null) return;
        t.interrupt();
        if (id != null) sender.execute(() -> quietPost("push/disconnect", "conn", id));
    }

    /**
     * Sends one message: fills out (8 bytes, little-endian) with its id and posts it to the server.
     * Without a connection nothing is sent and out stays zero.
     */
    public void send(int type, byte[] data, byte[] out) {
        String id = connId;
        if (!isConnected() || id == null) {
            PushLog.e("send " + type + " dropped: not connected");
            return;
        }
        long msgId = nextId.incrementAndGet();
        for (int i = 0; i < 8 && out != null && i < out.length; i++) out[i] = (byte) (msgId >>> (8 * i));
        String payload = Base64.encodeToString(data == null ? new byte[0] : data, Base64.NO_WRAP);
        sender.execute(() -> quietPost("push/send", "conn", id, "type", String.valueOf(type),
                "msg_id", Long.toUnsignedString(msgId), "data", payload));
    }

    private void run() {
        Thread me = Thread.currentThread();
        while (worker == me) {
            try {
                if (connId == null) {
                    setState(me, STATE_CONNECTING);
                    String id = post("push/connect").get("conn").getAsString();
                    synchronized (this) {
                        if (worker != me) return;
                        connId = id;
                        setState(STATE_CONNECTED);
                    }
                }
                JsonObject reply = post("push/poll", "conn", connId);
                if (reply.get("errno").getAsInt() != 0) {
                    connId = null;
                    continue;
                }
                for (JsonElement e : reply.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    PushRecvDataManager.getInstance().dispatch(m.get("type").getAsInt(),
                            Base64.decode(m.get("data").getAsString(), Base64.NO_WRAP));
                }
                Thread.sleep(POLL_MS);
            } catch (IOException | RuntimeException e) {
                PushLog.e("connection lost: " + e);
                connId = null;
                setState(me, STATE_OFFLINE);
                if (!pause(1000)) return;
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean pause(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Sets the state for the worker me, unless it has been stopped meanwhile. */
    private synchronized void setState(Thread me, int newState) {
        if (worker == me) setState(newState);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (IConnectionRspListener l : listeners) l.onConnectionStateChanged(newState);
    }

    private void quietPost(String api, String... params) {
        try {
            post(api, params);
        } catch (IOException | RuntimeException e) {
            PushLog.e(api + " failed: " + e);
        }
    }

    private JsonObject post(String api, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + api).openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new IOException(api + ": HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            c.disconnect();
        }
    }
}
