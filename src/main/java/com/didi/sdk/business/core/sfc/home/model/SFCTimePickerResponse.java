/*
 * Maps the dGetSfcTimePicker reply for Gson: data holds the selectable time range, the departure
 * range and the picker's texts. Fields are package-private and read through accessors of the same
 * name. SerializedName sets the JSON keys in TimePickerData and DepartureRange, while TimeRange
 * and TimePickerInfo use their field names as keys. Every value is an object or a boxed number, so
 * any of them is null when the reply leaves it out.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** dGetSfcTimePicker: the departure times a passenger invite may take (times in ms). */
public class SFCTimePickerResponse extends BaseNetResponse {
    public TimePickerData data;

    public static class TimePickerData {
        @SerializedName("time_range")
        TimeRange timeRange;
        @SerializedName("departure_range")
        DepartureRange departureRange;
        @SerializedName("time_picker_info")
        TimePickerInfo timePickerInfo;

        public TimeRange timeRange() {
            return timeRange;
        }

        public DepartureRange departureRange() {
            return departureRange;
        }

        public TimePickerInfo timePickerInfo() {
            return timePickerInfo;
        }
    }

    /** The selectable span: from {@link #start()} to {@link #end()}. */
    public static class TimeRange {
        Long start;
        Long end;

        /**
         * Takes nulls as well, and nothing checks that start comes before end.
         */
        public TimeRange(Long start, Long end) {
            this.start = start;
            this.end = end;
        }

        /**
         * A boxed Long; unboxing it when the reply had no start throws NullPointerException.
         */
        public Long start() {
            return start;
        }

        public Long end() {
            return end;
        }
    }

    public static class DepartureRange {
        @SerializedName("earliest_time")
        Long earliestTime;
        @SerializedName("day_range")
        Integer dayRange;

        /**
         * Null when the reply has no earliest_time.
         */
        public Long earliestTime() {
            return earliestTime;
        }

        /** How many days (from the range start) the picker offers. */
        public Integer dayRange() {
            return dayRange;
        }
    }

    public static class TimePickerInfo {
        String title;
        String subtitle;

        public String title() {
            return title;
        }

        public String subtitle() {
            return subtitle;
        }
    }
}
