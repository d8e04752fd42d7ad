package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Broadcasts inside the app's process: a receiver registered for an action gets each Intent sent
 * with that action, on the main thread, after the send returns.
 */
public final class BroadcastUtil {
    private static final List<Registration> RECEIVERS = new CopyOnWriteArrayList<>();

    private BroadcastUtil() {
    }

    public static void registerReceiver(BroadcastReceiver receiver, String action) {
        if (receiver != null && action != null) {
            RECEIVERS.add(new Registration(receiver, action));
        }
    }

    /** Drops the receiver from every action it was registered for. */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        for (Registration r : RECEIVERS) {
            if (r.receiver == receiver) RECEIVERS.remove(r);
        }
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        for (Registration r : RECEIVERS) {
            if (r.action.equals(intent.getAction())) {
                Schedulers.post(() -> {
                    // A receiver unregistered before delivery no longer gets it.
                    if (RECEIVERS.contains(r)) {
                        r.receiver.onReceive(BusinessApi.getInstance().getAppContext(), intent);
                    }
                });
            }
        }
    }

    private static final class Registration {
        final BroadcastReceiver receiver;
        final String action;

        Registration(BroadcastReceiver receiver, String action) {
            this.receiver = receiver;
            this.action = action;
        }
    }
}
