package com.didi.sdk.business.api;

/** An experiment the app takes part in: an Apollo toggle that is on, with its params. */
public final class Experiments {
    private Experiments() {
    }

    public static final class Experiment {
        private final String name;
        private final ApolloConfig.Params params;

        Experiment(String name, ApolloConfig.Params params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public int getParam(String key, int defaultValue) {
            return params.getInt(key, defaultValue);
        }
    }
}
