/*
 * Supplies listeners that send sensor callbacks to native code and to a data recorder. invoke()
 * builds a new listener on each call, and the factory holds no state. Accelerometer, gyroscope,
 * uncalibrated gyroscope and orientation readings are posted as tasks to eskfWorkThreadDispatcher,
 * and those tasks call JniUtils. The same readings are also recorded at once through the
 * VdrDataRecorder singleton. Magnetometer and step-counter readings are only recorded.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import lambdas.ValueSupplier
import xy.VdrDataRecorder
import xy.VdrSensorCollector

object VdrSensorListenerFactory : ValueSupplier<VdrSensorListenerFactory.VdrSensorListener> {

    override fun invoke(): VdrSensorListener {
        return VdrSensorListener()
    }

    // The fourth argument of record() is the numeric sensor type code.
    class VdrSensorListener : VdrSensorCollector.Listener {
        override fun onLinearAcceleration(values: FloatArray?) {

        }

        override fun onGravity(values: FloatArray?, localTimeMills: Long) {
        }

        override fun onRotationVector(values: FloatArray?, localTimeMills: Long) {
        }

        override fun onGameRotation(values: FloatArray?) {
        }

        override fun onMagneticUncalibrated(values: FloatArray?, localTimeMills: Long) {
        }

        override fun onStepDetector(values: FloatArray?) {
        }

        /**
         * Reads indexes 0 to 2 directly, so mag must hold at least three values.
         */
        override fun onMagnetometer(mag: FloatArray, localTimeMills: Long, timeStampMs: Long) {
            VdrDataRecorder.getInstance().record(mag[0], mag[1], mag[2], 3, localTimeMills)
        }

        /**
         * The native update runs later, when the dispatcher runs the task, while record() runs now
         * on the calling thread. The task holds the acc array itself, so it reads the array's
         * contents at the time it runs.
         */
        override fun onAccelerometer(acc: FloatArray, localTimeMills: Long, timeStampMs: Long) {
            eskfWorkThreadDispatcher.post(object : Runnable {
                override fun run() {
                    JniUtils.updateAcceleration(acc, localTimeMills, timeStampMs)
                }
            })
            VdrDataRecorder.getInstance().record(acc[0], acc[1], acc[2], 0, localTimeMills)
        }

        override fun onPressure(values: FloatArray?, localTimeMills: Long) {

        }

        override fun onAccelerometerUncalibrated(acc: FloatArray, localTimeMills: Long) {
        }

        override fun onGyroscope(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
            eskfWorkThreadDispatcher.post(object : Runnable {
                override fun run() {
                    JniUtils.updateGyroscope(gyro, localTimeMills, timeStampMs)
                }
            })
            VdrDataRecorder.getInstance().record(gyro[0], gyro[1], gyro[2], 4, localTimeMills)
        }

        /**
         * A null array records nothing. Only the first value is kept, and 0f fills the other two
         * slots.
         */
        override fun onStepCounter(values: FloatArray?, localTimeMills: Long) {
            values?.let {
                VdrDataRecorder.getInstance().record(it[0], 0f, 0f, 2, localTimeMills)
            }
        }

        /**
         * timeStampMs is not passed to updateOrientation, and the three floats are captured as
         * values.
         */
        override fun onOrientation(x: Float, y: Float, z: Float, localTimeMills: Long, timeStampMs: Long) {
            eskfWorkThreadDispatcher.post(object : Runnable {
                override fun run() {
                    JniUtils.updateOrientation(x, y, z, localTimeMills)
                }
            })

            VdrDataRecorder.getInstance().record(x, y, z, 5, localTimeMills)
        }

        /**
         * Takes the same updateGyroscope path as onGyroscope, so native code receives both kinds
         * alike. Only the recorder code differs: 1 here and 4 there.
         */
        override fun onGyroscopeUncalibrated(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
            eskfWorkThreadDispatcher.post(object : Runnable {
                override fun run() {
                    JniUtils.updateGyroscope(gyro, localTimeMills, timeStampMs)
                }
            })
            VdrDataRecorder.getInstance().record(gyro[0], gyro[1], gyro[2], 1, localTimeMills)
        }

        override fun onProximity(values: FloatArray?) {
        }
    }

}
