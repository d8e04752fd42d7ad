package spi;

/** Another name callers use for ServiceLoader. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> ServiceLoader<T> get(Class<T> type) {
        return ServiceLoader.load(type);
    }
}
