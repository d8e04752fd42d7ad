package com.didi.sdk.business.api;

/** Looks experiments up in the remote config: null while the experiment's toggle is off. */
public final class ExperimentProvider {
    private static final ExperimentProvider INSTANCE = new ExperimentProvider();

    private ExperimentProvider() {
    }

    public static ExperimentProvider getInstance() {
        return INSTANCE;
    }

    public Experiments.Experiment getExperiment(String name) {
        ApolloConfig.Toggle toggle = ApolloConfig.instance().get(name);
        return toggle.isEnabled() ? new Experiments.Experiment(name, toggle.getParams()) : null;
    }
}
