/*
 * Keeps a process-wide Context and its Resources in top-level lateinit properties; initialize must
 * run before either is read.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

/**
 * 全局变量
 */
lateinit var appContext: Context
lateinit var appResource: Resources

/**
 * 初始化函数，务必首先执行，建议在Application类中进行
 * @param context [Context]，如：Application类等
 */
fun initialize(context: Context) {
    appContext = context
    appResource = context.resources
}
