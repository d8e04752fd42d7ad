package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/** The app's reads of remote config (Apollo), in the forms its callers use. */
public final class ApolloConfig {
    public static final ApolloConfig instance = new ApolloConfig();

    private ApolloConfig() {
    }

    public static ApolloConfig instance() {
        return instance;
    }

    public IToggle getToggle(String name, boolean defaultAllow) {
        return Apollo.getToggle(name, defaultAllow);
    }

    public Toggle get(String name) {
        return new Toggle(Apollo.getToggle(name));
    }

    /** A toggle as read at get(): on or off, and its params (each param's default while off). */
    public static final class Toggle {
        private final boolean enabled;
        private final Params params;

        Toggle(IToggle toggle) {
            enabled = toggle.allow();
            params = new Params(toggle.getExperiment());
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Params getParams() {
            return params;
        }
    }

    public static final class Params {
        private final IExperiment experiment;

        Params(IExperiment experiment) {
            this.experiment = experiment;
        }

        public int getInt(String key, int defaultValue) {
            return experiment == null ? defaultValue : experiment.getParam(key, defaultValue);
        }
    }
}
