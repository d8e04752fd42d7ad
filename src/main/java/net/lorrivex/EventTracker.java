/*
 * Collects per-call network timing on an OkHttp client. create opens a ConnectionRecord keyed by
 * the Call, the Listener stamps each event's stage time into it, and intercept adds the final
 * response or IOException from the application-interceptor side. callEnd and callFailed both close
 * the record through finish, which drops it from the live map, links it to the previously finished
 * record, trims the history and reports the outcome. The live map is the state the listener and
 * interceptor share, so intercept sees a record only when create has run for the same Call.
 */
package net.lorrivex;

import com.didiglobal.rabbit.stat.StatUtil;
import com.didiglobal.teemo.Detector;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Times each HTTP call of the client it is installed on ({@link #install}): as its event listener
 * it records the stage times (System.nanoTime()) of a ConnectionRecord per call, as its interceptor
 * the response or failure. A finished call's record joins {@link #records} (the last 100, oldest
 * first) and goes to the weak-network Detector; {@link ConnectionRecord#toJson} gives its stage times.
 */
public class EventTracker implements Interceptor, EventListener.Factory {
    /**
     * Once more than this many finished records exist, the oldest are dropped in finish.
     */
    private static final int MAX_RECORDS = 100;
    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Copy-on-write lets readers iterate while calls finish on network threads; each add or remove
     * copies the list, whose size the cap bounds.
     */
    public final List<ConnectionRecord> records = new CopyOnWriteArrayList<>();
    /** The interceptors the last call went through here. */
    public final List<Interceptor> tree = new CopyOnWriteArrayList<>();
    /**
     * Records of calls in flight, keyed by Call; an entry is put in create and removed in finish.
     */
    private final Map<Call, ConnectionRecord> live = new ConcurrentHashMap<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Registers this one object both as an application interceptor and as the event-listener
     * factory. Both roles are needed, because the factory creates the record and the interceptor
     * adds the final response to it.
     */
    public okhttp3.OkHttpClient.Builder install(okhttp3.OkHttpClient.Builder builder) {
        return builder.addInterceptor(this).eventListenerFactory(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        TreeHelper.resetTree(this, this);
        TreeHelper.addInterceptor(this, this);
        // Looks up the record that create made for this Call. On a client where this object is
        // only an interceptor, the lookup is null and the call passes through without being
        // recorded.
        ConnectionRecord record = live.get(chain.call());
        try {
            Response response = chain.proceed(chain.request());
            if (record != null) {
                record.recordResponse(response);
            }
            return response;
        } catch (IOException e) {
            if (record != null) {
                record.setFailure(e);
            }
            throw e;
        }
    }

    @Override
    public EventListener create(Call call) {
        // OkHttp asks the factory for a listener once per Call, before callStart, so the start
        // time and host are captured and the record is in live before any interceptor runs.
        ConnectionRecord record = new ConnectionRecord(this);
        record.recordStartTime(System.nanoTime());
        record.setHost(call.request().url().host());
        live.put(call, record);
        return new Listener(record);
    }

    private void finish(Call call, ConnectionRecord record) {
        live.remove(call);
        // Each record points to the one finished just before it, forming a chain across calls; the
        // first record to finish has no prior.
        if (!records.isEmpty()) {
            record.setPrior(records.get(records.size() - 1));
        }
        records.add(record);
        // A loop rather than a single removal trims the list back to the cap even if several calls
        // finished at nearly the same time.
        while (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
        // The detector gets whether a failure was set, plus the span from the call record's start
        // to the recorded timing's end.
        Detector.INSTANCE.onHttpCall(record.getFailure() != null,
                StatUtil.toMillis(record.getTiming().endNanos - record.getCallRecord().startNanos));
    }

    private final class Listener extends EventListener {
        private final ConnectionRecord record;

        Listener(ConnectionRecord record) {
            this.record = record;
        }

        /**
         * Every event stamps its stage with the nanoTime at the moment OkHttp reports it; the
         * stage constants come from ConnectionRecord.
         */
        private void stage(int stage) {
            record.recordStage(stage, System.nanoTime());
        }

        @Override
        public void callStart(Call call) {
            record.recordCall(call, System.nanoTime());
            stage(ConnectionRecord.STAGE_CALL_START);
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            stage(ConnectionRecord.STAGE_DNS_START);
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
            stage(ConnectionRecord.STAGE_DNS_END);
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
            // The protocol is not known yet when connecting starts, so the route is recorded
            // without it here and recorded again with it at connectEnd.
            record.recordRoute(address, proxy, null);
            stage(ConnectionRecord.STAGE_CONNECT_START);
        }

        @Override
        public void secureConnectStart(Call call) {
            stage(ConnectionRecord.STAGE_SECURE_CONNECT_START);
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            // With a null handshake, only the stage time is kept.
            if (handshake != null) {
                record.recordHandshake(handshake);
            }
            stage(ConnectionRecord.STAGE_SECURE_CONNECT_END);
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            record.recordRoute(address, proxy, protocol);
            stage(ConnectionRecord.STAGE_CONNECT_END);
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
            // A failed connect attempt only sets the failure and stamps no stage; OkHttp may still
            // try another route for the same call.
            record.setFailure(e);
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            record.verifyHost(connection, EventTracker.this, record.getHost());
            stage(ConnectionRecord.STAGE_CONNECTION_ACQUIRED);
        }

        @Override
        public void requestHeadersStart(Call call) {
            stage(ConnectionRecord.STAGE_REQUEST_HEADERS_START);
        }

        @Override
        public void requestHeadersEnd(Call call, okhttp3.Request request) {
            stage(ConnectionRecord.STAGE_REQUEST_HEADERS_END);
        }

        @Override
        public void requestBodyStart(Call call) {
            stage(ConnectionRecord.STAGE_REQUEST_BODY_START);
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            stage(ConnectionRecord.STAGE_REQUEST_BODY_END);
        }

        @Override
        public void responseHeadersStart(Call call) {
            stage(ConnectionRecord.STAGE_RESPONSE_HEADERS_START);
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            // The response is recorded here from the network side, and again in intercept once the
            // whole interceptor chain returns.
            record.recordResponse(response);
            stage(ConnectionRecord.STAGE_RESPONSE_HEADERS_END);
        }

        @Override
        public void responseBodyStart(Call call) {
            stage(ConnectionRecord.STAGE_RESPONSE_BODY_START);
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            stage(ConnectionRecord.STAGE_RESPONSE_BODY_END);
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            stage(ConnectionRecord.STAGE_CONNECTION_RELEASED);
        }

        @Override
        public void callEnd(Call call) {
            // Timing must be recorded before finish, because finish reads it to compute the
            // duration sent to the detector.
            record.recordTiming(call, System.nanoTime());
            stage(ConnectionRecord.STAGE_CALL_END);
            finish(call, record);
        }

        @Override
        public void callFailed(Call call, IOException e) {
            // Runs the same closing steps as callEnd, but after setting the failure, so finish
            // reports the call as failed.
            record.setFailure(e);
            record.recordTiming(call, System.nanoTime());
            stage(ConnectionRecord.STAGE_CALL_END);
            finish(call, record);
        }
    }
}
