/* Stand-in for the navigation SDK's engine listener type: a plain shell; the app only passes it around. */
package com.didi.hawiinav.core.engine.car;

public interface NaviListener {
}
