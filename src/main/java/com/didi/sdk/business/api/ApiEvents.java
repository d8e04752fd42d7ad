package com.didi.sdk.business.api;

/** Business events of the facade (BusinessApi): a listener hears each event and state change. */
public final class ApiEvents {
    private ApiEvents() {
    }

    public interface Listener extends BusinessApi.Listener {
    }
}
