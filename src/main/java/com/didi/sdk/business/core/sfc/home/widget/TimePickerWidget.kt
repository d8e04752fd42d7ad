package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import android.app.Dialog
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The departure-time picker: a list of start times every [STEP_MS] from the range start (or the
 * earliest time, when later) to the range end, within dayRange days; a pick calls the listener.
 */
object TimePickerWidget {
    const val STEP_MS = 10 * 60 * 1000L
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    class TimePickerArgs(
        val title: String?,
        val dayRange: Int?,
        val subtitle: String?,
        val timeRange: SFCTimePickerResponse.TimeRange?,
        val earliestTime: Long? = null,
    )

    interface TimeSelectListener {
        fun onTimeSelected(selectTime: Long, dayTime: String)
    }

    /** The selectable times; [selected] (if one of them) is checked. Null when nothing can be shown. */
    @JvmStatic
    fun show(args: TimePickerArgs, selected: Long?, listener: TimeSelectListener): Dialog? {
        val activity = BusinessApiProvider.get().currentActivity ?: return null
        val times = times(args)
        if (times.isEmpty()) return null
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        val labels = times.map { format.format(Date(it)) }.toTypedArray()
        val dialog = AlertDialog.Builder(activity)
            .setTitle(args.title)
            .setSingleChoiceItems(labels, times.indexOf(selected)) { d, which ->
                d.dismiss()
                listener.onTimeSelected(times[which], labels[which])
            }
            .create()
        dialog.show()
        return dialog
    }

    fun times(args: TimePickerArgs): List<Long> {
        val start = args.timeRange?.start() ?: return emptyList()
        var end = args.timeRange.end() ?: return emptyList()
        args.dayRange?.takeIf { it > 0 }?.let { end = minOf(end, start + it * DAY_MS) }
        val first = maxOf(start, args.earliestTime ?: start)
        return generateSequence(first) { it + STEP_MS }.takeWhile { it <= end }.toList()
    }
}
