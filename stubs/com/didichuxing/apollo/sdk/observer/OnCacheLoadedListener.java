/*
 * Stand-in for the Apollo remote-config SDK's cache listener
 * (com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener): called when the toggles are loaded
 * or changed. The method keeps the name its caller uses.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void snnddyriteutwehrhxeteuoavrjoyh();
}
