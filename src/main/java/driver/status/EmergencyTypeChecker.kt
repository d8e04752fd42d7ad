/*
 * Overrides the status policy's emergency check, returning true as soon as any one of three
 * conditions holds, tested in order.
 */
package driver.status

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.AppUtils
import driverstatus.DriverStatusHolder
import statuspolicy.StatusPolicy

class EmergencyTypeChecker : StatusPolicy.StatusPolicyBase() {

    override fun isEmergencyType(isEmergencyType: Boolean): Boolean {
        if (AppUtils.AppState.isAppInBackground(BusinessApiProvider.getInstance().getAppContext())) return true
        // The passed flag matters only here: an online driver yields true exactly when the flag is
        // false.
        if (DriverStatusHolder.getInstance().isDriverOnline() && !isEmergencyType) return true
        // True only when the online-state service reports offline and there is also no network.
        if (!OnlineStateBusinessService.getInstance().isOnline() && !AppUtils.AppState.hasNetwork(BusinessApiProvider.getInstance().getAppContext())) return true
        return false
    }
}
