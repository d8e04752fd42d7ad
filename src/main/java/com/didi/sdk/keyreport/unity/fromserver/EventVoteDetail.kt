package com.didi.sdk.keyreport.unity.fromserver

/** A reported road event's votes. */
class EventVoteDetail(val eventId: String? = null, val upCount: Int = 0, val downCount: Int = 0)
