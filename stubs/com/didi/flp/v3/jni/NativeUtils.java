/* Stand-in for the fused-location engine's native callbacks: holds the listener the engine's fixes go to. */
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class NativeUtils {
    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    private static volatile FuseLocListener4Native listener;

    private NativeUtils() {
    }

    public static void setFuseLocNativeListener(FuseLocListener4Native l) {
        listener = l;
    }

    static void deliver(DLocation location) {
        FuseLocListener4Native l = listener;
        if (l != null) l.onFuseLocChanged(location);
    }
}
