/*
 * Stand-in for the share SDK (com.didi.onekeyshare.OneKeyShare): records each share with the panel
 * style in use at that moment. No WeChat or other share target exists on this machine, so every
 * platform of the share is answered onCancel (onError for a share without a platform).
 */
package com.didi.onekeyshare;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sharecallback.ShareCallbacks;

public final class OneKeyShare {
    /** One share as given: the content and the panel style's name. */
    public static final class Shared {
        public final ShareInfo info;
        public final String panel;

        Shared(ShareInfo info, String panel) {
            this.info = info;
            this.panel = panel;
        }
    }

    private static final List<Shared> SHARED = new CopyOnWriteArrayList<>();

    private OneKeyShare() {
    }

    public static void share(FragmentActivity activity, ShareInfo info, Object panelListener,
                             ShareCallbacks.ShareCallback callback, Object extra) {
        ShareConfig config = ShareConfig.getInstance();
        SHARED.add(new Shared(info, config.getViewProvider() == null ? null : config.getViewProvider().name()));
        if (callback == null) return;
        if (info.platforms == null || info.platforms.isEmpty()) {
            callback.onError(null);
            return;
        }
        for (SharePlatform platform : info.platforms) {
            callback.onCancel(platform);
        }
    }

    public static List<Shared> shared() {
        return SHARED;
    }
}
