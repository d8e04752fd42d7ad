/*
 * Reports memory usage on a repeating timer while a remote config toggle is enabled. startTimer
 * drops any existing timer, then counts down the configured interval; when the countdown ends it
 * reports and restarts itself, so it repeats until cancelTimer is called. Both methods share the
 * single mTimer field.
 */
package com.peltelin.driver.util

import bridge.BridgeExport
import com.didi.sdk.business.api.ApolloConfig
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.Statistics
import com.didi.sdk.tools.utils.CountDownTimer

/**
 * @Title:   MemoryDetectManager
 * @Package com.peltelin.driver.util
 */
object MemoryDetectManager {

    /**
     * Looked up once on first use, so later config changes are not seen by this object.
     */
    private val mApolloToggle by lazy {
        ApolloConfig.instance().get("hhdriver_memory_detect_toggle")
    }

    private val mIntervalTime by lazy {
        // Interval in seconds, 60 if unset; a value of 60 becomes a 60000 ms countdown below.
        mApolloToggle.params.getInt("polling_interval_time", 60)
    }

    private var mTimer: CountDownTimer? = null

    @JvmStatic
    @BridgeExport
    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    @JvmStatic
    @BridgeExport
    fun startTimer() {
        // Cancelling first keeps repeated startTimer calls from leaving two timers running.
        cancelTimer()
        if (mApolloToggle.isEnabled && mIntervalTime > 0) {
            mTimer = object : CountDownTimer(mIntervalTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    reportMemoryState()
                    // Restarting the same timer after each report makes the countdown loop.
                    this.start()
                }
            }
            mTimer?.start()
        }
    }

    /**
     * 定时上报内存使用情况
     */
    private fun reportMemoryState() {
        val param = HashMap<String, Any?>()
        // The consumed value is divided by 1024, while available and total are divided by 1024 *
        // 1024, so the three use different scales.
        param["consume_mem"] = consumedMemory() / 1024.0
        param["avail_mem"] = availableMemory() / (1024.0 * 1024)
        param["total_mem"] = totalMemory() / (1024.0 * 1024)
        val currentActivity = BusinessApiProvider.instance().currentActivity
        param["current_page_name"] = currentActivity?.javaClass?.canonicalName
        Statistics.instance().track("tech_hh_app_memory_state_bt", param)
    }
}
