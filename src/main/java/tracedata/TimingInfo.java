package tracedata;

/** When a call ended (System.nanoTime(); -1: unknown). */
public class TimingInfo {
    public final long endNanos;

    public TimingInfo(long endNanos) {
        this.endNanos = endNanos;
    }
}
