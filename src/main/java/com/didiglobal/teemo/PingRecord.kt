package com.didiglobal.teemo

/** A ping that failed or came back slow: when (uptime ms), its round (0: an app HTTP call), its RTT (-1: no reply). */
internal data class PingRecord(val timestamp: Long, val pingId: Int, val rtt: Long)
