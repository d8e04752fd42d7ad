/* Stand-in for the web container SDK's background scheduler: one daemon thread running delayed tasks. */
package hybrid.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public enum BackgroundScheduler {
    Instance;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "fusion-background");
        t.setDaemon(true);
        return t;
    });

    public void postDelayed(Runnable task, long delay, TimeUnit unit) {
        executor.schedule(task, delay, unit);
    }

    public void schedule(Runnable task, long delay, TimeUnit unit) {
        executor.schedule(task, delay, unit);
    }
}
