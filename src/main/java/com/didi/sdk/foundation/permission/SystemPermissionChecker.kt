/*
 * Checks and requests Android runtime permissions. The static checks compare
 * Context.checkSelfPermission against PERMISSION_GRANTED, and fall back to the application context
 * when no context is given. Requests go through a CheckFragment with no view. It is found or added
 * under a fixed tag on the activity, stores each Request and Callback by request code, and answers
 * them from onRequestPermissionsResult. Queued checks wait in separate stores and are resolved in
 * onStart, but only after the foreground monitor has reported that the app came back to the
 * foreground.
 */
package com.didi.sdk.foundation.permission

import bridge.BridgeExport
import annotation.PublicApi
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.ForegroundStateMonitor
import com.didi.sdk.business.api.ForegroundStateObserver
import com.didi.sdk.business.api.ForegroundStateObserver.Listener
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Request

class SystemPermissionChecker {

    companion object {

        /**
         * 检测是否拥有传给permissions[]里的所有权限
         */
        @BridgeExport
        @PublicApi
        @JvmStatic fun hasAllPermissions(permissions: Array<String>): Boolean =
            hasAllPermissionsInContext(permissions = permissions)

        /**
         * 检测是否有对应权限
         */
        @BridgeExport
        @PublicApi
        @JvmStatic fun hasPermission(permission: String): Boolean =
            hasPermissionInContext(permission = permission)

        /**
         * 检测是否拥有传给permissions[]里的所有权限
         */
        @BridgeExport
        @PublicApi
        @JvmStatic fun hasAllPermissionsInContext(context: Context?=null, permissions: Array<String>): Boolean {

            // Stops at the first missing permission. For example, with CAMERA granted and
            // RECORD_AUDIO denied, the second step returns false. An empty array skips the loop
            // and returns true.
            permissions.forEach {
                if (!hasPermissionInContext(context, it)) {
                    return false
                }
            }

            return true
        }

        /**
         * 检测是否有对应权限
         */
        @BridgeExport
        @PublicApi
        @JvmStatic fun hasPermissionInContext(context: Context? = null, permission: String): Boolean {
            // A null context is replaced by the application context from BusinessApiProvider, so
            // these checks can run without an activity.
            val context = context ?: BusinessApiProvider.getInstance().appContext

            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }

        @Throws(Exception::class)
        fun requestPermission(activity: FragmentActivity, permission: Request, callback: Callback?) {
            // The fragment must be attached before it can call requestPermissions, which is why
            // the fragment is committed synchronously below. Errors from the request step are
            // declared to propagate to the caller.
            val fragment = CheckFragment.findOrAddFragment(activity)
            fragment.requestPermission(permission, callback)
        }

        fun queuePermissionCheck(activity: FragmentActivity, permission: Request, callback: Callback?) {
            // Nothing is shown to the user here; the request is only stored until the fragment's
            // next qualifying onStart.
            val fragment = CheckFragment.findOrAddFragment(activity)
            fragment.queuePermissionCheckOnStart(permission, callback)
        }

        /**
         * @desc 该方法用于判断对应权限是否需要提示获取权限的理由
         */
        fun shouldShowRequestRationale(activity: Activity, permission: String): Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * Works as a per-activity bridge: it receives permission results and foreground changes and
     * hands them to the stored callbacks.
     */
    class CheckFragment : Fragment(), Listener {

        companion object {
            internal const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"
            internal const val TAG = "CheckFragment"

            infix fun findOrAddFragment(activity: FragmentActivity): CheckFragment {
                val fragmentManager = activity.supportFragmentManager

                // Reuses the fragment already under this tag, so one activity shares one set of
                // pending requests. Any other fragment type under the same tag fails the cast.
                return fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)?.let {
                    it as CheckFragment
                } ?: CheckFragment().let { fragment ->
                    fragmentManager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG).let {
                        // commitNowAllowingStateLoss attaches the fragment at once, even after
                        // state has been saved, so the caller can use it straight away.
                        it.commitNowAllowingStateLoss()
                        fragment
                    }
                }
            }
        }

        /**
         * Holds requests already sent to the system, keyed by request code, until their result
         * arrives.
         */
        private val permissions = SparseArray<Request>()
        private val callbacks = SparseArray<Callback>()

        /**
         * Holds requests that are resolved later by a plain permission check in onStart, not by a
         * system prompt.
         */
        private val permissionsToCheckOnStart = SparseArray<Request>()
        private val callbacksToCheckOnStart = SparseArray<Callback>()

        /**
         * Set by the monitor callback and consumed by onStart, so each return to the foreground
         * triggers at most one pass over the queued checks.
         */
        private var _foregroundStateChangedFlag: Boolean = false

        private fun rememberRequest(permission: Request, callback: Callback?) {
            val code = permission.requestCode

            // 保持对于权限的引用
            permissions.append(code, permission)
            // SparseArray.append replaces an existing key. A second request with the same code
            // therefore overwrites the earlier request and its callback.
            callbacks.append(code, callback)
        }

        private fun probeCamera(permission: Request, callback: Callback?) {
            var camera: Camera? = null
            try {
                // Opening the camera and writing back its own parameters counts as access. Any
                // exception, whether from a denied permission or a busy camera, is reported as
                // onDenied.
                camera = Camera.open()
                camera.parameters = camera.parameters
                callback?.onGranted(permission)
            } catch (e: Exception) {
                callback?.onDenied(permission)
            } finally {
                // runCatching keeps a failing release from replacing the outcome already reported.
                runCatching { camera?.release() }
            }
        }

        fun queuePermissionCheckOnStart(permission: Request, callback: Callback?) {
            permissionsToCheckOnStart.append(permission.requestCode, permission)
            callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        private fun requestPermissionsNow(permission: Request, callback: Callback?, checkOnPageStart: Boolean = false) {
            rememberRequest(permission, callback)
            // The result comes back asynchronously through onRequestPermissionsResult with this
            // same code.
            requestPermissions(permission.permissions, permission.requestCode)
        }

        /**
         * 进行真实权限的过程
         */
        @PublicApi
        fun requestPermission(permission: Request, callback: Callback?) {
            // A camera-only request takes the same requestPermissionsNow path as every other
            // request.
            if (permission.permissions.size == 1 && permission.permissions.contains(Manifest.permission.CAMERA)) {
                requestPermissionsNow(permission, callback)
                return
            }

            requestPermissionsNow(permission, callback)
        }

        /**
         * 监听APP进入前后台的FLAG，只有APP从后台进入前台，才调起继续申请的流程
         */
        override fun onForegroundStateChanged(state: Int) {
            // Other states leave the flag unchanged, so a set flag waits for the next onStart.
            if (state == ForegroundStateObserver.STATE_FOREGROUND) {
                _foregroundStateChangedFlag = true
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registration here is paired with removal in onDestroy, so the monitor only calls the
            // fragment between creation and destruction.
            ForegroundStateMonitor.getInstance().addListener(this)
        }

        override fun onDestroy() {
            ForegroundStateMonitor.getInstance().removeListener(this)
            LogService.getLogger().i(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(requestCode: Int, permis: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            // A request is granted only when every permission in it is granted, as the start-up
            // check counts it. If either array is empty, no callback runs and the stored request
            // stays in place.
            val permissionName = permis.getOrNull(0)
            val grantResult = grantResults.getOrNull(0)

            if (permissionName != null && grantResult != null) {
                // Requests are stored under their own requestCode, so a stored entry normally
                // matches the code it was found under.
                var permission = permissions[requestCode]

                if (permission != null) {
                    if (requestCode != permission.requestCode) {
                        // Just not a permission from our request
                        permission = null
                    }

                    if (permission != null) {
                        val callback = callbacks[requestCode]
                        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                            callback?.onGranted(permission)
                            // A granted request also drops any queued start-up check with the same
                            // code, so onStart does not report it a second time. A denied request
                            // keeps its queued check for a later recheck.
                            permissionsToCheckOnStart.remove(requestCode)
                            callbacksToCheckOnStart.remove(requestCode)
                        } else {
                            PermissionDeniedReporter.report(permission)
                            callback?.onDenied(permission)
                        }
                    }
                }

                // Runs whether or not a stored request was found, so every result with non-empty
                // arrays frees the entries for its code.
                permissions.remove(requestCode)
                callbacks.remove(requestCode)
            }
        }

        override fun onStart() {
            super.onStart()
            // onStart also runs on ordinary page starts; queued checks run only after the monitor
            // has reported STATE_FOREGROUND.
            if (_foregroundStateChangedFlag.not()) {
                return
            }
            // Cleared first, so only a fresh STATE_FOREGROUND report can start the next pass.
            _foregroundStateChangedFlag = false
            permissionsToCheckOnStart.size().let { size ->
                (0 until size).forEach {
                    // Walks the entries by index. For a code whose callback is null, the check
                    // still runs but nothing is reported.
                    permissionsToCheckOnStart.keyAt(it).let { key ->
                        permissionsToCheckOnStart.valueAt(it).let { permission ->
                            val context = requireActivity()
                            // Checks against the host activity; requireActivity throws if the
                            // fragment is no longer attached.
                            if (SystemPermissionChecker.hasAllPermissionsInContext(context, permission.permissions)) {
                                callbacksToCheckOnStart[key]?.onGranted(permission)
                            } else {
                                callbacksToCheckOnStart[key]?.onDenied(permission)
                            }
                        }
                    }
                }
            }

            // Both stores are emptied after the pass, so each queued check gets at most one
            // answer, whether granted or denied.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }
    }

}
