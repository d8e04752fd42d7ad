/*
 * Checks that ExtendedNotificationBuilder produces a Notification with its channel, title, text
 * and number, while its own count stays on the builder.
 */
package app.notification

import android.app.Notification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @Test
    fun extendedBuilderBuildsNotificationAndKeepsOwnFields() {
        val builder = NotificationBuilders.ExtendedNotificationBuilder(RuntimeEnvironment.getApplication(), "orders")
            .setContentTitle("Title").setContentText("Text").setCount(3).setNumber(5)
        val n = builder.build()
        assertEquals("orders", n.channelId)
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // number reaches the notification; count (3) is kept only on the builder.
        assertEquals(5, n.number)
        assertEquals(3, builder.count)
    }
}
