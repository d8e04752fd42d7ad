/*
 * Stand-in for the Apollo remote-config SDK's toggle (com.didichuxing.apollo.sdk.IToggle): whether
 * the toggle is on, and its experiment (null while the toggle is off).
 */
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    IExperiment getExperiment();
}
