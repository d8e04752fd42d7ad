package com.didi.sdk.business.core.safety.collect.model

/** A device report of the safety module: what was collected (type), when, and the values. */
data class ReportMsg(
    val type: String,
    val timestamp: Long,
    val data: Map<String, Any?> = emptyMap(),
)
