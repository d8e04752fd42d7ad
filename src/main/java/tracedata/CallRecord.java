package tracedata;

/** When a call started (System.nanoTime(); -1: unknown). */
public class CallRecord {
    public final long startNanos;

    public CallRecord() {
        this(-1L);
    }

    public CallRecord(long startNanos) {
        this.startNanos = startNanos;
    }
}
