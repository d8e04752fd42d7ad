/*
 * Tests NetRequestManager against a local AppServer that is started before each test and stopped
 * after it. Routes registered on AppServer turn the posted params into a reply map. Recorder
 * callbacks capture the parsed reply or the error, together with the thread it arrived on. The
 * tests use the request, send and sendRequest entry points, and the api, setApi and setApiName
 * builder methods, each at least once.
 */
package com.didi.sdk.foundation.net

import android.os.Looper
import appserver.AppServer
import com.didi.sdk.business.api.CityLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.startAppServer
import testsupport.stopAppServer
import testsupport.awaitMain as await

@RunWith(RobolectricTestRunner::class)
class NetRequestManagerTest {
    /**
     * The data field receives the route's "data" map when the reply is parsed.
     */
    class EchoResponse : BaseNetResponse() {
        var data: Map<String, String>? = null
    }

    /** Records what reached the callback and on which thread; a subclass binds the reply type. */
    open class Recorder<T> : NetRequestCallback<T> {
        var response: T? = null
        var error: BaseNetResponse? = null
        var thread: Thread? = null
        /**
         * thread is written after response, so polling for a non-null thread means the value is
         * already stored.
         */
        override fun onReceiveResponse(url: String?, response: T?) {
            this.response = response; thread = Thread.currentThread()
        }
        override fun onReceiveError(url: String?, response: BaseNetResponse?) {
            error = response; thread = Thread.currentThread()
        }
    }

    @Before
    fun startServer() {
        startAppServer()
    }

    @After
    fun stopServer() {
        stopAppServer()
    }

    @Test
    fun postsParamsAndHandsParsedReplyToMainThread() {
        // The echo route returns every posted param under "data".
        AppServer.route("dEcho/index") { params -> mapOf("data" to params) }
        val recorder = object : Recorder<EchoResponse>() {}
        NetRequestManager.getInstance().request(NetParam.Builder().api("dEcho/index")
            .param("oid", "42").addParam("city_id", CityLocation.getInstance().cityId).build(), recorder)
        await { recorder.thread != null }
        // filterKeys keeps only the two posted keys and ignores any others the echo carries.
        assertEquals(mapOf("oid" to "42", "city_id" to "1"), recorder.response!!.data!!.filterKeys { it == "oid" || it == "city_id" })
        // The callback ran on the main looper's thread.
        assertSame(Looper.getMainLooper().thread, recorder.thread)
    }

    @Test
    fun errnoOrServerDownGoesToOnReceiveError() {
        // A non-zero errno in the reply sends it to onReceiveError. The oid param comes back as
        // text, for example "no order 7".
        AppServer.route("dFail") { params -> mapOf("errno" to 1001, "errmsg" to "no order ${params["oid"]}") }
        val refused = Recorder<BaseNetResponse>()
        NetRequestManager.getInstance().send(NetParam.Builder().setApi("dFail").addParam("oid", 7).build(), refused)
        await { refused.thread != null }
        assertEquals(1001, refused.error!!.errno)
        assertEquals("no order 7", refused.error!!.errmsg)

        // With the server stopped, the request fails and onReceiveError gets errno -1.
        AppServer.stop()
        val down = Recorder<BaseNetResponse>()
        NetRequestManager.getInstance().sendRequest(NetParam.Builder().setApiName("dFail").build(), down)
        await { down.thread != null }
        assertEquals(-1, down.error!!.errno)
    }

}
