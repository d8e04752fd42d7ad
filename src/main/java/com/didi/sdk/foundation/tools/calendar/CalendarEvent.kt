package com.didi.sdk.foundation.tools.calendar

/** A calendar event: start and end in milliseconds, and how many minutes before the start to remind (null: no reminder). */
data class CalendarEvent(
    val eventContent: String,
    val eventNotes: String,
    val eventStartTimeMillis: Long,
    val eventEndTimeMillis: Long,
    val reminderLeadMinutes: Int?
)
