package spi;

/** Another name callers use for ServiceLoader. */
public final class SpiLoader {
    private SpiLoader() {
    }

    public static <T> ServiceLoader<T> load(Class<T> type) {
        return ServiceLoader.load(type);
    }
}
