/* Stand-in for the share SDK's share panel with the shared info (com.didi.sdk.foundation.share.view). */
package com.didi.sdk.foundation.share.view;

public class ShareInfoViewProvider implements ShareViewProvider {
    @Override
    public String name() {
        return "share_info";
    }
}
