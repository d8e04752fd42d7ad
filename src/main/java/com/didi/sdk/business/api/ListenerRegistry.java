/*
 * Registering here and through BusinessApi.getInstance().register reach the same facade, because
 * register hands each listener straight on to it and keeps no list of its own.
 */
package com.didi.sdk.business.api;

/** Registers business-event listeners with the facade (BusinessApi). */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ApiEvents.Listener listener) {
        BusinessApi.getInstance().register(listener);
    }
}
