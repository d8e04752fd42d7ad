/*
 * Converts yyyy-MM-dd strings into display text and compares them with the server clock. Each
 * helper parses in the default locale and timezone and builds its reference time from
 * TimeService's server timestamp, given in seconds, so results follow server time rather than
 * device time.
 */
package app.home

import com.didi.sdk.business.api.TimeService
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.getString
import com.didi.sdk.tools.utils.TextUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val DATE_FORMAT = "yyyy-MM-dd"

fun String?.formatHomeDate(): String {
    if (TextUtil.isEmpty(this)) return ""
    val date = this.runCatching {
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)
    }.getOrNull() ?: return ""
    return Calendar.getInstance().apply {
        time = date
    }.run {
        // Calendar.MONTH is zero-based, so month index 2 becomes 3 before month and day fill the
        // localized template.
        String.format(Locale.getDefault(), R.string.hh_home_date_template.getString(), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }
}

fun String?.isTomorrow(): Boolean {
    if (TextUtil.isEmpty(this)) return false
    val nextDate = Calendar.getInstance().apply {
        // Adding a day and then clearing hour through millisecond gives the next midnight, so
        // 23:30 on day D becomes 00:00 on day D+1, matching the midnight that parse yields for a
        // date-only string.
        time = Date(TimeService.getInstance().serverTime.timestamp * 1000L + 24 * 60 * 60 * 1000L)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val date = this.runCatching {
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)
    }.getOrNull() ?: return false
    return date.time == nextDate.timeInMillis
}

// Whether the given hour on the parsed date is not earlier than the current server hour.
fun String?.isAfterHourToday(hour: Int): Boolean {
    // Only minutes and below are cleared, so 14:45 becomes 14:00 and hour 14 on today's date still
    // counts as not earlier.
    val currentDate = Calendar.getInstance().apply {
        time = Date(TimeService.getInstance().serverTime.timestamp * 1000L)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val date = this.runCatching {
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)
    }.getOrNull()?.time ?: 0L
    val calendar = Calendar.getInstance().apply {
        time = Date(date)
        set(Calendar.HOUR_OF_DAY, hour)
    }
    return calendar.timeInMillis >= currentDate.timeInMillis
}

fun String?.isToday(): Boolean {
    if (TextUtil.isEmpty(this)) return false
    val todayDate = Calendar.getInstance().apply {
        time = Date(TimeService.getInstance().serverTime.timestamp * 1000L)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val date = this.runCatching {
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(this)
    }.getOrNull() ?: return false
    // Equality holds only when the string names the server's current day in the device timezone.
    return date.time == todayDate.timeInMillis
}
