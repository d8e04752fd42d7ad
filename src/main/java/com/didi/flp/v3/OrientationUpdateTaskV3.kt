/*
 * Wraps one orientation sample and its local time in a Runnable that passes them to
 * JniUtils.updateOrientation when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

internal class OrientationUpdateTaskV3(
        private val orientationX: Float,
        private val orientationY: Float,
        private val orientationZ: Float,
        private val localTimeMills: Long
) : Runnable {
    override fun run() {
        JniUtils.updateOrientation(orientationX, orientationY, orientationZ, localTimeMills)
    }

}
