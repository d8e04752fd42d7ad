package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.CityLocation
import com.didi.sdk.business.api.CityRequest
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.Passport
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the home page from the server. A page request (RequestHandler) asks for the city, then
 * for the driver's running dispatch (dDispatchGetRunning); its outcome refreshes the home data
 * (dGetHomeIndex), which goes to the page's callback. One request runs at a time: a request made
 * meanwhile waits (sPendingHandler, the last one wins) until the running one has its page.
 */
object HHHomeRepository {
    /** The page shown is out of date (set when something changed, cleared by a loaded page). */
    @JvmStatic
    var needRefresh = false

    /** The request running, until its page arrives. */
    @JvmStatic
    var sRunningHandler: RequestHandler? = null

    /** The request waiting for the running one. */
    @JvmStatic
    var sPendingHandler: RequestHandler? = null

    private var lastId = 0
    private var runningId = 0
    private var pageCallback: PageCallback? = null

    /** The page last delivered; null before the first. */
    @JvmStatic
    var pageInfo: HomePageInfo? = null
        private set

    /** Loads the page for the callback (the page shown from now on). */
    @JvmStatic
    fun requestHomePage(callback: PageCallback?) {
        pageCallback = callback
        val handler = RequestHandler(++lastId)
        if (sRunningHandler != null) {
            sPendingHandler = handler
            return
        }
        sRunningHandler = handler
        handler.execute()
    }

    /** Stops delivering pages to the callback. */
    @JvmStatic
    fun detach(callback: PageCallback) {
        if (pageCallback === callback) pageCallback = null
    }

    /** Loads the home data and delivers it as a page. */
    @JvmStatic
    fun refresh() {
        val param = NetParam.Builder().api("dGetHomeIndex")
            .param("uid", Passport.getInstance().userId)
            .param("city_id", CityLocation.getInstance().cityId)
            .build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<HomeDIndexResponse> {
            override fun onReceiveResponse(url: String, response: HomeDIndexResponse) {
                needRefresh = false
                HandleHomeDataLambda(response.data).invoke()
                deliver(HomePageInfo(response.data))
            }

            override fun onReceiveError(url: String, response: BaseNetResponse) {
                deliver(HomePageInfo(null, response.errno))
            }
        })
    }

    private fun deliver(info: HomePageInfo) {
        pageInfo = info
        HomePageInfoCallback(pageCallback).onHomePageInfo(info)
    }

    /** One page request. status: 1 asking the city, 2 asking the server, 8 failed. */
    class RequestHandler internal constructor(private val id: Int) {
        @Volatile
        var status = 0

        /** City answers taken. */
        val counter = AtomicInteger()

        private var pendingValue: Any? = null

        /** The request still to send after the city step; Unit when there is none. */
        fun getPendingValue(): Any? = pendingValue

        fun setPendingValue(value: Any) {
            pendingValue = value
        }

        /** Not known unregistered (the first page of a run comes before the registration). */
        fun checkRegistered(): Boolean = BusinessApi.getInstance().homeCallbacks.registered != false

        /** The id of the request running now. */
        fun fetchDispatchId(): Int = runningId

        fun execute() {
            runningId = id
            status = 1
            pendingValue = NetParam.Builder().api("dDispatchGetRunning").param("uid", Passport.getInstance().userId)
            CityRequest.getInstance().request(PerformRequestCallback(this))
            val param = pendingValue as? NetParam.Builder
            if (status == 8 || param == null) {
                status = 8
                deliver(HomePageInfo(null, 8))
                return
            }
            status = 2
            NetRequestManager.getInstance().request(
                param.param("city_id", CityLocation.getInstance().cityId).build(),
                RunningDispatchCallback(DispatchIdSupplier(this), RegisteredSupplier(this))
            )
        }
    }

    /** A reply that may tell of a running dispatch. */
    interface RunningAware {
        fun hasRunning(): Boolean
    }

    /**
     * A reply of a page request: dropped when another request runs by then; a registered
     * driver's reply with a running dispatch goes to onRunningDispatch, others to onSuccess.
     */
    abstract class BaseCallback<T>(
        private val dispatchId: () -> Int,
        private val registered: () -> Boolean
    ) : NetRequestCallback<T> {
        private val sentId = dispatchId()

        open fun onSuccess(response: T?) {}

        open fun onFailure(e: BaseNetResponse?) {}

        open fun onRunningDispatch(response: T) {}

        override fun onReceiveResponse(url: String, response: T) {
            if (stale(url)) return
            if (registered() && (response as? RunningAware)?.hasRunning() == true) {
                onRunningDispatch(response)
            } else {
                onSuccess(response)
            }
        }

        override fun onReceiveError(url: String, response: BaseNetResponse?) {
            if (!stale(url)) onFailure(response)
        }

        private fun stale(url: String): Boolean {
            val stale = dispatchId() != sentId
            if (stale) LogService.getLogger().i("HHHomeRepository", "dropped the reply of an older request: $url")
            return stale
        }
    }

    interface PageCallback {
        fun onHomePageInfo(pageInfo: HomePageInfo)
    }
}
