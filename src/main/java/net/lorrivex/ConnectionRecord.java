/*
 * Records the timeline of one OkHttp connection attempt, with timestamps keyed by the STAGE_
 * constants. recordStage fills stageTimes and moves the current stage. toJson turns those times
 * into offsets from a base time. copyStages starts a new record that keeps only the earlier stage
 * times, and prior links a record to an earlier one. The getters for the call, route and timing
 * data return placeholder objects when nothing has been recorded. verifyHost reads the records
 * list of the shared EventTracker to compare this record's secure-connect start with the latest
 * record.
 */
package net.lorrivex;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.StatUtil;
import com.peltelin.driver.util.AddressUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class ConnectionRecord {
    public static final int STAGE_REQUEST_HEADERS_END = 10;
    public static final int STAGE_REQUEST_BODY_START = 11;
    public static final int STAGE_REQUEST_BODY_END = 12;
    public static final int STAGE_22 = 22;
    public static final int STAGE_RESPONSE_HEADERS_START = 14;
    public static final int STAGE_RESPONSE_HEADERS_END = 15;
    public static final int STAGE_RESPONSE_BODY_START = 16;
    public static final int STAGE_RESPONSE_BODY_END = 17;
    public static final int STAGE_CONNECTION_RELEASED = 18;
    public static final int STAGE_CALL_END = 19;
    public static final int STAGE_CALL_START = 1;
    public static final int STAGE_20 = 20;
    public static final int STAGE_21 = 21;
    public static final int STAGE_SET_HOST = 13;
    public static final int STAGE_DNS_START = 2;
    public static final int STAGE_DNS_END = 3;
    public static final int STAGE_CONNECT_START = 4;
    public static final int STAGE_SECURE_CONNECT_START = 5;
    public static final int STAGE_SECURE_CONNECT_END = 6;
    public static final int STAGE_CONNECT_END = 7;
    public static final int STAGE_CONNECTION_ACQUIRED = 8;
    public static final int STAGE_REQUEST_HEADERS_START = 9;
    public static final int STAGE_START = 0;
    /**
     * Holds the value recordCall built; getCallRecord returns an empty CallRecord while this is
     * null.
     */
    public tracedata.CallRecord callRecord;
    public IOException failure;
    public String host;
    public tracedata.HandshakeInfo handshake;
    public boolean hostVerified = false;
    public tracedata.RouteInfo route;
    public int responseCode;
    /**
     * Holds the last stage passed to recordStage, which is not necessarily the highest one; it
     * stays STAGE_START until the first recordStage call.
     */
    public int stage = STAGE_START;
    /**
     * Maps stage constants to nanosecond times; a value of -1 marks a stage that copyStages could
     * not fill.
     */
    public final Map<Integer, Long> stageTimes = new HashMap<>();
    public EventTracker tracker;
    public tracedata.TimingInfo timing;
    public ConnectionRecord prior = null;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    /**
     * The tracker is kept so that copyStages can hand it on; verifyHost takes its tracker as an
     * argument instead.
     */
    public ConnectionRecord(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void recordRoute(@NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        this.route = new tracedata.RouteInfo(proxy, protocol, inetSocketAddress.getAddress());
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public boolean isHostVerified() {
        return this.hostVerified;
    }

    public void verifyHost(@NonNull Connection connection, @NonNull EventTracker eventTracker, String requestedHost) {
        // true when no secure-connect-start time is known, or it matches the tracker's last record
        boolean reused;
        Long secureConnectStart = this.stageTimes.get(STAGE_SECURE_CONNECT_START);
        if (secureConnectStart != null && secureConnectStart.longValue() != -1) {
            reused = false;
            if (eventTracker.records.size() > 0) {
                List<ConnectionRecord> list = eventTracker.records;
                Long lastSecureConnectStart = list.get(list.size() - 1).getStageTimes().get(STAGE_SECURE_CONNECT_START);
                if (lastSecureConnectStart != null && lastSecureConnectStart.longValue() != -1 && lastSecureConnectStart.longValue() == secureConnectStart.longValue()) {
                    reused = true;
                }
            }
        } else {
            reused = true;
        }
        // This replaces any route that recordRoute stored earlier, and it happens even when
        // hostVerified is already true.
        tracedata.RouteInfo routeInfo = new tracedata.RouteInfo(connection, reused);
        this.route = routeInfo;
        try {
            // Once hostVerified is set, later calls keep it and skip the address checks.
            if (this.hostVerified) {
                return;
            }
            InetAddress inetAddress = routeInfo.remoteAddress;
            if (inetAddress == null) {
                return;
            }
            // InetAddress.getHostName may do a reverse lookup, so a name that is not an IP string
            // leaves hostVerified false.
            String hostName = inetAddress.getHostName();
            String ip = AddressUtil.getIp(inetAddress);
            // the remote host name is only its bare IP and differs from the requested host
            if (!TextUtils.isEmpty(requestedHost) && !TextUtils.isEmpty(hostName) && !TextUtils.isEmpty(ip) && !requestedHost.equals(hostName) && hostName.equals(ip)) {
                this.hostVerified = true;
            }
        } catch (Exception ignored) {
        }
    }

    public void recordHandshake(@NonNull Handshake handshake) {
        this.handshake = new tracedata.HandshakeInfo(handshake);
    }

    public void setHostVerified(boolean hostVerified) {
        this.hostVerified = hostVerified;
    }

    public void setPrior(ConnectionRecord connectionRecord) {
        this.prior = connectionRecord;
    }

    public ConnectionRecord getPrior() {
        return this.prior;
    }

    @NonNull
    public tracedata.CallRecord getCallRecord() {
        tracedata.CallRecord callRecord = this.callRecord;
        // The empty CallRecord is not stored, so each call before recordCall gets a new object.
        return callRecord == null ? new tracedata.CallRecord() : callRecord;
    }

    @Nullable
    public IOException getFailure() {
        return this.failure;
    }

    @Nullable
    public String getHost() {
        return this.host;
    }

    @NonNull
    public tracedata.RouteInfo getRoute() {
        tracedata.RouteInfo routeInfo = this.route;
        // As with getCallRecord, the all-null RouteInfo is made again on each call and is not
        // stored.
        return routeInfo == null ? new tracedata.RouteInfo(null, null, null) : routeInfo;
    }

    /**
     * Writes key 0 without changing stage; toJson skips key 0 and writes baseNanos in that slot
     * instead.
     */
    public void recordStartTime(long startNanos) {
        this.stageTimes.put(STAGE_START, Long.valueOf(startNanos));
    }

    public int getStage() {
        return this.stage;
    }

    public tracedata.HandshakeInfo getHandshake() {
        return this.handshake;
    }

    public boolean reachedStage(int stage) {
        // Compares the constants by number, not by call order: stage 13 (STAGE_SET_HOST) counts as
        // having reached 12 even if the request body never started.
        return this.stage >= stage;
    }

    public void reset() {
    }

    /**
     * Produces 20 entries: baseNanos, then offsets from it for stages 1 to 19. A stage with no entry, or
     * copyStages' -1, gives -1. Stages 20 to 22 are never written. For example, baseNanos = 1000 and
     * stage 3 at 1500 gives StatUtil.toMillis(500) in slot 3.
     */
    public String toJson(long baseNanos) {
        JSONArray times = new JSONArray();
        // The base is written as raw nanoseconds, while every later slot goes through
        // StatUtil.toMillis.
        times.put(baseNanos);
        int stage = 1;
        while (stage <= 19) {
            Long time = this.stageTimes.get(Integer.valueOf(stage));
            // A stage recorded before baseNanos gives a negative offset, for example 900 against a
            // base of 1000 gives toMillis(-100).
            times.put(time != null && time.longValue() != -1 ? StatUtil.toMillis(time.longValue() - baseNanos) : -1L);
            stage++;
        }
        return times.toString();
    }

    /**
     * Copies stages 0 to stageCount-1 only, filling gaps with -1; stageCount = 3 copies keys 0, 1 and 2. The new
     * record shares the tracker, starts at STAGE_START, and keeps no other fields.
     */
    public ConnectionRecord copyStages(int stageCount) {
        ConnectionRecord connectionRecord = new ConnectionRecord(this.tracker);
        for (int stage = 0; stage < stageCount; stage++) {
            Long time = this.stageTimes.get(Integer.valueOf(stage));
            if (time == null) {
                time = -1L;
            }
            // A -1 fill is stored as a real map entry, so toJson later writes -1 for that stage.
            connectionRecord.stageTimes.put(Integer.valueOf(stage), time);
        }
        return connectionRecord;
    }

    public void recordTiming(@NonNull Call call, long endNanos) {
        this.timing = new tracedata.TimingInfo(endNanos);
    }

    /**
     * Calling this again for the same stage overwrites the earlier time, and a lower stage number
     * moves stage backwards, which can turn reachedStage results from true to false.
     */
    public void recordStage(int stage, long nanos) {
        this.stageTimes.put(Integer.valueOf(stage), Long.valueOf(nanos));
        this.stage = stage;
    }

    public void recordCall(@NonNull Call call, long startNanos) {
        this.callRecord = new tracedata.CallRecord(startNanos);
    }

    @NonNull
    public tracedata.TimingInfo getTiming() {
        tracedata.TimingInfo timingInfo = this.timing;
        return timingInfo == null ? new tracedata.TimingInfo(-1L) : timingInfo;
    }

    public void recordResponse(Response response) {
        // The last response passed in wins, and responseCode stays 0 until this runs.
        this.responseCode = response.code();
    }

    public void setFailure(@NonNull IOException failure) {
        this.failure = failure;
    }

    public Map<Integer, Long> getStageTimes() {
        return this.stageTimes;
    }
}
