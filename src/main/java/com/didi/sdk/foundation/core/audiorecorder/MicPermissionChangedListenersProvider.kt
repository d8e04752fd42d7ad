/*
 * Supplies a new, empty concurrent set for MicPermissionCheckCallback instances. The
 * ConcurrentHashMap backing lets registration and notification run on separate threads.
 */
package com.didi.sdk.foundation.core.audiorecorder

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * @desc  存储麦克风授权状态发生变化的监听的集合提供者
 */
@Suppress("KDocUnresolvedReference")
private object MicPermissionChangedListenersProvider : () -> MutableSet<MicPermissionCheckCallback> {

    /**
     * The set is created fresh on every call. Equal callbacks are stored once, and a null callback
     * throws NullPointerException.
     */
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }
}
