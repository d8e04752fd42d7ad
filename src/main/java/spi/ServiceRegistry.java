package spi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one registry of service implementations, filled at the app's start
 * (com.peltelin.driver.app.AppServices). ServiceLoader, SpiLoader, ServiceLocator and
 * ServiceManager read it.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, List<Object>> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static <T> void register(Class<T> type, T impl) {
        List<Object> impls = SERVICES.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>());
        if (!impls.contains(impl)) impls.add(impl);
    }

    /** Registers a new instance of a class marked @ServiceProvider under the type the mark names. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void register(Class<?> implClass) {
        ServiceProvider mark = implClass.getAnnotation(ServiceProvider.class);
        if (mark == null) {
            throw new IllegalArgumentException(implClass.getName() + " is not marked @ServiceProvider");
        }
        if (!mark.value().isAssignableFrom(implClass)) {
            throw new IllegalArgumentException(implClass.getName() + " does not implement " + mark.value().getName());
        }
        try {
            register((Class) mark.value(), implClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + implClass.getName(), e);
        }
    }

    /** The implementations registered for the type, in the order of registration. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> load(Class<T> type) {
        List<Object> impls = SERVICES.get(type);
        return impls == null ? new ArrayList<>() : new ArrayList<>((List<T>) (List<?>) impls);
    }
}
