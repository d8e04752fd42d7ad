/*
 * Forwards an flp on/off switch to the location manager singleton for the given context, and logs
 * the new value first.
 */
package app.navigation;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NavUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public final class FlpSwitcher {

    public static void setFlpEnabled(boolean enabled, Context context) {
        // Does nothing when isHwEnabled() is false or context is null, and the caller gets no
        // signal that the switch was skipped.
        if (NavUtils.isHwEnabled() && context != null) {
            HWLog.log("hw", "flp use " + enabled);
            DIDILocationManager.getInstance(context).setUseFlp(enabled);
        }
    }

}
