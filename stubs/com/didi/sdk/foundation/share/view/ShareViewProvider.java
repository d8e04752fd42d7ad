/* Stand-in for the share SDK's share-panel styles (com.didi.sdk.foundation.share.view): a named style. */
package com.didi.sdk.foundation.share.view;

public interface ShareViewProvider {
    String name();
}
