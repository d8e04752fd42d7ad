/* Stand-in for the web container SDK's record of one resource a page used: its URL and size. */
package com.didi.onehybrid.business.preload;

public final class H5ResItem {
    public final String url;
    public final int size;

    public H5ResItem(String url, int size) {
        this.url = url;
        this.size = size;
    }
}
