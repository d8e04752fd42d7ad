/*
 * Stand-in for the push SDK's connection listener (com.didi.sdk.tpush): told each change of the
 * long connection's state (TPushManager.STATE_*).
 */
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onConnectionStateChanged(int state);
}
