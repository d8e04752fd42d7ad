/* Stand-in for the voice-assistant SDK's time helper (n8.TimeUtils). */
package n8;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Whether the time (ms) falls on today's date in the device's time zone. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
