/*
 * Wraps a native fusion engine as a location plugin and fans its results out to four kinds of
 * listener. start posts native init and start to eskfWorkThreadDispatcher, then registers a native
 * callback that routes each fused DLocation into locationOutPutStrategy. That method drops NaN or
 * uncorrectable fixes, then notifies location listeners, tunnel, confidence and GNSS callbacks in
 * that order. stop posts the native stop. isRunning is set on the calling thread right after
 * posting, so it reflects the requested state rather than completed native work.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import recorder.LocationRecorder
import spi.ServiceProvider
import eskf.EskfSwitches
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 *  融合算法 插件封装
 *
 * */
@Keep
@ServiceProvider(value = DLocationPlugin::class, alias = "alias_didi_vdr")
open class VDRLocationPlugin : DLocationPlugin {

    /**
     * Guards start and stop against repeats. destroy also clears it, but does not post a native
     * stop.
     */
    val isRunning: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    /**
     * A CopyOnWriteArraySet keeps one entry when the same listener is added twice. Dispatch
     * iterates a snapshot, so adding or removing a listener from inside a callback does not
     * disturb the current loop. The three callback sets below behave the same way.
     */
    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener> by lazy {
        CopyOnWriteArraySet<DLocationListener>()
    }

    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack> by lazy {
        CopyOnWriteArraySet<SlopeStatusCallBack>()
    }

    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack> by lazy {
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    }

    private val mGnssCalResultCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack> by lazy {
        CopyOnWriteArraySet<GnssCalResultCallBack>()
    }

    companion object {

        /**
         * Created eagerly with the companion. Instances built through the constructor get their
         * own isRunning flag and their own listener sets.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        fun getInstance() = vdrLocationPlugin
    }

    /**
     * 定位结果输出策略
     *
     * 1、业务方监听
     * 2、无知隧进出
     * 3、低置信度
     * 4、GNSS 定位输出
     * */
    private fun locationOutPutStrategy(location: DLocation?) {

        // A NaN fix is recorded and dropped before any listener sees it. A null location passes
        // both checks, but every loop below skips it through the safe calls.
        if (location?.isNaNError() == true) {
            LogHelper.log("[ESKF] --> DLocation isNaNError")
            LocationRecorder.record("Nan", location)
            return
        }

        // A fix that fails locCorrect is recorded under "Correct" and dropped.
        if (location != null && !location.locCorrect()) {
            LogHelper.log("[ESKF] --> DLocation locCorrect")
            LocationRecorder.record("Correct", location)
            return
        }

        //定位模块输出，
        mDLocationListenerList.forEach {
            location?.let { it1 -> it.onLocationChanged(it1) }
        }

        //进出隧道信息
        mSlopeStatusCallBackList.forEach {
            // This fires on every fix that carries VDR extra info, not only when the status
            // changes. Code 0 maps to TUNNEL_OUT and 1 to TUNNEL_IN; any other value produces no
            // callback.
            location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.apply {
                when (slopeStatus) {
                    0 -> {
                        it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                    }
                    1 -> {
                        it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
                    }
                }
            }
        }

        //低置信度信息
        mLowConfidenceStatusCallBackList.forEach {
            // Code 0 maps to HIGH and 1 to LOW, which is the reverse of the enum's declaration
            // order. Other values are ignored.
            location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.apply {
                when (lowConfidenceStatus) {
                    0 -> {
                        it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
                    }
                    1 -> {
                        it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
                    }
                }
            }
        }

        //GNSS 结果输出
        mGnssCalResultCallBackList.forEach {
            // The extra is looked up by the class's full name. An entry of any other type is
            // ignored.
            location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name)
                ?.let { item ->
                    if (item is DLocationExtraGNSSCalInfo) {
                        it.onGnssCalResult(item)
                    }
                }
        }
    }

    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    override fun getServiceProvider(): ServiceProvider? {
        return super.getServiceProvider()
    }

    /**
     * stop clears isRunning first, so the following start passes its guard and posts a fresh init.
     */
    override fun reStart() {
        stop()
        start()
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        // The fix is also removed from the local set, because dispatch iterates only that set.
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    /**
     * 移除隧道进出信息监听
     * */
    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    /**
     * 移除低置信度 监听
     * */
    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    /**
     * 移除Gnss 结果监听
     * */
    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.remove(gnssCalResultCallBack)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        // The local set, not the base class, drives locationOutPutStrategy, so the listener is
        // added to both.
        mDLocationListenerList.add(locationListener)
    }

    /**
     * 设置隧道进出信息监听
     * */
    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    /**
     * 设置低置信度 监听
     * */
    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    /**
     * 设置Gnss 结果监听
     * */
    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.add(gnssCalResultCallBack)
    }

    override fun start() {

        if (isRunning.get()) {
            return
        }
        // Config is read inside the posted block, so it reflects the values at the time the block
        // runs. initWrapper must run before startVDR.
        eskfWorkThreadDispatcher.post {
            val isUseGnss = ApolloProxy.getInstance().getConfig().isUseGnss
            val fusionVersion = ApolloProxy.getInstance().getConfig().fusionVersion
            val is84 = ApolloProxy.getInstance().getConfig().is84

            LogHelper.log("ESKF start isMinSystem=${EskfSwitches.isNeedUseEskfMinSystem}, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")

            JniUtils.initWrapper(-2, false, EskfSwitches.isNeedUseEskfMinSystem, isUseGnss, fusionVersion, is84)
            JniUtils.startVDR()

            // The ephemeris path is passed only when it is non-empty, so a first start with no
            // stored path leaves the engine without one.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }

            // The native listener is registered after startVDR. Results are handled on whatever
            // thread the native side calls back on.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }
        // This is set before the posted block runs, so a second start before init completes still
        // returns early.
        isRunning.set(true)
    }

    override fun stop() {

        if (!isRunning.get()) {
            return
        }
        // Only the native stop is posted. The native listener stays registered.
        eskfWorkThreadDispatcher.post {
            LogHelper.log("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }

    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    /**
     * Values reach callers only through the 0 and 1 codes in the slope status mapping above.
     */
    enum class SlopeStatusEnum {
        TUNNEL_OUT,    //出隧道
        TUNNEL_IN,    //进隧道
    }

    /**
     * The ordinals do not match the native codes: LOW is ordinal 0 but comes from code 1.
     */
    enum class LowConfidenceStatusEnum {
        LOW,    //低置信度
        HIGH,   //高置信度
    }
}
