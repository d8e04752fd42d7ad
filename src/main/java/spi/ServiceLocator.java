package spi;

/** Another name callers use for ServiceLoader. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> ServiceLoader<T> get(Class<T> type) {
        return ServiceLoader.load(type);
    }
}
