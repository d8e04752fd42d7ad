/*
 * Supplies the notifications shown for the push link's connecting, offline and connected states,
 * each built by NotificationUtil with false as the second argument. Each getter reads the current
 * connection info from PushRegistry and uses the matching custom text it carries, or falls back to
 * a bundled string resource when that text is missing or empty.
 */
package com.didi.sdk.foundation.push.didi.notification

import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil
import push.PushRegistry
import app.push.PushState

open class DefaultPushNotificationProvider : PushNotificationProvider {

    /**
     * Null when the registry has no push state, no connection info or no connected info, which
     * sends every getter to its resource fallback.
     */
    private fun getPushInfo(): PushState.PushInfo? =
        PushRegistry.instance.pushState?.connInfo?.connectedInfo

    override fun getConnectingNotification() =
        getPushInfo().let {
            // The non-null assertion below is only reached after the emptiness check accepted the
            // text, so the custom string is used as is.
            if (!TextUtil.isEmpty(it?.connectingText)) {
                NotificationUtil.createNotification(it?.connectingText!!, false)
            } else {
                NotificationUtil.createNotification(
                    R.string.push_notification_connecting_content,
                    false
                )
            }
        }

    override fun getOfflineNotification() =
        getPushInfo().let {
            if (!TextUtil.isEmpty(it?.offlineText)) {
                NotificationUtil.createNotification(it?.offlineText!!, false)
            } else {
                NotificationUtil.createNotification(R.string.push_notification_offline_content, false)
            }
        }

    override fun getConnectedNotification() =
        getPushInfo().let {
            if (!TextUtil.isEmpty(it?.connectedText)) {
                NotificationUtil.createNotification(it?.connectedText!!, false)
            } else {
                NotificationUtil.createNotification(
                    R.string.push_notification_connected_content,
                    false
                )
            }
        }
}
