package com.didi.sdk.foundation.tools.calendar

import bridge.BridgeExport

/**
 * Converts an event map into [CalendarEvent].
 *
 * Event and reminder timestamps and the reminder offset are read in seconds; the resulting
 * event carries start and end in milliseconds and the reminder lead time in minutes.
 */
object CalendarEventParser {

    /**
     * Parse an event map into a [CalendarEvent].
     *
     * Supported keys include `event_content`, `event_notes`, `event_start`, `event_end`
     * (or `event_duration`), `remember_timestamp`, and `remember_offset`.
     *
     * @param params event fields.
     * @return a normalized event, or `null` when required fields are missing or invalid.
     */
    @BridgeExport
    @JvmStatic
    @JvmName("parse")
    fun parse(params: Map<String, Any?>?): CalendarEvent? {
        if (params == null) {
            return null
        }
        val content = params["event_content"]?.toString()?.trim() ?: ""
        val notes = params["event_notes"]?.toString() ?: ""

        // A missing or unparsable start aborts parsing. An explicit end wins over a duration,
        // which must be positive and not overflow start + duration.
        val startTimestamp = params.longAt("event_start") ?: return null
        val endTimestamp = params.longAt("event_end")
            ?: params.longAt("event_duration")?.takeIf { it > 0L && it <= Long.MAX_VALUE - startTimestamp }?.let { startTimestamp + it }
            ?: return null
        val rawReminder = params.longAt("remember_timestamp")
        val reminderOffset = params.longAt("remember_offset")
        // The offset is subtracted only when it does not exceed the reminder. Otherwise the result
        // is null, which the check below turns into a rejected event.
        val reminderMillis = rawReminder
            ?.takeIf { (reminderOffset ?: 0L) <= it }
            ?.let { it - (reminderOffset ?: 0L) }

        // Both timestamps must survive the seconds-to-millis multiply without overflow, and any
        // reminder must lie between 0 and the start.
        if (content.isEmpty() || startTimestamp <= 0L || endTimestamp <= startTimestamp
            || startTimestamp > Long.MAX_VALUE / SECOND_TO_MILLIS
            || endTimestamp > Long.MAX_VALUE / SECOND_TO_MILLIS
            || rawReminder != null && rawReminder !in 0..startTimestamp
            || reminderOffset != null && reminderOffset < 0L
            || rawReminder != null && reminderMillis == null) {
            return null
        }

        // Integer division truncates. For example, start 1000, reminder 400 and offset 40 give
        // (1000 - 360) / 60 = 10 minutes.
        val rememberLead = when {
            reminderMillis != null -> ((startTimestamp - reminderMillis) / SECOND_TO_MINUTE)
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            reminderOffset != null -> (reminderOffset / SECOND_TO_MINUTE)
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            else -> null
        }

        return CalendarEvent(
            eventContent = content,
            eventNotes = notes,
            eventStartTimeMillis = startTimestamp * SECOND_TO_MILLIS,
            eventEndTimeMillis = endTimestamp * SECOND_TO_MILLIS,
            reminderLeadMinutes = rememberLead
        )
    }

    const val SECOND_TO_MILLIS = 1000L
    const val SECOND_TO_MINUTE = 60L

    /**
     * Numbers are truncated by toLong. Strings must parse as whole longs, so "12.5" yields null.
     */
    private fun Map<String, Any?>.longAt(key: String): Long? {
        return when (val value = this[key]) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }

}
