/*
 * Holds the real-time order part of the listen-mode reply; items may be null.
 */
package com.didi.sdk.business.core.modesettings.model;

/** Real-time orders. */
public class RealOrder {
    public RealItems items;
}
