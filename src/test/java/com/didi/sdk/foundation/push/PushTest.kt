/*
 * Robolectric tests of the push stack. PushApi is loaded through ServiceLoader, and the tests
 * cover DiPushCenter's connection, PushConnService's foreground notification and the dispatch of
 * incoming messages. Everything runs against PushServer on the test app server, which is started
 * once for the whole class. Messages arrive either over the live connection through
 * PushServer.push, or by passing an Intent with a type and JSON bytes to push.handleIntent.
 * tearDown disconnects TPushManager and clears SecurityCallManager's handling flag, so each test
 * starts disconnected and idle.
 */
package com.didi.sdk.foundation.push

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.message.HomeMsgHandler
import app.push.MessageHandler
import app.push.PushApi
import app.push.PushState
import appserver.PushServer
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.DiPushService
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.util.ServerTimeUtil
import com.squareup.wire.Wire
import okio.ByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import securitycall.SecurityCallManager
import spi.ServiceLoader
import java.util.Base64
import testsupport.startAppServer

@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            startAppServer()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val push: PushApi = ServiceLoader.load(PushApi::class.java).get()

    @After
    fun tearDown() {
        TPushManager.getInstance().disconnect()
        SecurityCallManager.getInstance().setHandling(false)
    }

    /**
     * Idles the main looper every 20 ms for up to 5000 ms. On timeout, check throws with "timed
     * out:" and the given label.
     */
    private fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Takes the service start queued by app startup, checks that it is PushConnService, and runs
     * create and startCommand with that intent (flags 0, startId 1). If nothing was queued,
     * component!! throws.
     */
    private fun startService(): PushConnService {
        val started = shadowOf(app).nextStartedService
        assertEquals(PushConnService::class.java.name, started.component!!.className)
        return Robolectric.buildService(PushConnService::class.java, started).create().startCommand(0, 1).get()
    }

    /**
     * The message type's value and the JSON bytes travel as extras, as DiPushService defines them.
     */
    private fun pushJson(type: PushMessageType, json: String) = push.handleIntent(Intent()
        .putExtra(DiPushService.EXTRA_TYPE, type.value).putExtra(DiPushService.EXTRA_DATA, json.toByteArray()))

    @Test
    fun appStartConnectsAndSendsStampedMessages() {
        val service = startService()
        await("connected") { DiPushCenter.isConnected() }
        // Sends type 7 with a "hi" payload and keeps the returned id to find the message on the
        // server.
        val id = push.sendBinaryMessage(7, BinaryMsg.Builder().type(3).payload(ByteString.encodeUtf8("hi")).build())
        await("sent") { PushServer.sent().any { it["msg_id"] == id.toString() } }
        val sent = PushServer.sent().last { it["msg_id"] == id.toString() }
        // The server stores the message as Base64 in "data", which is decoded and parsed back as a
        // BinaryMsg.
        val msg = Wire().parseFrom(Base64.getDecoder().decode(sent["data"]), BinaryMsg::class.java)
        // The city id is stamped as 1, even though the builder never set it.
        assertEquals(1L, msg.city_id)
        assertEquals("hi", msg.payload.utf8())
        assertEquals("7", sent["type"])
        assertTrue(id.signum() > 0)
        // While the service is in the foreground, the notification shows the connecting text.
        assertEquals(service.getString(com.didi.sdk.foundation.push.R.string.push_notification_connecting_content),
            shadowOf(shadowOf(service).lastForegroundNotification).contentText)
    }

    @Test
    fun sendWithoutConnectionGivesZeroIdAndLogoutStopsService() {
        // Without a connection, sendBytes returns an id of 0.
        assertEquals(0, DiPushCenter.sendBytes(7, byteArrayOf(1))!!.signum())
        val user = LoginApi.getUser()
        // Drains the starts that are already queued, so the checks below see only new ones.
        while (shadowOf(app).nextStartedService != null) continue
        LoginApi.logout()
        try {
            // Logging out stops PushConnService.
            assertEquals(PushConnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            // While logged out, startPush(false) starts nothing.
            DiPushCenter.startPush(false)
            assertNull(shadowOf(app).nextStartedService)
        } finally {
            // The finally block logs the user back in, so later tests keep a session. That login
            // starts the service again.
            LoginApi.login(user)
        }
        assertEquals(PushConnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun notificationFollowsStateAndBroadcasts() {
        val service = startService()
        DiPushCenter.disconnectPush()
        var offline = 0
        // The receiver counts the offline broadcasts that DiPushCenter sends it.
        DiPushCenter.notifyLinkOffline(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { offline++ }
        })
        push.setPushState(PushState(PushState.ConnInfo(PushState.PushInfo(null, "server says offline", null))))
        // State -1 puts the server's message into the foreground notification.
        PushConnStateNotification().onStateChanged(-1, service)
        // The broadcast is delivered through the main looper, so it is idled before counting.
        // Exactly one broadcast arrives.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("server says offline", shadowOf(shadowOf(service).lastForegroundNotification).contentText)
        assertEquals(1, offline)
        // Clearing the state keeps it from carrying into other tests.
        push.clearState()
    }

    @Test
    fun commonMessageReachesHandlersOfItsTypeOverTheConnection() {
        startService()
        await("connected") { DiPushCenter.isConnected() }
        val got = mutableListOf<String?>()
        val other = mutableListOf<String?>()
        // Two handlers are registered, one for type 35 and one for type 36. Only the type-35
        // handler receives "go".
        push.addMsgTypeListener(handler(35, got))
        push.addMsgTypeListener(handler(36, other))
        PushServer.push(PushMessageType.kPushMessageTypeCommonMsgReq.value,
            CommonMsgReq.Builder().recommond_type(35).recommond_msg("go").build().toByteArray())
        await("handled") { got.isNotEmpty() }
        assertEquals(listOf("go"), got)
        assertTrue(other.isEmpty())
    }

    private fun handler(type: Int, into: MutableList<String?>) = object : MessageHandler {
        override fun getMsgType() = type
        // The list is locked because handlers may be called off the test thread.
        override fun handleMessage(msg: String?) { synchronized(into) { into.add(msg) } }
    }

    @Test
    fun securityCallIsReportedOrHandledOneAtATime() {
        // Each entry joins status and phone_id for oid o9; for example, status 2 with p1 gives
        // "2p1".
        val statuses = { PushServer.callStatuses().filter { it["oid"] == "o9" }.map { it["status"] + it["phone_id"] } }
        val call = """{"type":990005,"msgId":"m1","body":{"phoneId":"p1","phoneType":2,"oid":"o9"}}"""
        extendRecordCachesSecondsLeftOnServerTime() // the SPI receivers are in
        // A bare message without a body must produce no status.
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, """{"type":990005}""")
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, call)
        await("no permission reported") { statuses().isNotEmpty() }
        // Without CALL_PHONE, p1 is reported with status 2.
        assertEquals(listOf("2p1"), statuses())
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // With the permission, p1 is accepted with status 1. p2 arrives while p1 is being handled
        // and gets no status.
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, call)
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, call.replace("p1", "p2"))
        await("accepted") { statuses().size > 1 }
        await("report answered") { !SecurityCallManager.getInstance().isHandling }
        // Once handling has finished, p3 is accepted.
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, call.replace("p1", "p3"))
        await("next accepted") { statuses().size > 2 }
        // The pause lets any late status arrive before the exact list is checked, which confirms
        // that p2 stayed unreported.
        Thread.sleep(200)
        assertEquals(listOf("2p1", "1p1", "1p3"), statuses())
    }

    @Test
    fun extendRecordCachesSecondsLeftOnServerTime() {
        // The end time is 60 seconds past the current server time.
        val end = ServerTimeUtil.currentTimeSeconds() + 60
        val body = JSONObject().put("sceneType", 1).put("oid", "o1").put("endTimestampSeconds", end).put("baseProductId", 7)
        // The message is re-sent on every poll until the cache holds o1, in case the receivers are
        // registered late.
        await("cached") {
            pushJson(PushMessageType.kPushMessageTypeUnifyReq, JSONObject().put("type", 991011).put("body", body).toString())
            AudioRecordServingCacheManager.extendDuration("o1", 7) != null
        }
        // 58..60 allows for the seconds that pass before the read.
        assertTrue(AudioRecordServingCacheManager.extendDuration("o1", 7)!! in 58..60)
        // For o2 the end is end - 120, which is 60 seconds in the past, so nothing is cached.
        body.put("oid", "o2").put("endTimestampSeconds", end - 120)
        pushJson(PushMessageType.kPushMessageTypeUnifyReq, JSONObject().put("type", 991011).put("body", body).toString())
        assertNull(AudioRecordServingCacheManager.extendDuration("o2", 7))
        assertFalse(SecurityCallManager.getInstance().isHandling)
    }

    @Test
    fun marketingMessageBecomesHomeMessageOfTheDriver() {
        pushJson(PushMessageType.kPushMessageTypeMarketingMsgReq, """{"statistics_content":"sale"}""")
        // Text that is not JSON is passed over without throwing. The first stored message carries
        // "sale" and uid "100001".
        pushJson(PushMessageType.kPushMessageTypeMarketingMsgReq, "not json")
        val msg = HomeMsgHandler.messages().first()
        assertEquals("sale" to "100001", msg.mStatisticsContent to msg.mUid)
    }
}
