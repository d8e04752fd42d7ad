/*
 * Decides, per device model, whether each of three hooks should run, using remote toggles read
 * through Apollo. Each check first requires its toggle to allow, then reads a comma-separated
 * model list from that toggle's experiment parameters. It compares each trimmed, non-empty entry
 * exactly against DeviceModel.model(). Two checks treat the list as a blacklist, so an empty list
 * enables the hook; the I/O thread count check treats it as a whitelist, so an empty list disables
 * it. Nothing is cached, so every call fetches the toggle again.
 */
package com.didi.tools.performance.hook.utils

import bridge.BridgeExport
import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceModel

class HookSwitches {
    companion object ToggleReader {
        private const val hookIoThreadCountKey = "hook_io_thread_count"
        private const val whiteModelsKey = "white_models"
        private const val hookIoThreadCountCheckKey = "hook_io_thread_count_check"
        private const val blackModelsKey = "black_models"
        private const val threadSuspendAbortHookKey = "thread_suspend_abort_hook"

        /**
         * 默认使用黑名单的方式
         */
        @BridgeExport
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!toggle.allow()) {
                return false
            }
            val exp = toggle.experiment
            val blackModels = exp.getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            // The list is split on commas only and then trimmed, so "A, B" still matches model
            // "B", and blank entries from "A,,B" are skipped.
            val models = blackModels.split(",")
            val curModel: String = DeviceModel.model()
            for (s in models) {
                val str = s.trim()
                if (TextUtils.isEmpty(str)) {
                    continue
                }
                // The match is exact and case-sensitive, and the first matching entry disables the
                // hook.
                if (TextUtils.equals(str, curModel)) {
                    return false
                }
            }
            return true
        }

        /**
         * 使用白名单的方式，仅对名单内的机型开启
         */
        @BridgeExport
        @JvmStatic
        fun isHookIoThreadCountEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(hookIoThreadCountKey, false)
            if (!toggle.allow()) {
                return false
            }
            val exp = toggle.experiment
            val whiteModels = exp.getParam(whiteModelsKey, "")
            // An empty whitelist means no model qualifies.
            if (TextUtils.isEmpty(whiteModels)) {
                return false
            }
            val models = whiteModels.split(",")
            val curModel: String = DeviceModel.model()
            for (s in models) {
                val str = s.trim()
                if (TextUtils.isEmpty(str)) {
                    continue
                }
                if (TextUtils.equals(str, curModel)) {
                    return true
                }
            }
            return false
        }

        /**
         * 默认使用黑名单的方式
         */
        @BridgeExport
        @JvmStatic
        fun isHookIoThreadCountCheckEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(hookIoThreadCountCheckKey, false)
            if (!toggle.allow()) {
                return false
            }
            val exp = toggle.experiment
            // This uses the same black_models parameter name as the suspend-abort check, but reads
            // it from a different toggle's experiment.
            val blackModels = exp.getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val models = blackModels.split(",")
            val curModel: String = DeviceModel.model()
            for (s in models) {
                val str = s.trim()
                if (TextUtils.isEmpty(str)) {
                    continue
                }
                if (TextUtils.equals(str, curModel)) {
                    return false
                }
            }
            return true
        }
    }
}
