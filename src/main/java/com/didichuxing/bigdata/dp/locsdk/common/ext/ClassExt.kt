/*
 * Returns true only when Class.forName finds and loads the named class.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

fun String.isClassExists(): Boolean {
    return try {
        Class.forName(this)
        true
    } catch (ignored: ClassNotFoundException) {
        false
    }
}
