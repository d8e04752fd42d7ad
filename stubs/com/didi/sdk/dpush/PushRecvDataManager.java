/*
 * Stand-in for the push SDK's receive dispatcher (com.didi.sdk.dpush): holds the receive listeners
 * and hands each message the connection delivers to the listeners of its push type.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.push.PushLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();
    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    /** Delivers one pushed message; returns how many listeners took it. */
    public int dispatch(int pushType, byte[] data) {
        int taken = 0;
        for (AbsPushRcvDataListener listener : listeners) {
            if (listener.getPushType() == pushType) {
                try {
                    listener.onReceive(data);
                    taken++;
                } catch (RuntimeException e) {
                    PushLog.e("dispatch to " + listener.getClass().getName() + " failed: " + e);
                }
            }
        }
        if (taken == 0) PushLog.d("no listener for push type " + pushType);
        return taken;
    }
}
