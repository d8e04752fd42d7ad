/*
 * Holds RTT tuning values whose getters clamp each value to a floor. A too-small value reads back
 * as that floor, so failedRequestRTT set to 300 reads 1_000.
 */
package com.didiglobal.teemo

internal class RttConfig {

    /**
     * 失败的时候的rtt
     */
    var failedRequestRTT: Int = 7_000
        get() = field.coerceAtLeast(1_000)

    /**
     * rtt 排序的最差值
     */
    val rttMaxCache = 30
        get() = field.coerceAtLeast(10)

    /**
     * rtt的半衰期
     */
    val rttHalfLife: Int = 15_000
        get() = field.coerceAtLeast(5_000)

    /**
     * 归一化的系数
     */
    val transRTTCoefficient: Double = 1.0
        get() = field.coerceAtLeast(0.1)

    /**
     * http rtt的第一阶段阈值
     */
    var httpRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    /**
     * Has the same default of 500 and floor of 100 as httpRttThreshold, so setting 20 reads back
     * as 100.
     */
    var transRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    /**
     * 发起update的最低时间间隔
     */
    var updateInterval: Int = 7_000
        get() = field.coerceAtLeast(1_000)

    /**
     * 发起update的最低rtt数量
     */
    var updateRttCount: Int = 10
        get() = field.coerceAtLeast(5)

    /**
     * 发起update的最低rtt diff
     */
    var updateRttDiff: Int = 10
        get() = field.coerceAtLeast(5)

    /**
     * rtt的最长有效时间
     */
    var rttEffectiveTimeMax: Int = 10_000
        get() = field.coerceAtLeast(1_000)

    /**
     * 有效的rtt所需要的http body size
     */
    var httpRttEffectiveBodySize: Int = 512 * 1_024
        get() = field.coerceAtLeast(1024)
}
