/*
 * Handles push messages of type 990005 that carry a security call entity. Without call permission,
 * it reports NO_PERMISSION through CallStatusReporter and stops. Otherwise it sets the
 * SecurityCallManager singleton's handling flag before passing the entity on, so messages that
 * arrive while the flag is set are dropped.
 */
package com.peltelin.driver.smartcall

import app.push.MessageReceiver
import app.message.DmcMessage
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtils
import securitycall.SecurityCallManager

class SecurityCallReceiver : MessageReceiver<SecurityCallEntity> {

    override fun onReceived(dmcMsg: DmcMessage<SecurityCallEntity>) {
        // A message without a body is ignored.
        val data = dmcMsg.msgBody ?: return

        // This check comes before the busy check, so a missing-permission status is reported even
        // while another call is being handled.
        if (!PermissionUtils.hasCallPermission()) {
            CallStatusReporter.uploadCallStatus(
                data.phoneId,
                data.phoneType,
                CallStatus.Status.NO_PERMISSION.getState(),
                data.oid,
                null
            )
            return
        }
        // Ignore the message while another security call is being handled
        if (SecurityCallManager.getInstance().isHandling()) {
            return
        }
        SecurityCallManager.getInstance().setHandling(true)
        SecurityCallManager.getInstance().handleCall(data)
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }
}
