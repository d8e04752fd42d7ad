/*
 * Stand-in for the Apollo remote-config SDK's experiment (the type IToggle.getExperiment() returns):
 * the params of a toggle that is on, read from Apollo's settings file.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {
    /** The param under key, as the type of defaultValue; defaultValue when it is missing or of another type. */
    <T> T getParam(String key, T defaultValue);

    /** {"name": toggle name, "params": {...}}. */
    JSONObject toJsonObject();
}
