package com.didichuxing.bigdata.dp.locsdk.common;

import spi.ServiceProvider;

/** A location source plugged into the location SDK (found through the SPI registry). */
public interface DLocationPlugin {
    void start();

    void stop();

    void reStart();

    default void destroy() {
        stop();
    }

    /** The plugin's own registration, read from its class. */
    default ServiceProvider getServiceProvider() {
        return getClass().getAnnotation(ServiceProvider.class);
    }

    default void setLocationListener(DLocationListener listener) {
    }

    default void removeLocationListener(DLocationListener listener) {
    }
}
