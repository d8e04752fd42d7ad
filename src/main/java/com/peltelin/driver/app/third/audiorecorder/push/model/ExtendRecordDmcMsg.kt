package com.peltelin.driver.app.third.audiorecorder.push.model

/** Body of the "extend recording" DMC push (991011). */
data class ExtendRecordDmcMsg(
    val sceneType: Int? = null,
    val oid: String? = null,
    val endTimestampSeconds: Long = 0,
    val baseProductId: Int? = null,
)
