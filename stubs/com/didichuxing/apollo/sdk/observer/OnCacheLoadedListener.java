/*
 * Stand-in for the Apollo remote-config SDK's cache listener
 * (com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener): called when the toggles are loaded
 * or changed.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void onCacheLoaded();
}
