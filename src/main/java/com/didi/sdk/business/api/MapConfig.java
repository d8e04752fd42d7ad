package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.foundation.protobuf.SourceType;

/** The map SDK's setup: the app context, the calling app's source type, and where driver info comes from. */
public final class MapConfig {
    public interface DriverInfoSupplier {
        SugDriverInfo get();
    }

    private final Context context;
    private final SourceType sourceType;
    private final DriverInfoSupplier driverInfoSupplier;

    private MapConfig(Builder b) {
        context = b.context;
        sourceType = b.sourceType;
        driverInfoSupplier = b.driverInfoSupplier;
    }

    public Context getContext() {
        return context;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    /** Asks the supplier each time, so the info follows the current user; null without a supplier. */
    public SugDriverInfo getDriverInfo() {
        return driverInfoSupplier == null ? null : driverInfoSupplier.get();
    }

    public static final class Builder {
        private Context context;
        private SourceType sourceType;
        private DriverInfoSupplier driverInfoSupplier;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setDriverInfoSupplier(DriverInfoSupplier supplier) {
            this.driverInfoSupplier = supplier;
            return this;
        }

        public MapConfig build() {
            return new MapConfig(this);
        }
    }
}
