/* Stand-in for the share SDK's default share panel (com.didi.sdk.foundation.share.view). */
package com.didi.sdk.foundation.share.view;

public class DefaultShareViewProvider implements ShareViewProvider {
    @Override
    public String name() {
        return "default";
    }
}
