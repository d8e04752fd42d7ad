/* Stand-in for the share SDK's result callbacks (sharecallback.ShareCallbacks). */
package sharecallback;

import com.didi.onekeyshare.entity.SharePlatform;

public final class ShareCallbacks {
    private ShareCallbacks() {
    }

    public interface ShareCallback {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }
}
