/*
 * Converts a nanosecond span to whole milliseconds by truncating, so 1,999,999 ns gives 1 ms.
 */
package com.didiglobal.rabbit.stat;

import java.util.concurrent.TimeUnit;

public final class StatUtil {
    private StatUtil() {
    }

    /** A System.nanoTime() span in milliseconds. */
    public static long toMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }
}
