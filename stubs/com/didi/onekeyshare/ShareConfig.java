/* Stand-in for the share SDK's settings (com.didi.onekeyshare.ShareConfig): the share-panel style in use. */
package com.didi.onekeyshare;

import com.didi.sdk.foundation.share.view.ShareViewProvider;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();
    private volatile ShareViewProvider viewProvider;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setViewProvider(ShareViewProvider provider) {
        viewProvider = provider;
    }

    public ShareViewProvider getViewProvider() {
        return viewProvider;
    }
}
