package push;

import app.push.PushState;

/** Holds the push channel's state as the server last gave it (texts of the connection notification). */
public final class PushRegistry {
    public static final PushRegistry instance = new PushRegistry();
    private volatile PushState pushState;

    private PushRegistry() {
    }

    public PushState getPushState() {
        return pushState;
    }

    public void setPushState(PushState pushState) {
        this.pushState = pushState;
    }
}
