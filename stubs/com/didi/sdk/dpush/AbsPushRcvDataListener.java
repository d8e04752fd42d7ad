/*
 * Stand-in for the push SDK's receive listener (com.didi.sdk.dpush): gets the payload of each
 * pushed message whose push type it listens to (PushRecvDataManager routes them).
 */
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
    /** The push type this listener receives. */
    public abstract int getPushType();

    public abstract void onReceive(byte[] data);
}
