/*
 * Sanity checks on a DLocation, one for NaN fields and one for the coordinate range.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

internal fun DLocation.isNaNError(): Boolean {
    return latitude.isNaN() || longitude.isNaN() || accuracy.isNaN() || bearing.isNaN() || speed.isNaN()
}

internal fun DLocation.locCorrect(): Boolean {
    // The exact point (0,0) is rejected. The bounds below are inclusive, so longitude 180.0 passes
    // but 180.1 fails. NaN also passes, because comparisons with NaN are false.
    if (longitude == 0.0 && latitude == 0.0) {
        return false
    }
    if (longitude > 180 || latitude > 90) {
        return false
    }
    if (longitude < -180 || latitude < -90) {
        return false
    }
    return true
}
