package spi;

import java.util.Iterator;
import java.util.List;

/** The implementations registered for a service type: iterate them all, or take the first. */
public final class ServiceLoader<T> implements Iterable<T> {
    private final List<T> impls;

    private ServiceLoader(List<T> impls) {
        this.impls = impls;
    }

    public static <T> ServiceLoader<T> load(Class<T> type) {
        return new ServiceLoader<>(ServiceRegistry.load(type));
    }

    /** The first registered implementation, null when there is none. */
    public T get() {
        return impls.isEmpty() ? null : impls.get(0);
    }

    public T getImpl() {
        return get();
    }

    @Override
    public Iterator<T> iterator() {
        return impls.iterator();
    }
}
