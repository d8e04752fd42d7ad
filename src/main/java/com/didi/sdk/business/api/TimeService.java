package com.didi.sdk.business.api;

/** The server's clock as the app knows it; the device clock stands for it (no offset learned yet). */
public final class TimeService {
    private static final TimeService INSTANCE = new TimeService();

    public static TimeService getInstance() {
        return INSTANCE;
    }

    public ServerTime getServerTime() {
        return new ServerTime(System.currentTimeMillis() / 1000L);
    }

    /** A point in time in seconds since the epoch. */
    public static final class ServerTime {
        private final long timestamp;

        public ServerTime(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
