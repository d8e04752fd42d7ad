/*
 * Robolectric tests of network configuration against the local app server. Its echo route records
 * each request's parameters in calls and returns them. send issues one request with oid=9 and
 * waits for either callback. Each test ends by stopping the server and removing any host resolver,
 * so rewrites and routes don't carry over.
 */
package app.netconfig

import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import app.ipv6.ConnectivityState
import app.ipv6.Ipv6Mapper
import app.ipv6.Ipv6Switch
import appserver.AppServer
import appserver.SafetyRoutes
import com.didi.drivingrecorder.net.http.BaseResponse
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.ConfigServiceProvider.ApiCallbackInfo
import com.didi.sdk.business.config.CommonApiCallbackConfig
import com.didi.sdk.business.core.safety.collect.core.upload.UploadDeviceMsgManager
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didiglobal.teemo.Detector
import com.didiglobal.teemo.Observer
import com.didiglobal.teemo.Type
import net.lorrivex.EventTracker
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import webview.config.SettingsInitializer
import java.io.IOException
import java.net.InetAddress
import testsupport.startAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class NetTest {
    /**
     * One map per echo request, in arrival order.
     */
    private val calls = mutableListOf<Map<String, String>>()

    @Before
    fun start() {
        startAppServer()
        AppServer.route("dNet/echo") { p -> calls.add(p); mapOf("data" to p) }
    }

    @After
    fun stop() {
        AppServer.stop()
        NetConfig.setHostResolver(null)
    }

    /**
     * Either callback sets done. Only the error callback stores its response, so a successful call
     * returns null.
     */
    private fun send(api: String): BaseNetResponse? {
        var done = false
        var error: BaseNetResponse? = null
        NetRequestManager.getInstance().request(NetParam.Builder().api(api).param("oid", "9").build(),
            object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(url: String?, r: BaseNetResponse?) { done = true }
                override fun onReceiveError(url: String?, r: BaseNetResponse?) { error = r; done = true }
            })
        await { done }
        return error
    }

    @Test
    fun requestsCarryCommonParamsAndRepliesReachListeners() {
        // Added to every request after the common parameters. The space arrives as "+", its
        // form-encoded form.
        NetConfig.putExtraParam("note", "a b")
        val replies = mutableListOf<BaseResponse>()
        NetConfig.addResponseListener(ResponseListener<BaseResponse> { replies.add(it) })
        send("dNet/echo")
        val p = calls.single()
        assertEquals("9", p["oid"])
        // Removing oid wherever it sits checks that the common parameters keep this exact order,
        // with extras last.
        assertEquals(listOf("versionCode", "versionName", "imei", "manufacturer", "systemVersion", "deviceId",
            "src", "signVersion", "note"), p.keys.toList() - "oid")
        assertEquals(RuntimeEnvironment.getApplication().packageManager
            .getPackageInfo(RuntimeEnvironment.getApplication().packageName, 0).versionName.orEmpty(), p["versionName"])
        assertEquals("a+b", p["note"])
        assertEquals(0, replies.last().errno)
    }

    @Test
    fun hostResolverRewritesOrRefusesUrls() {
        // Without a resolver, URLs pass through unchanged.
        assertEquals("http://h/a?b=1", NetConfig.resolveUrl("http://h/a?b=1"))
        var synced = false
        NetConfig.setHostResolver(object : NetConfig.HostResolver {
            override fun getRoutePrefix(host: String) = if (host == "/a") "http://g:81" else ""
            override fun isHostSynced(host: String) = synced
        })
        // While unsynced, resolveUrl throws IOException, and a real request reports the same text
        // as errmsg through onReceiveError.
        val e = runCatching { NetConfig.resolveUrl("http://h/a?b=1") }.exceptionOrNull()
        assertEquals("Host config is not synced!", (e as IOException).message)
        assertEquals("Host config is not synced!", send("dNet/echo")!!.errmsg)
        synced = true
        assertEquals("http://g:81/a?b=1", NetConfig.resolveUrl("http://h/a?b=1"))
        assertEquals("http://h/c", NetConfig.resolveUrl("http://h/c"))
    }

    @Test
    fun nat64DetectedAtStartMapsIpv4Addresses() {
        // A link with only an IPv6 address and a NAT64 prefix counts as IPv6-only. The mapper
        // keeps the prefix's first 96 bits as six groups ending in a colon.
        val lp = LinkProperties().apply {
            addLinkAddress(LinkAddress("2001:db8::5/64"))
            setNat64Prefix(IpPrefix("64:ff9b::/96"))
        }
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onLinkPropertiesChanged(cm.activeNetwork!!, lp) }
        assertEquals("64:ff9b:0:0:0:0:", Ipv6Mapper.getConfig().getIpv6Prefix())
        val v4 = listOf(InetAddress.getByAddress(byteArrayOf(192.toByte(), 168.toByte(), 0, 1)))
        Ipv6Switch.setEnabled(true)
        assertEquals(listOf(InetAddress.getByName("64:ff9b::c0a8:1")), Ipv6Mapper.mapAddresses(v4))
        assertEquals(listOf("ipv6_only", "nat64", "[64:ff9b:0:0:0:0:c0a8:1]"), Ipv6Mapper.getDebugInfo())
        // With the switch off, addresses pass through unmapped.
        Ipv6Switch.setEnabled(false)
        assertEquals(v4, Ipv6Mapper.mapAddresses(v4))
        Ipv6Switch.setEnabled(true)
        // an IPv4 address on the link: not IPv6-only, so no NAT64 state and nothing mapped
        lp.addLinkAddress(LinkAddress(InetAddress.getByAddress(byteArrayOf(10, 0, 0, 5)), 24))
        shadowOf(cm).networkCallbacks.forEach { it.onLinkPropertiesChanged(cm.activeNetwork!!, lp) }
        assertEquals(false, Ipv6Mapper.getConfig().isValid())
        assertEquals(v4, Ipv6Mapper.mapAddresses(v4))
        // Setting state by hand re-enables mapping without any network callback.
        Ipv6Mapper.setConfig(ConnectivityState().apply { setNat64(true); setPrefix("64:ff9b::") })
        assertEquals(listOf(InetAddress.getByName("64:ff9b::c0a8:1")), Ipv6Mapper.mapAddresses(v4))
        SettingsInitializer.configure() // the start's own state: the well-known prefix
        assertEquals(listOf(InetAddress.getByName("64:ff9b::c0a8:1")), Ipv6Mapper.mapAddresses(v4))
        // Clears the mapper state and turns the switch off so later tests map nothing.
        Ipv6Mapper.reset()
        Ipv6Switch.setEnabled(false)
    }

    @Test
    fun appClientRecordsStageTimes() {
        val tracker = EventTracker.getInstance()
        // Cleared first, so the last record belongs to this request.
        tracker.records.clear()
        send("dNet/echo")
        await { tracker.records.isNotEmpty() }
        val record = tracker.records.last()
        // Times are made relative to the first stage, giving 20 entries. Entry 0 is not checked.
        val stages = JSONArray(record.toJson(record.stageTimes[0]!!))
        assertEquals(20, stages.length())
        assertEquals(listOf(-1L, -1L, -1L), listOf(5, 6, 13).map { stages.getLong(it) }) // no TLS, no host set
        assertTrue((1..4).plus(7..12).plus(14..19).all { stages.getLong(it) >= 0 })
        // Copying keeps the -1 entries as -1.
        val copied = JSONArray(record.copyStages(20).toJson(record.stageTimes[0]!!))
        assertEquals(listOf(-1L, -1L, -1L), listOf(5, 6, 13).map { copied.getLong(it) }) // copyStages' -1: absent
        assertEquals(200, record.responseCode)
    }

    @Test
    fun apiCallbackSendsCurrentCityAndLocation() {
        // A callback with an empty url sends nothing. The sleep below gives any second request
        // time to arrive, so single() also rules out duplicates.
        CommonApiCallbackConfig.sendApiCallback(ApiCallbackInfo("", mutableMapOf("x" to 1)))
        val loc = CityLocation.getInstance()
        CommonApiCallbackConfig.sendApiCallback(ApiCallbackInfo(AppServer.url() + "dNet/echo",
            mutableMapOf("city_id" to "0", "lat" to 0.0, "lng" to 0.0, "x" to "y")))
        await { calls.isNotEmpty() }
        Thread.sleep(200)
        val p = calls.single()
        // The city and location parameters are replaced by CityLocation's current values, while
        // other parameters pass through.
        assertEquals(listOf(loc.cityId, loc.lat.toString(), loc.lng.toString(), "y"),
            listOf(p["city_id"], p["lat"], p["lng"], p["x"]))
    }

    @Test
    fun slowAndFailedCallsRaiseWeakNetNotice() {
        AppServer.route("dNet/slow") { Thread.sleep(600); emptyMap() }
        Detector.pingRecords.clear()
        // Captured so that only increases caused by this test count.
        val before = Detector.weakNetCount.get()
        send("dNet/echo")
        send("dNet/slow")
        send("dNet/slow")
        AppServer.stop()
        send("dNet/echo")
        await(seconds = 12) { Detector.weakNetCount.get() > before } // the app's cleanup timer (5 s)
        val rtts = Detector.pingRecords.map { it.rtt }
        // The first two records are the slow calls, each at least the route's 600 ms. The failed
        // call after the server stopped is stored as 7,000 ms.
        assertEquals(listOf(true, true, 7_000L), listOf(rtts[0] >= 600, rtts[1] >= 600, rtts[2]))
        await(seconds = 5) { Observer.type == Type.UNKNOWN } // the ping round to the app server's host clears it
        Detector.pingRecords.clear()
    }

    @Test
    fun deviceReportIsUploadedAsBase64Json() {
        // The server stores each report decoded back to JSON, and success is seen only through the
        // tagged log line.
        UploadDeviceMsgManager.upload("t1", ReportMsg("wifi", 5L, mapOf("ssid" to "n")))
        await { ShadowLog.getLogsForTag("SafetyCollect").any { it.msg == "t1, upload success" } }
        assertEquals("""{"type":"wifi","timestamp":5,"data":{"ssid":"n"}}""", SafetyRoutes.reports().last())
        // With the server down, the second upload logs a failure instead.
        AppServer.stop()
        UploadDeviceMsgManager.upload("t2", ReportMsg("gps", 6L))
        await { ShadowLog.getLogsForTag("SafetyCollect").any { it.msg.startsWith("t2, upload fail") } }
    }
}
