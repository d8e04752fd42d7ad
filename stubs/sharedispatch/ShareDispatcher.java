/* Stand-in for the share SDK's one-platform dispatcher (sharedispatch.ShareDispatcher): shares to the info's platform through OneKeyShare. */
package sharedispatch;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.OneKeyShare;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.ArrayList;

import sharecallback.ShareCallbacks;

public final class ShareDispatcher {
    private ShareDispatcher() {
    }

    public static void share(FragmentActivity activity, OneKeyShareInfo info, ShareCallbacks.ShareCallback callback) {
        info.platforms = new ArrayList<>();
        if (info.platform != null) info.platforms.add(info.platform);
        OneKeyShare.share(activity, info, null, callback, null);
    }
}
