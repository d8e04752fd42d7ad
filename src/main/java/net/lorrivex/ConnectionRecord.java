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
    public static final int STAGE_10 = 10;
    public static final int STAGE_11 = 11;
    public static final int STAGE_12 = 12;
    public static final int STAGE_22 = 22;
    public static final int STAGE_14 = 14;
    public static final int STAGE_15 = 15;
    public static final int STAGE_16 = 16;
    public static final int STAGE_17 = 17;
    public static final int STAGE_18 = 18;
    public static final int STAGE_19 = 19;
    public static final int STAGE_1 = 1;
    public static final int STAGE_20 = 20;
    public static final int STAGE_21 = 21;
    public static final int STAGE_SET_HOST = 13;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;
    public static final int STAGE_4 = 4;
    public static final int STAGE_5 = 5;
    public static final int STAGE_6 = 6;
    public static final int STAGE_7 = 7;
    public static final int STAGE_8 = 8;
    public static final int STAGE_9 = 9;
    public static final int STAGE_0 = 0;
    public tracedata.CallRecord callRecord;
    public IOException failure;
    public String host;
    public tracedata.HandshakeInfo handshake;
    public boolean hostVerified = false;
    public tracedata.RouteInfo route;
    public int responseCode;
    public int stage = STAGE_0;
    /**
     * Keyed by STAGE_ value; copyStages stores -1 for stages it had no time for, so -1 also means
     * absent.
     */
    public final Map<Integer, Long> stageTimes = new HashMap<>();
    public EventTracker tracker;
    public tracedata.TimingInfo timing;
    public ConnectionRecord prior = null;

    /**
     * Source retention only, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    public ConnectionRecord(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }

    public void setHost(String str) {
        this.host = str;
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

    public void verifyHost(@NonNull Connection connection, @NonNull EventTracker eventTracker, String str) {
        // true when no stage-5 time is known, or it matches the tracker's last record
        boolean z;
        // A -1 here, as left by copyStages, counts the same as no time at all.
        Long l = this.stageTimes.get(5);
        if (l != null && l.longValue() != -1) {
            z = false;
            if (eventTracker.records.size() > 0) {
                List<ConnectionRecord> list = eventTracker.records;
                Long l2 = list.get(list.size() - 1).getStageTimes().get(5);
                if (l2 != null && l2.longValue() != -1 && l2.longValue() == l.longValue()) {
                    z = true;
                }
            }
        } else {
            z = true;
        }
        tracedata.RouteInfo routeInfo = new tracedata.RouteInfo(connection, z);
        this.route = routeInfo;
        try {
            // The route is replaced before this check, but once the host is marked verified it is
            // never cleared here.
            if (this.hostVerified) {
                return;
            }
            InetAddress inetAddress = routeInfo.remoteAddress;
            if (inetAddress == null) {
                return;
            }
            // getHostName can trigger a reverse lookup, so this may block; any failure is
            // swallowed below.
            String hostName = inetAddress.getHostName();
            String ip = AddressUtil.getIp(inetAddress);
            // the remote host name is only its bare IP and differs from the requested host
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(hostName) && !TextUtils.isEmpty(ip) && !str.equals(hostName) && hostName.equals(ip)) {
                this.hostVerified = true;
            }
        } catch (Exception ignored) {
        }
    }

    public void recordHandshake(@NonNull Handshake handshake) {
        this.handshake = new tracedata.HandshakeInfo(handshake);
    }

    public void setHostVerified(boolean z) {
        this.hostVerified = z;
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
        // Returns a new empty record without storing it, so changes to it are lost.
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
        return routeInfo == null ? new tracedata.RouteInfo(null, null, null) : routeInfo;
    }

    public void recordStartTime(long j) {
        // Sets the stage-0 time without moving the current stage.
        this.stageTimes.put(0, Long.valueOf(j));
    }

    public int getStage() {
        return this.stage;
    }

    public tracedata.HandshakeInfo getHandshake() {
        return this.handshake;
    }

    public boolean reachedStage(int i) {
        // Compares with the most recently recorded stage, not the highest one, using the numeric
        // order of the constants.
        return this.stage >= i;
    }

    public void reset() {
    }

    /**
     * Produces 20 entries: j, then offsets from j for stages 1 to 19. A stage with no entry, or
     * copyStages' -1, gives -1. Stages 20 to 22 are never written. For example, j = 1000 and
     * stage 3 at 1500 gives StatUtil.toMillis(500) in slot 3.
     */
    public String toJson(long j) {
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(j);
        int i = 1;
        while (i <= 19) {
            Long l = this.stageTimes.get(Integer.valueOf(i));
            jSONArray.put(l != null && l.longValue() != -1 ? StatUtil.toMillis(l.longValue() - j) : -1L);
            i++;
        }
        return jSONArray.toString();
    }

    /**
     * Copies stages 0 to i-1 only, filling gaps with -1; i = 3 copies keys 0, 1 and 2. The new
     * record shares the tracker, starts at STAGE_0, and keeps no other fields.
     */
    public ConnectionRecord copyStages(int i) {
        ConnectionRecord connectionRecord = new ConnectionRecord(this.tracker);
        for (int i2 = 0; i2 < i; i2++) {
            Long l = this.stageTimes.get(Integer.valueOf(i2));
            if (l == null) {
                l = -1L;
            }
            connectionRecord.stageTimes.put(Integer.valueOf(i2), l);
        }
        return connectionRecord;
    }

    public void recordTiming(@NonNull Call call, long j) {
        this.timing = new tracedata.TimingInfo(j);
    }

    public void recordStage(int i, long j) {
        this.stageTimes.put(Integer.valueOf(i), Long.valueOf(j));
        // A later call with a lower stage moves the stage backwards.
        this.stage = i;
    }

    public void recordCall(@NonNull Call call, long j) {
        this.callRecord = new tracedata.CallRecord(j);
    }

    @NonNull
    public tracedata.TimingInfo getTiming() {
        tracedata.TimingInfo timingInfo = this.timing;
        return timingInfo == null ? new tracedata.TimingInfo(-1L) : timingInfo;
    }

    public void recordResponse(Response response) {
        this.responseCode = response.code();
    }

    public void setFailure(@NonNull IOException iOException) {
        this.failure = iOException;
    }

    public Map<Integer, Long> getStageTimes() {
        return this.stageTimes;
    }
}
